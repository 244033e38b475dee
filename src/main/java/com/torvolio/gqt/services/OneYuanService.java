/*
 * Retrofit 1 interface for the one-yuan promotion endpoints: item detail, the promotion list by
 * city, city lookup, promotion verification, and ordering. Each method sends one asynchronous
 * request and passes the parsed body to the callback given last. Several paths and callback types
 * match the indoor-bar interface.
 */
package com.torvolio.gqt.services;

import com.torvolio.gqt.callback.CitiesCallBack;
import com.torvolio.gqt.callback.CityInfoCallBack;
import com.torvolio.gqt.callback.IndoorBarOrderCreateCallBack;
import com.torvolio.gqt.callback.IndoorBarProductsCallBack;
import com.torvolio.gqt.callback.OneYuanCallBack;
import com.torvolio.gqt.modeltype.BaseModelType;
import com.torvolio.gqt.modeltype.CityInfoType;
import com.torvolio.gqt.modeltype.CityType;
import com.torvolio.gqt.modeltype.IndoorBarOrderType;
import com.torvolio.gqt.modeltype.IndoorBarProductType;
import com.torvolio.gqt.modeltype.OneYuanOrderType;
import com.torvolio.gqt.modeltype.OneYuanProductDetailType;
import com.torvolio.gqt.modeltype.OneYuanProductType;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface OneYuanService {
    public static final String ONE_YUAN_PRODUCT = "/promotion_items";
    public static final String CITIES = "/cities";
    public static final String FIND_CITY = "/find_city";
    public static final String DRIVINGRANGES_SORT = "/{sort_way}";
    public static final String ORDER_CREATE = "/create_order";
    public static final String ORDER_TN = "/golfbar_order_pay";
    public static final String ORDER_CONFIRM = "/golfbar_order_pay";
    public static final String PRODUCTS = "/golfbar_product/{tid}";
    /**
     * {id} is filled from getProductInfo's id argument. For example, id "7" gives /get_item/7.
     */
    public static final String PRODUCT_INFO = "/get_item/{id}";
    public static final String VERIFY_PROMOTION = "/verify_promotion";

    @GET(PRODUCT_INFO)
    public void getProductInfo(@Path("id") String id
            , OneYuanCallBack<OneYuanProductDetailType> callBack);

    /**
     * Overloads the loadProducts below. Both take a String first, so Java picks the overload by
     * the callback's type.
     */
    @GET(ONE_YUAN_PRODUCT)
    public void loadProducts(@Query("city") String city,OneYuanCallBack<OneYuanProductType> callBack);

    @GET(CITIES)
    public void loadCities(CitiesCallBack<CityType> callBack);

    /**
     * The city lookup sends only the coordinates.
     */
    @GET(FIND_CITY)
    public void loadCurrentCityInfo(@Query("lat") final String lat,
                                    @Query("lng") final String lng,
                                    CityInfoCallBack<CityInfoType> callBack);

    /**
     * Note the field order: item_name comes before item_price, unlike the other order interfaces,
     * so callers must pass the arguments in this order.
     */
    @FormUrlEncoded
    @POST(ORDER_CREATE)
    public void orderCreate(@Field("token") String token,
                            @Field("merchant_id") String merchantId,
                            @Field("size") String size,
                            @Field("total_price") String total_price,
                            @Field("item_id") String item_id,
                            @Field("item_name") String item_name,
                            @Field("item_price") String item_price, OneYuanCallBack<OneYuanOrderType> callBack);

    /**
     * Parses the reply with the indoor-bar order callback type.
     */
    @FormUrlEncoded
    @POST(ORDER_TN)
    public void createOrderTN(@Field("oid") String oid, IndoorBarOrderCreateCallBack<IndoorBarOrderType> callBack);

    /**
     * Same path and field as createOrderTN. The reply is parsed only into BaseModelType.
     */
    @FormUrlEncoded
    @POST(ORDER_CONFIRM)
    public void confirmOrder(@Field("oid") String oid, OneYuanCallBack<BaseModelType> callBack);

    /**
     * {tid} fills /golfbar_product/{tid}. It is chosen over the city overload when an
     * IndoorBarProductsCallBack is passed.
     */
    @GET(PRODUCTS)
    public void loadProducts(@Path("tid") String tid, IndoorBarProductsCallBack<IndoorBarProductType> callBacks);

    /**
     * Both token and item_id go in the query string of this GET.
     */
    @GET(VERIFY_PROMOTION)
    public void verifyPromotion(@Query("token")String token,
            @Query("item_id") String item_id,OneYuanCallBack<BaseModelType> callBack);

}
