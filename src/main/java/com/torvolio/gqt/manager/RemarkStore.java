/*
 * Process-wide holder for the check-in screens' remark list and last loaded record, plus the
 * remark and ranking calls. getRemarks hands out the live list, nothing in this class adds to it,
 * and reset empties it; loadCourseRemarks only returns a page. Only loadRecord stores its result.
 * Every load goes through CourseRepository.check, directly or via ServerTask.data, so a refused
 * call throws.
 */
package com.torvolio.gqt.manager;

import com.torvolio.gqt.api.ApiServices;
import com.torvolio.gqt.model.FeedbackRequest;
import com.torvolio.gqt.model.Ranking;
import com.torvolio.gqt.model.RecordData;
import com.torvolio.gqt.modeltype.ResultType;

import java.util.ArrayList;
import java.util.List;

/**
 * What the check-in screens load: the remarks of the course shown and the user's record. The
 * load methods call the server on the calling thread (the screens' AsyncTasks); a refused call
 * throws with the server's message (see {@link ServerTask#data}).
 */
public class RemarkStore {

    private static RemarkStore instance;

    private final List<FeedbackRequest> remarks = new ArrayList<FeedbackRequest>();
    private RecordData recordData;

    public static synchronized RemarkStore getInstance() {
        if (instance == null) {
            instance = new RemarkStore();
        }
        return instance;
    }

    /** The record loaded last, or null before the first load. */
    public RecordData getRecordData() {
        return recordData;
    }

    /** The course remarks loaded so far, page after page. */
    public List<FeedbackRequest> getRemarks() {
        return remarks;
    }

    /** Forgets the remarks of an earlier course. */
    public void reset() {
        remarks.clear();
    }

    public List<FeedbackRequest> loadNearRemarks(Double latitude, Double longitude) {
        return ServerTask.data(ApiServices.getsRemarkService().getNearRemarks(latitude, longitude));
    }

    /** Sends a remark for the course, or for the course nearest to where it was written. */
    public FeedbackRequest addRemark(Long courseId, FeedbackRequest remark) {
        // Only the remark's user, type, text and coordinates are sent, and courseId travels as a
        // separate parameter.
        return ServerTask.data(ApiServices.getsRemarkService().addRemark(courseId, remark.getUserId(),
                remark.getType(), remark.getContent(), remark.getLatitude(), remark.getLongitude()));
    }

    /** One page of the course's remarks; the reply's total counts all of them. */
    public ResultType<List<FeedbackRequest>> loadCourseRemarks(String courseId, String pageSize, String pageIndex) {
        // check is used instead of ServerTask.data because the whole reply, including its total,
        // is needed and not just its data. The paging values are passed on as the strings given.
        return CourseRepository.check(ApiServices.getsRemarkService().getCourseRemarks(courseId, pageSize, pageIndex));
    }

    public RecordData loadRecord(Long userId) {
        // The record is stored only after the call succeeds, so a refusal keeps the previous one.
        recordData = ServerTask.data(ApiServices.getsRemarkService().getRecord(userId));
        return recordData;
    }

    public List<Ranking> loadTalents(String period) {
        return ServerTask.data(ApiServices.getsRemarkService().getTalents(period));
    }

    public List<Ranking> loadCourseRanking(String period) {
        return ServerTask.data(ApiServices.getsRemarkService().getCourseRanking(period));
    }
}
