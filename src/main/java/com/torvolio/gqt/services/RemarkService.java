/*
 * Declares blocking Retrofit calls whose replies all come wrapped in ResultType, with the payload
 * type set by each method's return type. Positions are boxed Doubles and ids boxed Longs, so a
 * null query or form value is left out of the request instead of being sent. Paging values and
 * periods travel as strings, passed through unchanged. getTalents and getCourseRanking take the
 * same period values and return the same Ranking list type.
 */
package com.torvolio.gqt.services;

import com.torvolio.gqt.model.FeedbackRequest;
import com.torvolio.gqt.model.Ranking;
import com.torvolio.gqt.model.RecordData;
import com.torvolio.gqt.modeltype.ResultType;

import java.util.List;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * Check-in of the older screens (manager.RemarkStore): remarks left at courses, the user's score
 * record and the check-in rankings. Called on the calling thread, from AsyncTasks.
 */
public interface RemarkService {

    /** Remarks at the course nearest to the position; refused when no course is near. */
    @GET("/remarks")
    ResultType<List<FeedbackRequest>> getNearRemarks(@Query("latitude") Double latitude,
            @Query("longitude") Double longitude);

    /** Leaves a remark at the given course, or without courseId at the nearest course. */
    @FormUrlEncoded
    @POST("/remarks")
    ResultType<FeedbackRequest> addRemark(@Field("courseId") Long courseId, @Field("userId") Long userId,
            @Field("type") int type, @Field("content") String content,
            @Field("latitude") Double latitude, @Field("longitude") Double longitude);

    /** One page of a course's remarks, newest first; total is the number of all of them. */
    @GET("/remarks/course/{courseId}")
    ResultType<List<FeedbackRequest>> getCourseRemarks(@Path("courseId") String courseId,
            @Query("pageSize") String pageSize, @Query("pageIndex") String pageIndex);

    /**
     * The user's record, read as a single RecordData in data; userId fills the path, so it must
     * not be null.
     */
    @GET("/records/{userId}")
    ResultType<RecordData> getRecord(@Path("userId") Long userId);

    /** Players by check-ins; period "2" week, "3" month, none the year. */
    @GET("/rankings/talents")
    ResultType<List<Ranking>> getTalents(@Query("period") String period);

    /** Courses by check-ins; period as for getTalents. */
    @GET("/rankings/courses")
    ResultType<List<Ranking>> getCourseRanking(@Query("period") String period);
}
