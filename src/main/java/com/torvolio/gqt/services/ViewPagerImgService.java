/*
 * Declares the Retrofit call that fetches slot pictures: a GET to /pics with the slot number sent
 * as the type query parameter, answered asynchronously through the given callback instead of a
 * return value.
 */
package com.torvolio.gqt.services;

import com.torvolio.gqt.callback.ViewPagerPicCallBack;
import com.torvolio.gqt.modeltype.ViewPagerPicType;

import retrofit.http.GET;
import retrofit.http.Query;

/**
 * Pictures shown in carousels and promotion slots. The int type picks the slot: 8 the splash
 * screen, 1 the home carousel, 9 and 10 the two home promotions, others the list screens.
 */
public interface ViewPagerImgService {
    public static final String PICS = "/pics";

    @GET(PICS)
    public void getPics(@Query("type") int type, ViewPagerPicCallBack<ViewPagerPicType> callBack);
}
