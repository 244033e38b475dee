/*
 * Declares asynchronous Retrofit calls: each method returns void and takes an OrderCallBack last,
 * so Retrofit sends the request in the background and hands the reply or failure to that callback.
 * The path constants are public so other services can reuse them, as MemberService does with
 * ORDERS. Requests are either GET queries or form POSTs; a POST must keep @FormUrlEncoded for its
 * @Field arguments to be accepted. Ids, stars and prices are sent as strings, while counts such as
 * size and type are ints.
 */
package com.torvolio.gqt.services;

import com.torvolio.gqt.callback.OrderCallBack;
import com.torvolio.gqt.modeltype.BaseModelType;
import com.torvolio.gqt.modeltype.CommenEvalautionType;
import com.torvolio.gqt.modeltype.CommenEvalautionsType;
import com.torvolio.gqt.modeltype.CourseOrderDetailType;
import com.torvolio.gqt.modeltype.CourseOrderRefundDetailType;
import com.torvolio.gqt.modeltype.MyOrderType;
import com.torvolio.gqt.modeltype.OrderDrivingRangeDetailType;
import com.torvolio.gqt.modeltype.OrderIndoorBarDetailType;
import com.torvolio.gqt.modeltype.OrderTeacherClassDetailType;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 * The user's orders, their details and cancellation, and the comments and ratings left on
 * merchants and products. Driving range, indoor bar and class orders share ORDER_DETAIL; the
 * callback's type argument decides how the reply is read.
 */
public interface OrderService {
    /**
     * Also the path of MemberService.loadOrders, so a change here moves both calls.
     */
    public static final String ORDERS = "/orders";
    public static final String COURSE_ORDER_DETAIL = "/course_order_detail";
    /**
     * Shared by loadOrderDrivingRangeDetail, loadOrderIndoorBarDetail and loadClassOrderDetail,
     * whose requests are identical.
     */
    public static final String ORDER_DETAIL = "/order_detail";
    /**
     * orderCancel posts here; removing players 12 and 15 from an order would send players_id
     * "12,15" and size 2.
     */
    public static final String ORDER_CANCEL = "/order_cancel";
    public static final String COMMENTS = "/comments";
    public static final String PRODUCT_COMMENTS = "/product_comments";
    /**
     * Read by queryCommentsNumStarByMerchant for a merchant's comment count and average star.
     */
    public static final String COMMENT_STAR = "/comment_star";
    public static final String ADD_COMMENT = "/add_comment";
    /**
     * The good and bad comment paths differ only in their last segment; the forms posted to them
     * are the same.
     */
    public static final String ADD_COURSE_COMMENT_GOOD = "/add_course_comment/good";
    public static final String ADD_COURSE_COMMENT_BAD = "/add_course_comment/bad";
    /**
     * Same path and queries as OneYuanService's verifyPromotion.
     */
    public static final String VERIFY_PROMOTION = "/verify_promotion";

    /**
     * status "0" lists every order, "2" the orders not yet evaluated. type filters by merchant
     * type; an empty type means all.
     */
    @GET(ORDERS)
    public void loadOrders(@Query("token") String token,
                           @Query("status") String status,
                           @Query("type") String type,
                           OrderCallBack<MyOrderType> callBack);

    /**
     * Course orders use their own detail path rather than ORDER_DETAIL, with the same token and
     * order_no queries.
     */
    @GET(COURSE_ORDER_DETAIL)
    public void loadCourseOrderDetail(@Query("token") String token,
                                      @Query("order_no") String orderNo,
                                      OrderCallBack<CourseOrderDetailType> callBack);

    /**
     * Use only for a driving range order number: the request is identical to the other two detail
     * calls, and nothing here stops a mismatched order from being read into this type.
     */
    @GET(ORDER_DETAIL)
    public void loadOrderDrivingRangeDetail(@Query("token") String token,
                                            @Query("order_no") String orderNo,
                                            OrderCallBack<OrderDrivingRangeDetailType> callBack);

    /**
     * Indoor bar counterpart of loadOrderDrivingRangeDetail, differing only in its OrderCallBack
     * type argument.
     */
    @GET(ORDER_DETAIL)
    public void loadOrderIndoorBarDetail(@Query("token") String token,
                                         @Query("order_no") String orderNo,
                                         OrderCallBack<OrderIndoorBarDetailType> callBack);

    /**
     * Class order counterpart; the reply's detail is read into OrderTeacherClassDetailType's
     * classDetail field.
     */
    @GET(ORDER_DETAIL)
    public void loadClassOrderDetail(@Query("token") String token,
                                     @Query("order_no") String orderNo,
                                     OrderCallBack<OrderTeacherClassDetailType> callBack);

    /**
     * Refunds part of a course order: players_id is the comma-separated ids of the players taken
     * off, size their number and total_price the amount given back.
     */
    @FormUrlEncoded
    @POST(ORDER_CANCEL)
    public void orderCancel(@Field("token") String token,
                            @Field("order_no") String orderNo,
                            @Field("players_id") String playersId,
                            @Field("size") int size,
                            @Field("total_price") String totalPrice,
                            OrderCallBack<CourseOrderRefundDetailType> callBack);

    /**
     * Comments on a merchant (course, range, bar or coach), by merchant id.
     */
    @GET(COMMENTS)
    public void queryComments(@Query("merchant_id") String merchantId,
                              OrderCallBack<CommenEvalautionsType> callBack);

    /**
     * Product comments are keyed by item_id, unlike queryComments, which is keyed by merchant_id;
     * both are read as CommenEvalautionsType.
     */
    @GET(PRODUCT_COMMENTS)
    public void loadProductComments(@Query("item_id") String itemId,
                                    OrderCallBack<CommenEvalautionsType> callBack);

    /**
     * The number of comments and the average star of one merchant.
     */
    @GET(COMMENT_STAR)
    public void queryCommentsNumStarByMerchant(@Query("merchant_id") String merchantId,
                                               OrderCallBack<CommenEvalautionType> callBack);

    /**
     * star is sent as text like the other ids; unlike the course comment calls, no facilitator is
     * rated.
     */
    @FormUrlEncoded
    @POST(ADD_COMMENT)
    public void addComments(@Field("token") String token,
                            @Field("order_id") String orderId,
                            @Field("star") String star,
                            @Field("content") String content,
                            OrderCallBack<CommenEvalautionType> callBack);

    /**
     * A course comment that also rates the facilitator as good. type is 1 from every caller.
     */
    @FormUrlEncoded
    @POST(ADD_COURSE_COMMENT_GOOD)
    public void addCourseCommentsGood(@Field("token") String token,
                                      @Field("order_id") String orderId,
                                      @Field("star") String star,
                                      @Field("content") String content,
                                      @Field("facilitator_id") String facilitatorId,
                                      @Field("type") int type,
                                      OrderCallBack<CommenEvalautionType> callBack);

    /**
     * Same form as addCourseCommentsGood, posted to the "bad" path.
     */
    @FormUrlEncoded
    @POST(ADD_COURSE_COMMENT_BAD)
    public void addCourseCommentsBad(@Field("token") String token,
                                     @Field("order_id") String orderId,
                                     @Field("star") String star,
                                     @Field("content") String content,
                                     @Field("facilitator_id") String facilitatorId,
                                     @Field("type") int type,
                                     OrderCallBack<CommenEvalautionType> callBack);

    /**
     * Read into plain BaseModelType, so only the fields common to every reply are available to the
     * callback.
     */
    @GET(VERIFY_PROMOTION)
    public void verifyPromotion(@Query("token") String token,
                                @Query("item_id") String itemId,
                                OrderCallBack<BaseModelType> callBack);
}
