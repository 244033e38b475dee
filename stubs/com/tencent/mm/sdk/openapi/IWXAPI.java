/*
 * Stand-in for the WeChat open SDK's IWXAPI (WeChat sign-in, sharing and pay; a closed service,
 * not rebuilt): the handle from WXAPIFactory.createWXAPI. No WeChat app is reachable from the
 * stand-in, so it answers as if WeChat were not installed.
 */
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {

    /**
     * Registers the app id with WeChat. Returns true and keeps the id.
     */
    boolean registerApp(String appId);

    /**
     * Forgets the registered app id.
     */
    void unregisterApp();

    /**
     * Always false: no WeChat app is present.
     */
    boolean isWXAppInstalled();

    /**
     * Always false: no WeChat app is present to support the API.
     */
    boolean isWXAppSupportAPI();

    /**
     * Always false: there is no WeChat app to open.
     */
    boolean openWXApp();
}
