/*
 * Declares asynchronous Retrofit calls: each returns void and hands its reply or failure to the
 * UserCallBack passed last. Registration, password reset and mobile change take an SMS code, so
 * createVerifyCode must run first, and the code the user receives is then sent with register,
 * setNewPsd or updateMobile. Login and most profile changes reply with LoginUserType, player
 * changes with PlayersType. The path constants are public, and MemberService reuses UPDATE_USER,
 * UPDATE_PASSWORD and MESSAGES.
 */
package com.torvolio.gqt.services;

import com.torvolio.gqt.callback.UserCallBack;
import com.torvolio.gqt.modeltype.BaseModelType;
import com.torvolio.gqt.modeltype.DefultStringType;
import com.torvolio.gqt.modeltype.LoginUserType;
import com.torvolio.gqt.modeltype.PlayersType;
import com.torvolio.gqt.modeltype.UserMessageType;
import com.torvolio.gqt.modeltype.VerifyCodeType;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Query;
import retrofit.mime.TypedFile;

/**
 * Account calls: registration, passwords, profile updates, the user's fellow players, feedback
 * and push binding. Every call after login carries the user's token.
 */
public interface UserService {
    /**
     * Posted by login with mobile and password as form fields.
     */
    public static final String LOGIN = "/login";
    public static final String MESSAGES = "/messages";
    /**
     * Queried by checkUserName with the mobile as its only query.
     */
    public static final String CHECK_USER = "/check_user";
    public static final String VERIFY_CODE = "/verify_code";
    public static final String REGISTER = "/register";
    /**
     * Posted by setNewPsd; unlike MemberService.resetPassword's path, it takes the SMS code and
     * the new password.
     */
    public static final String RESET_PASSWORD = "/reset_password";
    public static final String UPDATE_PASSWORD = "/update_password";
    /**
     * updateUserName, updateSex and updateBirthday post here, each with its own field.
     */
    public static final String UPDATE_USER = "/update_user";
    /**
     * Posted as multipart by updateUserPhoto, the only multipart call here.
     */
    public static final String UPDATE_AVATAR = "/update_avatar";
    /**
     * The four player paths all reply with the user's PlayersType list.
     */
    public static final String PLAYERS = "/players";
    public static final String ADD_PLAYER = "/add_player";
    public static final String UPDATE_PLAYER = "/update_player";
    public static final String DELETE_PLAYER = "/delete_player";
    public static final String FEEDBACK = "/feedback";
    /**
     * Read by getMessageNumber; the count comes back inside DefultStringType.
     */
    public static final String MESSAGE_NUMBER = "/message_number";
    public static final String INVITE_CODE = "/invite_code";
    /**
     * Posted by setpush_inf with the user and channel ids.
     */
    public static final String PUSH_INFO = "/push_info";

    /**
     * Mobile and password go as form fields, so they sit in the request body rather than the URL.
     */
    @FormUrlEncoded
    @POST(LOGIN)
    public void login(@Field("mobile") String mobile, @Field("password") String password,
                      UserCallBack<LoginUserType> callBack);

    /**
     * code is the SMS code sent to the new mobile number; the server checks it.
     */
    @FormUrlEncoded
    @POST(UPDATE_USER)
    public void updateMobile(@Field("mobile") String mobile, @Field("code") String code,
                             @Field("token") String token,
                             UserCallBack<LoginUserType> callBack);

    /**
     * The push messages sent to the user.
     */
    @GET(MESSAGES)
    public void getMessages(@Query("token") String token, UserCallBack<UserMessageType> callBack);

    /**
     * result is true when the mobile number is not yet registered.
     */
    @GET(CHECK_USER)
    public void checkUserName(@Query("mobile") String mobile, UserCallBack<BaseModelType> callBack);

    /**
     * Sends an SMS code to the mobile number; the reply carries the number, not the code.
     */
    @FormUrlEncoded
    @POST(VERIFY_CODE)
    public void createVerifyCode(@Field("mobile") String mobile, UserCallBack<VerifyCodeType> callBack);

    /**
     * code is the SMS code sent to the mobile number; the server checks it.
     */
    @FormUrlEncoded
    @POST(REGISTER)
    public void register(@Field("mobile") String mobile,
                         @Field("code") String code,
                         @Field("password") String password,
                         @Field("name") String name,
                         UserCallBack<LoginUserType> callBack);

    /**
     * code is the SMS code sent to the mobile number; the server checks it.
     */
    @FormUrlEncoded
    @POST(RESET_PASSWORD)
    public void setNewPsd(@Field("mobile") String mobile,
                          @Field("code") String code,
                          @Field("password") String password,
                          UserCallBack<DefultStringType> callBack);

    /**
     * The old password is sent with the new one in the same form; the reply is a LoginUserType.
     */
    @FormUrlEncoded
    @POST(UPDATE_PASSWORD)
    public void updatePsd(@Field("token") String token,
                          @Field("old_password") String oldPassword,
                          @Field("password") String password,
                          UserCallBack<LoginUserType> callBack);

    /**
     * One of several UPDATE_USER posts, each sending just its own field with the token;
     * updateMobile also adds code.
     */
    @FormUrlEncoded
    @POST(UPDATE_USER)
    public void updateUserName(@Field("name") String name,
                               @Field("token") String token,
                               UserCallBack<LoginUserType> callBack);

    /**
     * sex is "0" for male, "1" for female.
     */
    @FormUrlEncoded
    @POST(UPDATE_USER)
    public void updateSex(@Field("sex") String sex,
                          @Field("token") String token,
                          UserCallBack<LoginUserType> callBack);

    /**
     * birthday is sent as the caller formats it; nothing here checks its form.
     */
    @FormUrlEncoded
    @POST(UPDATE_USER)
    public void updateBirthday(@Field("birthday") String birthday,
                               @Field("token") String token,
                               UserCallBack<LoginUserType> callBack);

    /**
     * Multipart instead of form encoding, so the file is sent whole as the avatar part, with token
     * as a second part.
     */
    @Multipart
    @POST(UPDATE_AVATAR)
    public void updateUserPhoto(@Part("avatar") TypedFile photo,
                                @Part("token") String token,
                                UserCallBack<LoginUserType> callBack);

    /**
     * Returns the same PlayersType as the add, update and delete calls.
     */
    @GET(PLAYERS)
    public void getPlayers(@Query("token") String token, UserCallBack<PlayersType> callBack);

    /**
     * A duplicate name is not checked here; the reply carries the whole player list.
     */
    @FormUrlEncoded
    @POST(ADD_PLAYER)
    public void addPlayers(@Field("token") String token,
                           @Field("name") String name,
                           UserCallBack<PlayersType> callBack);

    /**
     * player_id picks the player; name is its new name.
     */
    @FormUrlEncoded
    @POST(UPDATE_PLAYER)
    public void updatePlayers(@Field("token") String token,
                              @Field("name") String name,
                              @Field("player_id") String playerId,
                              UserCallBack<PlayersType> callBack);

    /**
     * Only player_id and token are sent; no name is needed.
     */
    @FormUrlEncoded
    @POST(DELETE_PLAYER)
    public void deletePlayers(@Field("token") String token,
                              @Field("player_id") String playerId,
                              UserCallBack<PlayersType> callBack);

    /**
     * Feedback keyed by token, unlike MemberService.addFeedback, which sends user_id.
     */
    @FormUrlEncoded
    @POST(FEEDBACK)
    public void addFeedbacks(@Field("token") String token,
                             @Field("content") String content,
                             UserCallBack<BaseModelType> callBack);

    /**
     * The number of unread messages, as a string.
     */
    @GET(MESSAGE_NUMBER)
    public void getMessageNumber(@Query("token") String token, UserCallBack<DefultStringType> callBack);

    /**
     * Posts an invite code with the user's token; the reply is read as LoginUserType.
     */
    @FormUrlEncoded
    @POST(INVITE_CODE)
    public void setCode(@Field("token") String token,
                        @Field("code") String code,
                        UserCallBack<LoginUserType> callBack);

    /**
     * Binds the push ids to the user. device_type "0" is what the app sends.
     */
    @FormUrlEncoded
    @POST(PUSH_INFO)
    public void setpush_inf(@Field("token") String token,
                            @Field("user_id") String userId,
                            @Field("channel_id") String channelId,
                            @Field("device_type") String deviceType,
                            UserCallBack<LoginUserType> callBack);
}
