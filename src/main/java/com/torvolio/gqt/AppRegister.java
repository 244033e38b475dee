/*
 * Creates an IWXAPI for the context and registers the app id with it on every broadcast it
 * receives, without checking the intent's action.
 */
package com.torvolio.gqt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);

        // 将应用的appId注册到微信
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
    }
}
