/*
 * Declares blocking Retrofit calls: with no callback parameter, each method waits for the server
 * and returns the reply already read into the declared type. Ids travel as Long in some calls and
 * as String in others, and Retrofit puts either into the request as text. Paths taken from
 * UserService and OrderService constants follow those constants, so changing one there moves the
 * matching call here too. A null argument is left out of the query or form rather than sent empty.
 */
package com.torvolio.gqt.services;

import com.torvolio.gqt.modeltype.BaseModelType;
import com.torvolio.gqt.modeltype.CollectionsType;
import com.torvolio.gqt.modeltype.LoginUserType;
import com.torvolio.gqt.modeltype.MemberType;
import com.torvolio.gqt.modeltype.MyOrderType;
import com.torvolio.gqt.modeltype.PointsType;
import com.torvolio.gqt.modeltype.UserMessageType;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 * The calls of the older member screens. They run inside AsyncTasks, so each returns its reply
 * (and throws RetrofitError when the server can't be reached). Where a newer service has the same
 * call, the path is that service's.
 */
public interface MemberService {

    @GET("/member")
    public MemberType getMember(@Query("id") Long id);

    /**
     * avatar is a JPEG in Base64.
     */
    @FormUrlEncoded
    @POST("/member/avatar")
    public MemberType uploadAvatar(@Field("id") String id, @Field("avatar") String avatar);

    /**
     * Same path and fields as UserService.updateUserName, but the reply comes back as the return
     * value instead of through a callback.
     */
    @FormUrlEncoded
    @POST(UserService.UPDATE_USER)
    public LoginUserType updateUserName(@Field("name") String name, @Field("token") String token);

    /**
     * Mirrors UserService.updatePsd; the current and the new password are sent in the same form.
     */
    @FormUrlEncoded
    @POST(UserService.UPDATE_PASSWORD)
    public LoginUserType updatePsd(@Field("token") String token,
                                   @Field("old_password") String oldPassword,
                                   @Field("password") String password);

    /**
     * The server makes a new password and sends it by SMS to the user's mobile.
     */
    @FormUrlEncoded
    @POST("/member/reset_password")
    public BaseModelType resetPassword(@Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("/member/feedback")
    public BaseModelType addFeedback(@Field("user_id") String userId, @Field("content") String content);

    @GET("/collections")
    public CollectionsType getCollections(@Query("user_id") Long userId);

    /**
     * type, course_id and course_name are separate fields; any null argument, such as a null
     * targetId, is left out of the form.
     */
    @FormUrlEncoded
    @POST("/collections")
    public BaseModelType addCollection(@Field("user_id") Long userId, @Field("type") Integer type,
                                       @Field("course_id") String courseId,
                                       @Field("course_name") String courseName,
                                       @Field("target_id") Long targetId, @Field("title") String title);

    /**
     * Sends the same three queries as OrderService.loadOrders, so the same status and type values
     * apply.
     */
    @GET(OrderService.ORDERS)
    public MyOrderType loadOrders(@Query("token") String token, @Query("status") String status,
                                  @Query("type") String type);

    /**
     * The member's points summed by kind, each item with type, title and points.
     */
    @GET("/member/points")
    public PointsType getPoints(@Query("id") Long id);

    /**
     * The member's point records of one kind, each with type, title, points and date.
     */
    @GET("/member/points/detail")
    public PointsType getPointDetail(@Query("id") Long id, @Query("type") String type);

    @GET(UserService.MESSAGES)
    public UserMessageType getMessages(@Query("token") String token);

    @FormUrlEncoded
    @POST("/share/sms")
    public BaseModelType sendSms(@Field("member_id") String memberId, @Field("mobile") String mobile);
}
