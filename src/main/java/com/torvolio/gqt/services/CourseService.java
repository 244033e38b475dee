/*
 * Retrofit 1 interface for course endpoints. Retrofit generates the implementation: each void
 * method sends one HTTP request and delivers the parsed body, or a RetrofitError, to the callback
 * passed as the last argument. @Query values go into the query string, @Path fills the braced
 * placeholder, and @Field with @FormUrlEncoded becomes a form body. Paths are relative to the
 * endpoint given when the RestAdapter is built.
 */
package com.torvolio.gqt.services;

import com.torvolio.gqt.callback.CitiesCallBack;
import com.torvolio.gqt.callback.CityInfoCallBack;
import com.torvolio.gqt.callback.CoursesCallBack;
import com.torvolio.gqt.callback.DrivingRangeProductsCallBack;
import com.torvolio.gqt.modeltype.CityInfoType;
import com.torvolio.gqt.modeltype.CityType;
import com.torvolio.gqt.modeltype.CourseOrderRefundType;
import com.torvolio.gqt.modeltype.CourseOrderType;
import com.torvolio.gqt.modeltype.CourseType;
import com.torvolio.gqt.modeltype.CoursesType;
import com.torvolio.gqt.modeltype.DrivingRangeProductType;
import com.torvolio.gqt.modeltype.FacilitatorsType;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface CourseService {
    public static final String COURSES = "/courses";
    /**
     * {page} is filled from the page argument. For example, page 2 gives
     * /course_teetime/2?mid=...&date=....
     */
    public static final String TEE_TIME = "/course_teetime/{page}";
    public static final String TEE_FACILITATOR = "/teetime";
    public static final String CITIES = "/cities";
    public static final String FIND_CITY = "/find_city";
    public static final String SEARCH_COURSE = "/search_course";
    /**
     * Same path as COURSES.
     */
    public static final String DRIVINGRANGES_SORT = "/courses";
    public static final String ORDER_CREATE = "/create_course_order";
    public static final String ORDER_CANCLES = "/order_cancles";
    public static final String CANCLE_COURSE_ORDER = "/cancle_course_order";
    public static final String ORDER_TN = "/train_order_pay";
    /**
     * Same path as ORDER_TN, so confirmOrder and createOrderTN send the same request, a form with
     * oid, and differ only in name.
     */
    public static final String ORDER_CONFIRM = "/train_order_pay";
    public static final String PRODUCTS = "/train_product/{tid}";

    /**
     * Posts the order id as form field oid and parses the reply as a CourseOrderType.
     */
    @FormUrlEncoded
    @POST(ORDER_TN)
    public void createOrderTN(@Field("oid") String oid, CoursesCallBack<CourseOrderType> callBack);

    @GET(TEE_TIME)
    public void loadTeeTime(@Query("mid") String mid,
                            @Query("date") String date,
                            @Path("page") int page, CoursesCallBack<CourseType> callBack);

    /**
     * All four identifiers go in the query string, in parameter order: mid, ttid, cid, date.
     */
    @GET(TEE_FACILITATOR)
    public void loadTeeFacilitator(@Query("mid") String mid,
                                   @Query("ttid") String ttid,
                                   @Query("cid") String cid,
                                   @Query("date") String date,
                                   CoursesCallBack<FacilitatorsType> callBack);

    /**
     * Query parameters appear in argument order. For example, lat 28.2282, lng 112.9388, city 749
     * and sort 1 give /courses?lat=28.2282&lng=112.9388&city=749&sort=1.
     */
    @GET(COURSES)
    public void loadCourses(@Query("lat") String lat,
                            @Query("lng") String lng,
                            @Query("city") String city,
                            @Query("sort") String sort,
                            CoursesCallBack<CoursesType> callBack);

    /**
     * Same endpoint and parameters as loadCourses, with sort first, so only the order of the query
     * string differs.
     */
    @GET(COURSES)
    public void loadCourseBySort(
            @Query("sort") String sort,
            @Query("lat") String lat,
            @Query("lng") String lng,
            @Query("city") String city,
            CoursesCallBack<CoursesType> callBack);

    /**
     * Takes no parameters; the whole city list comes back in one CityType.
     */
    @GET(CITIES)
    public void loadCities(CitiesCallBack<CityType> callBack);

    /**
     * Finds the city for a coordinate pair sent as strings.
     */
    @GET(FIND_CITY)
    public void loadCurrentCityInfo(@Query("lat") final String lat,
                                    @Query("lng") final String lng,
                                    CityInfoCallBack<CityInfoType> callBack);

    @GET(SEARCH_COURSE)
    public void searchCourse(@Query("name") String name,
                             @Query("lat") String lat,
                             @Query("lng") String lng,
                             CoursesCallBack<CoursesType> callBack);

    /**
     * Sends thirteen form fields in one POST. Prices and counts are strings, so callers format
     * them before the call.
     */
    @FormUrlEncoded
    @POST(ORDER_CREATE)
    public void orderCreate(@Field("token") String token,
                            @Field("merchant_id") String merchantId,
                            @Field("teetime_id") String teetime_id,
                            @Field("teetime") String teetime,
                            @Field("size") String size,
                            @Field("agent_id") String agent_id,
                            @Field("course_id") String course_id,
                            @Field("course_name") String course_name,
                            @Field("item_price") String item_price,
                            @Field("total_price") String total_price,
                            @Field("price_id") String price_id,
                            @Field("players") String players,
                            @Field("contact") String contact,
                            CoursesCallBack<CourseOrderType> callBack);

    /**
     * Cancels by order number and player ids, together with the size and total_price the caller
     * supplies.
     */
    @FormUrlEncoded
    @POST(CANCLE_COURSE_ORDER)
    public void cancleCourseOrder(@Field("token") String token,
                                  @Field("order_no") String order_no,
                                  @Field("players_id") String players_id,
                                  @Field("size") String size,
                                  @Field("total_price") String total_price,
                                  CoursesCallBack<CourseOrderType> callBack);

    @FormUrlEncoded
    @POST(ORDER_CONFIRM)
    public void confirmOrder(@Field("oid") String oid, CoursesCallBack<CourseOrderType> callBack);

    /**
     * Unlike the POST calls, the token travels in the query string here.
     */
    @GET(ORDER_CANCLES)
    public void loadOrderCancles(@Query("token") String token, CoursesCallBack<CourseOrderRefundType> callBack);

    /**
     * {tid} is filled from tid. The reply is parsed with the driving-range product type.
     */
    @GET(PRODUCTS)
    public void loadProducts(@Path("tid") String tid, DrivingRangeProductsCallBack<DrivingRangeProductType> callBacks);

}
