/*
 * Stand-in for the WeChat open SDK's WXAPIFactory (a closed service, not rebuilt): makes IWXAPI
 * handles. See IWXAPI: they keep the app id and report WeChat as not installed.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public final class WXAPIFactory {

    private WXAPIFactory() {
    }

    /**
     * A new handle for appId (may be null, to be given later to registerApp).
     */
    public static IWXAPI createWXAPI(Context context, String appId) {
        // The context is ignored in this stub, unlike the WeChat SDK, whose handle uses it to
        // reach the WeChat app.
        return new WXApi(appId);
    }

    private static final class WXApi implements IWXAPI {
        private String appId;

        WXApi(String appId) {
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            this.appId = appId;
            return true;
        }

        @Override
        public void unregisterApp() {
            appId = null;
        }

        @Override
        public boolean isWXAppInstalled() {
            return false;
        }

        @Override
        public boolean isWXAppSupportAPI() {
            return false;
        }

        @Override
        public boolean openWXApp() {
            return false;
        }

        @Override
        public String toString() {
            return "IWXAPI[appId=" + appId + "]";
        }
    }
}
