/*
 * Retrofit interface with one call: a parameterless GET of /discovery, whose parsed body goes to
 * the callback.
 */
package com.torvolio.gqt.services;

import com.torvolio.gqt.callback.DiscoveryCallBack;
import com.torvolio.gqt.modeltype.DiscoveryType;

import retrofit.http.GET;

public interface NewDiscoveryService {
    public static final String DISCOVERY = "/discovery";

    @GET(DISCOVERY)
    public void getDiscovery(DiscoveryCallBack<DiscoveryType> callBack);

}
