/*
 * Declares blocking Retrofit calls, each returning a ResultType whose data holds the payload its
 * return type names. Path ids are filled from String or Long arguments as text and must not be
 * null; query and form values that are null are left out. A card travels as one JSON string in the
 * card field, so its layout is whatever the caller serialises.
 */
package com.torvolio.gqt.services;

import com.torvolio.gqt.model.ScoreEntry;
import com.torvolio.gqt.model.UserProfile;
import com.torvolio.gqt.model.CourseInfo;
import com.torvolio.gqt.model.Score;
import com.torvolio.gqt.modeltype.ResultType;

import java.util.List;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * Score cards of the older screens (manager.DataManager): a course's halves and fairways, the
 * member's players and saved cards. Called on the calling thread, from AsyncTasks.
 */
public interface ScoreService {

    /**
     * courseId is a String here but a Long in getFairways; both end up as the same path text.
     */
    @GET("/score_courts/{courseId}")
    ResultType<List<CourseInfo>> getCourts(@Path("courseId") String courseId);

    /** The fairways of both halves of a course. */
    @GET("/score_fairways/{courseId}")
    ResultType<List<ScoreEntry>> getFairways(@Path("courseId") Long courseId);

    @GET("/score_fairway/{id}")
    ResultType<ScoreEntry> getFairway(@Path("id") Long id);

    @GET("/score_players")
    ResultType<List<Score>> getPlayers(@Query("memberId") Long memberId);

    /** Keeps the player in the member's list; the reply is the number of players it holds. */
    @FormUrlEncoded
    @POST("/score_players")
    ResultType<Integer> submitPlayer(@Field("memberId") Long memberId, @Field("name") String name,
                                     @Field("teeColor") String teeColor);

    @GET("/score_cards")
    ResultType<List<UserProfile>> getCards(@Query("memberId") Long memberId);

    @GET("/score_cards/{id}")
    ResultType<UserProfile> getCard(@Path("id") Long id);

    /** Saves the card given as JSON, a new one or, with its id, over the saved one. */
    @FormUrlEncoded
    @POST("/score_cards")
    ResultType<UserProfile> saveCard(@Field("card") String card);

    /**
     * Posts to the card's remove path with memberId in the form beside it; data is read as a bare
     * Object.
     */
    @FormUrlEncoded
    @POST("/score_cards/{id}/remove")
    ResultType<Object> removeCard(@Path("id") Long id, @Field("memberId") Long memberId);
}
