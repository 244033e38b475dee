/*
 * Retrofit 1 interface for indoor-bar endpoints. It follows the same pattern: asynchronous calls
 * that pass the parsed result to the callback given last. The listing, city, search, order-create
 * and product paths are the same strings as in the driving-range interface. The payment path
 * differs.
 */
package com.torvolio.gqt.services;

import com.torvolio.gqt.callback.CitiesCallBack;
import com.torvolio.gqt.callback.CityInfoCallBack;
import com.torvolio.gqt.callback.IndoorBarOrderCreateCallBack;
import com.torvolio.gqt.callback.IndoorBarProductsCallBack;
import com.torvolio.gqt.callback.IndoorBarsCallBack;
import com.torvolio.gqt.modeltype.BaseModelType;
import com.torvolio.gqt.modeltype.CityInfoType;
import com.torvolio.gqt.modeltype.CityType;
import com.torvolio.gqt.modeltype.IndoorBarOrderType;
import com.torvolio.gqt.modeltype.IndoorBarProductType;
import com.torvolio.gqt.modeltype.IndoorBarsType;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface IndoorBarService {
    public static final String INDOOR_BARS = "/merchant";
    public static final String CITIES = "/cities";
    public static final String FIND_CITY = "/find_city";
    public static final String SEARCH_MERCHANT = "/search_merchant";
    public static final String ORDER_CREATE = "/create_order";
    /**
     * Same path as ORDER_CONFIRM, so createOrderTN and confirmOrder both post oid to
     * /golfbar_order_pay.
     */
    public static final String ORDER_TN = "/golfbar_order_pay";
    public static final String ORDER_CONFIRM = "/golfbar_order_pay";
    public static final String PRODUCTS = "/merchant_product/{tid}";

    /**
     * Query parameters follow argument order: sort, lat, lng, city, type_id.
     */
    @GET(INDOOR_BARS)
    public void loadIndoorBars(@Query("sort") String sort,
                               @Query("lat") String lat,
                               @Query("lng") String lng,
                               @Query("city") String city,
                               @Query("type_id") String type_id,
                               IndoorBarsCallBack<IndoorBarsType> callBack);

    /**
     * Takes the same arguments in the same order as loadIndoorBars, so both build the same URL.
     */
    @GET(INDOOR_BARS)
    public void loadIndoorBarsBySort(
            @Query("sort") String sort,
            @Query("lat") String lat,
            @Query("lng") String lng,
            @Query("city") String city,
            @Query("type_id") String type_id,
            IndoorBarsCallBack<IndoorBarsType> callBack);

    @GET(CITIES)
    public void loadCities(CitiesCallBack<CityType> callBack);

    /**
     * The city lookup sends five query parameters, not only the coordinates.
     */
    @GET(FIND_CITY)
    public void loadCurrentCityInfo(@Query("sort") final String sort,
                                    @Query("lat") final String lat,
                                    @Query("lng") final String lng,
                                    @Query("city") final String city,
                                    @Query("type_id") final String type_id,
                                    CityInfoCallBack<CityInfoType> callBack);

    /**
     * Search sends only type_id and name, with no coordinates.
     */
    @GET(SEARCH_MERCHANT)
    public void searchMerchant(@Query("type_id") String type_id,
                               @Query("name") String name, IndoorBarsCallBack<IndoorBarsType> callBack);

    /**
     * Posts the seven order fields as a form. All values are strings prepared by the caller.
     */
    @FormUrlEncoded
    @POST(ORDER_CREATE)
    public void orderCreate(@Field("token") String token,
                            @Field("merchant_id") String merchantId,
                            @Field("size") String size,
                            @Field("total_price") String total_price,
                            @Field("item_id") String item_id,
                            @Field("item_price") String item_price,
                            @Field("item_name") String item_name, IndoorBarOrderCreateCallBack<IndoorBarOrderType> callBack);

    /**
     * Its reply is parsed as IndoorBarOrderType.
     */
    @FormUrlEncoded
    @POST(ORDER_TN)
    public void createOrderTN(@Field("oid") String oid, IndoorBarOrderCreateCallBack<IndoorBarOrderType> callBack);

    /**
     * Same request as createOrderTN, but the reply is parsed only into BaseModelType.
     */
    @FormUrlEncoded
    @POST(ORDER_CONFIRM)
    public void confirmOrder(@Field("oid") String oid, IndoorBarOrderCreateCallBack<BaseModelType> callBack);

    /**
     * {tid} is filled from the tid argument; the reply is parsed as an IndoorBarProductType.
     */
    @GET(PRODUCTS)
    public void loadProducts(@Path("tid") String tid, IndoorBarProductsCallBack<IndoorBarProductType> callBacks);
}
