/*
 * Retrofit 1 interface for the driving-range endpoints: listing, searching and products of
 * merchants, city lookup, and the order flow. Each method sends one asynchronous request and hands
 * the parsed body to the callback passed as the last argument. The order flow runs in three steps:
 * orderCreate, createOrderTN and confirmOrder.
 */
package com.torvolio.gqt.services;

import com.torvolio.gqt.callback.CitiesCallBack;
import com.torvolio.gqt.callback.CityInfoCallBack;
import com.torvolio.gqt.callback.DrivingRangeOrderCreateCallBack;
import com.torvolio.gqt.callback.DrivingRangeProductsCallBack;
import com.torvolio.gqt.callback.DrivingRangesCallBack;
import com.torvolio.gqt.modeltype.CityInfoType;
import com.torvolio.gqt.modeltype.CityType;
import com.torvolio.gqt.modeltype.DrivingRangeOrderType;
import com.torvolio.gqt.modeltype.DrivingRangeProductType;
import com.torvolio.gqt.modeltype.DrivingRangesType;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface DrivingRangeService {
    /**
     * Paths are relative to the RestAdapter endpoint. For example, "/merchant" is appended to that
     * base.
     */
    public static final String DRIVINGRANGES = "/merchant";
    public static final String CITIES = "/cities";
    public static final String FIND_CITY = "/find_city";
    public static final String SEARCH_MERCHANT = "/search_merchant";
    public static final String ORDER_CREATE = "/create_order";
    public static final String ORDER_TN = "/train_order_pay";
    /**
     * Same path as ORDER_TN, so createOrderTN and confirmOrder send identical requests with field
     * oid.
     */
    public static final String ORDER_CONFIRM = "/train_order_pay";
    public static final String PRODUCTS = "/merchant_product/{tid}";

    /**
     * Query parameters are appended in argument order: sort, lat, lng, city, type_id.
     */
    @GET(DRIVINGRANGES)
    public void loadDrivingRanges(@Query("sort") String sort,
                                  @Query("lat") String lat,
                                  @Query("lng") String lng,
                                  @Query("city") String city,
                                  @Query("type_id") String type_id,
                                  DrivingRangesCallBack<DrivingRangesType> callBack);

    /**
     * Takes the same arguments in the same order as loadDrivingRanges and hits the same path, so
     * both build the same URL.
     */
    @GET(DRIVINGRANGES)
    public void loadDrivingRangesBySort(
            @Query("sort") String sort,
            @Query("lat") String lat,
            @Query("lng") String lng,
            @Query("city") String city,
            @Query("type_id") String type_id,
            DrivingRangesCallBack<DrivingRangesType> callBack);

    @GET(CITIES)
    public void loadCities(CitiesCallBack<CityType> callBack);

    /**
     * Unlike the course service, the city lookup also sends sort, city and type_id along with the
     * coordinates.
     */
    @GET(FIND_CITY)
    public void loadCurrentCityInfo(@Query("sort") final String sort,
                                    @Query("lat") final String lat,
                                    @Query("lng") final String lng,
                                    @Query("city") final String city,
                                    @Query("type_id") final String type_id,
                                    CityInfoCallBack<CityInfoType> callBack);

    /**
     * Search sends type_id and name plus the caller's coordinates. For example, name "abc"
     * produces /search_merchant?type_id=...&name=abc&lat=...&lng=....
     */
    @GET(SEARCH_MERCHANT)
    public void searchMerchant(@Query("type_id") String type_id,
                               @Query("name") String name,
                               @Query("lat") String lat,
                               @Query("lng") String lng,
                               DrivingRangesCallBack<DrivingRangesType> callBack);

    /**
     * Creates a single-item order as a form POST. Callers pass all amounts as strings.
     */
    @FormUrlEncoded
    @POST(ORDER_CREATE)
    public void orderCreate(@Field("token") String token,
                            @Field("merchant_id") String merchantId,
                            @Field("size") String size,
                            @Field("total_price") String total_price,
                            @Field("item_id") String item_id,
                            @Field("item_price") String item_price,
                            @Field("item_name") String item_name,
                            DrivingRangeOrderCreateCallBack<DrivingRangeOrderType> callBack);

    /**
     * Posts only the order id from orderCreate and parses the reply as a DrivingRangeOrderType.
     */
    @FormUrlEncoded
    @POST(ORDER_TN)
    public void createOrderTN(@Field("oid") String oid, DrivingRangeOrderCreateCallBack<DrivingRangeOrderType> callBack);

    @FormUrlEncoded
    @POST(ORDER_CONFIRM)
    public void confirmOrder(@Field("oid") String oid, DrivingRangeOrderCreateCallBack<DrivingRangeOrderType> callBack);

    /**
     * {tid} is taken from the tid argument, for example /merchant_product/12 for "12".
     */
    @GET(PRODUCTS)
    public void loadProducts( @Path("tid") String tid,DrivingRangeProductsCallBack<DrivingRangeProductType> callBacks);
}
