/*
 * Stand-in for the Baidu Frontia push SDK's FrontiaPushMessageReceiver (the SDK and its push
 * service are closed, not rebuilt): a BroadcastReceiver base that turns push intents into
 * callbacks. The intents it understands (sent by the push service, or by anything standing in for
 * it):
 *
 *   action "com.baidu.android.pushservice.action.MESSAGE"
 *       extras "message" (String), "custom_content" (String)        -> onMessage
 *   action "com.baidu.android.pushservice.action.RECEIVE", String extra "method":
 *       "method_bind":     int "error_code", "appid", "user_id", "channel_id", "request_id"
 *                                                                    -> onBind
 *       "method_unbind":   int "error_code", "request_id"           -> onUnbind
 *       "method_set_tags": int "error_code", String lists "success_tags", "fail_tags",
 *                          "request_id"                              -> onSetTags
 *       "method_del_tags": as method_set_tags                        -> onDelTags
 *       "method_list_tags": int "error_code", String list "tags", "request_id"
 *                                                                    -> onListTags
 *   action "com.baidu.android.pushservice.action.notification.CLICK"
 *       extras "title", "description", "custom_content" (Strings)   -> onNotificationClicked
 *
 * error_code defaults to 0 (success); missing strings and lists arrive as null. Other actions
 * and methods are logged and ignored.
 */
package com.baidu.frontia.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.List;

public abstract class FrontiaPushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_MESSAGE = "com.baidu.android.pushservice.action.MESSAGE";
    public static final String ACTION_RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";
    public static final String ACTION_NOTIFICATION_CLICK =
            "com.baidu.android.pushservice.action.notification.CLICK";

    public static final String EXTRA_METHOD = "method";
    public static final String METHOD_BIND = "method_bind";
    public static final String METHOD_UNBIND = "method_unbind";
    public static final String METHOD_SET_TAGS = "method_set_tags";
    public static final String METHOD_DEL_TAGS = "method_del_tags";
    public static final String METHOD_LIST_TAGS = "method_list_tags";

    private static final String TAG = "FrontiaPushReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_MESSAGE.equals(action)) {
            onMessage(context, intent.getStringExtra("message"),
                    intent.getStringExtra("custom_content"));
        } else if (ACTION_NOTIFICATION_CLICK.equals(action)) {
            onNotificationClicked(context, intent.getStringExtra("title"),
                    intent.getStringExtra("description"), intent.getStringExtra("custom_content"));
        } else if (ACTION_RECEIVE.equals(action)) {
            dispatchMethod(context, intent);
        } else {
            Log.d(TAG, "ignored action " + action);
        }
    }

    private void dispatchMethod(Context context, Intent intent) {
        String method = intent.getStringExtra(EXTRA_METHOD);
        int errorCode = intent.getIntExtra("error_code", 0);
        String requestId = intent.getStringExtra("request_id");
        if (METHOD_BIND.equals(method)) {
            onBind(context, errorCode, intent.getStringExtra("appid"),
                    intent.getStringExtra("user_id"), intent.getStringExtra("channel_id"),
                    requestId);
        } else if (METHOD_UNBIND.equals(method)) {
            onUnbind(context, errorCode, requestId);
        } else if (METHOD_SET_TAGS.equals(method)) {
            onSetTags(context, errorCode, intent.getStringArrayListExtra("success_tags"),
                    intent.getStringArrayListExtra("fail_tags"), requestId);
        } else if (METHOD_DEL_TAGS.equals(method)) {
            onDelTags(context, errorCode, intent.getStringArrayListExtra("success_tags"),
                    intent.getStringArrayListExtra("fail_tags"), requestId);
        } else if (METHOD_LIST_TAGS.equals(method)) {
            onListTags(context, errorCode, intent.getStringArrayListExtra("tags"), requestId);
        } else {
            Log.d(TAG, "ignored method " + method);
        }
    }

    /**
     * The app was bound to the push service; userId and channelId address it.
     */
    public abstract void onBind(Context context, int errorCode, String appid, String userId,
            String channelId, String requestId);

    /**
     * A pass-through message (not shown as a notification by the service).
     */
    public abstract void onMessage(Context context, String message, String customContentString);

    public abstract void onSetTags(Context context, int errorCode, List<String> sucessTags,
            List<String> failTags, String requestId);

    public abstract void onDelTags(Context context, int errorCode, List<String> sucessTags,
            List<String> failTags, String requestId);

    public abstract void onListTags(Context context, int errorCode, List<String> tags,
            String requestId);

    public abstract void onUnbind(Context context, int errorCode, String requestId);

    /**
     * The user tapped a notification shown by the push service.
     */
    public abstract void onNotificationClicked(Context context, String title, String description,
            String customContentString);
}
