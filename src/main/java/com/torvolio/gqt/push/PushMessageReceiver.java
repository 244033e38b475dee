/*
 * Handles callbacks from the push SDK. onBind stores the device's push user id and channel id
 * locally and, if a user is logged in, registers them with the server through setChannel.
 * onMessage parses a JSON body into a PushMessage and posts it through showNotify.
 * onNotificationClicked opens MainActivity directly with the description. The fields are only
 * filled in onBind, so showNotify fetches the NotificationManager itself when a message arrives
 * before any bind. The tag and unbind callbacks only build a status string.
 */
package com.torvolio.gqt.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.frontia.api.FrontiaPushMessageReceiver;
import com.google.gson.Gson;
import com.torvolio.gqt.MainActivity;
import com.torvolio.gqt.R;
import com.torvolio.gqt.api.ApiServices;
import com.torvolio.gqt.callback.UserCallBack;
import com.torvolio.gqt.model.PushMessage;
import com.torvolio.gqt.model.User;
import com.torvolio.gqt.modeltype.LoginUserType;
import com.torvolio.gqt.services.UserService;
import com.torvolio.gqt.services.UserServiceImpl;
import com.torvolio.gqt.utils.RetrofitErrorHelp;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class PushMessageReceiver extends FrontiaPushMessageReceiver {

    /**
     * Log tag; it is the simple class name, PushMessageReceiver.
     */
    public static final String TAG = PushMessageReceiver.class.getSimpleName();
    private Gson gson = new Gson();
    /**
     * Cached NotificationManager. It is set on first use by onBind or showNotify, whichever runs
     * first.
     */
    private NotificationManager nm;
    /**
     * Remote user API. It is assigned only in onBind and read by setChannel, so setChannel must
     * not run before a bind.
     */
    private UserService mUserService;
    /**
     * Local user store. It is assigned in onBind and used again by the setChannel callback to
     * persist the refreshed user.
     */
    private UserServiceImpl mUserServiceImpl;
    /**
     * User read at bind time. Null means nobody is logged in, and then the server registration is
     * skipped.
     */
    private User mUser;
    private Context context;

    @Override
    public void onBind(Context context, int errorCode, String appid,
                       String userId, String channelId, String requestId) {
        // The ids are stored locally before any network call, so they are kept even when no user
        // is logged in or the server call fails.
        mUserServiceImpl = UserServiceImpl.getInstance(context);
        mUserServiceImpl.setRegisterId(userId);
        mUserServiceImpl.setChannelId(channelId);
        this.context = context;
        if (nm == null) {
            nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        }
        // Read after the ids are stored, so a later login can pick them up from the store.
        mUser = mUserServiceImpl.getCurrentUser();
        mUserService = ApiServices.getsUserService();
        // Registration needs the user's token, so it happens only for a logged-in user.
        if (mUser != null) {
            String token = mUser.getToken();
            setChannel(token, userId, channelId);
        }

        // Every bind result, including a failing errorCode, is logged. The ids were already stored
        // above regardless of errorCode.
        String responseString = "onBind errorCode=" + errorCode
                + " appid=" + appid + " userId=" + userId
                + " channelId=" + channelId + " requestId=" + requestId;
        Log.d(TAG,responseString);

    }

    @Override
    public void onMessage(Context context, String message,
                          String customContentString) {
        String messageString = "\u900f\u4f20\u6d88\u606f  message=" + message
                + " customContentString=" + customContentString;
        Log.d(TAG,messageString);
        PushMessage pushMessage = new PushMessage();
        if ( message!=null&message!="") {
            try {
                // The body must be a JSON object. Otherwise JSONException is caught and printed,
                // and no notification is shown.
                JSONObject customJson = new JSONObject(message);
                // isNull is true for a missing key or a JSON null, and then that field stays
                // unset. For example, {"title":"A"} gives title "A" and no content.
                if (!customJson.isNull("title")) {
                    pushMessage.setTitle(customJson.getString("title"));
                }
                if (!customJson.isNull("description")) {
                    pushMessage.setContent(customJson.getString("description"));
                }
                // Reached only when parsing succeeded, even if both fields are unset.
                showNotify(context, pushMessage);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSetTags(Context context, int errorCode,
                          List<String> sucessTags, List<String> failTags, String requestId) {
        String responseString = "onSetTags errorCode=" + errorCode
                + " sucessTags=" + sucessTags + " failTags=" + failTags
                + " requestId=" + requestId;
    }

    @Override
    public void onDelTags(Context context, int errorCode,
                          List<String> sucessTags, List<String> failTags, String requestId) {
        String responseString = "onDelTags errorCode=" + errorCode
                + " sucessTags=" + sucessTags + " failTags=" + failTags
                + " requestId=" + requestId;
    }

    @Override
    public void onListTags(Context context, int errorCode, List<String> tags,
                           String requestId) {
        String responseString = "onListTags errorCode=" + errorCode + " tags="
                + tags;
    }

    @Override
    public void onUnbind(Context context, int errorCode, String requestId) {
        String responseString = "onUnbind errorCode=" + errorCode
                + " requestId = " + requestId;
    }

    @Override
    public void onNotificationClicked(Context context, String title,
                                      String description, String customContentString) {
        String notifyString = "\u901a\u77e5\u70b9\u51fb  title=" + title + " description="
                + description + " customContent=" + customContentString;
        Log.d(TAG,notifyString);

        // Both title and description must be non-empty, but only the description is forwarded, as
        // the message content; the title is not copied.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(description)) {
            PushMessage message = new PushMessage();
            message.setContent(description);


            // setClass makes the intent explicit to MainActivity, and the action string is kept on
            // it for the activity to read.
            Intent notifyIntent = new Intent("bccsclient.action.RESPONSE");
            notifyIntent.setClass(context, MainActivity.class);
            // Required because a receiver starts the activity from a non-Activity context.
            notifyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Same "message" extra key as the intent built in showNotify, so MainActivity reads
            // both paths the same way.
            notifyIntent.putExtra("message", message);
            context.startActivity(notifyIntent);
        }
    }

    /**
     * Sends the token, push user id and channel id to the server, plus a fixed fourth argument
     * "0". The success callback replaces the stored user.
     */
    private void setChannel(final String token, final String userId, final String channelId) {
        mUserService.setpush_inf(token, userId, channelId, "0", new UserCallBack<LoginUserType>(null) {
            @Override
            public void success(LoginUserType loginUser, Response response) {
                // The stored user is replaced only when the server reports a result and includes a
                // user. An empty response changes nothing.
                if (loginUser.isResult() && loginUser.getUser() != null) {
                    // Updates both the in-memory and the persisted user, then stores the ids again
                    // alongside them.
                    mUserServiceImpl.setCurrentUser(loginUser.getUser());
                    mUserServiceImpl.saveCurrentUser(loginUser.getUser());
                    mUserServiceImpl.setChannelId(channelId);
                    mUserServiceImpl.setRegisterId(userId);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Failures are only logged. The ids saved in onBind stay as they were.
                String err = RetrofitErrorHelp.getRetrofitErrorMessage(error);
                Log.e("\u63a8\u9001", err);
            }
        });
    }

    /**
     * Every push uses notification id 0, so a new one replaces the previous notification instead
     * of stacking. Tapping it opens MainActivity with the message, and FLAG_AUTO_CANCEL removes it.
     */
    private void showNotify(Context context, PushMessage pushMessage) {
        // The ticker and the body both show the content. The title may be null when the JSON had
        // no title.
        Notification notice = new Notification.Builder(context)
                .setSmallIcon(R.drawable.ic_launcher)
                .setTicker(pushMessage.getContent())
                .setDefaults(Notification.DEFAULT_SOUND)
                .setWhen(System.currentTimeMillis())
                .setContentTitle(pushMessage.getTitle())
                .setContentText(pushMessage.getContent())
                .setContentIntent(PendingIntent.getActivity(context, 0, new Intent(MainActivity.ACTION_PUSH)
                        .setClass(context, MainActivity.class).putExtra("message", pushMessage),
                        PendingIntent.FLAG_UPDATE_CURRENT))
                .build();
        // This plain assignment replaces any flags the builder set, leaving auto-cancel as the
        // only flag.
        notice.flags = Notification.FLAG_AUTO_CANCEL;
        // nm is still null here if this receiver instance has not seen onBind.
        if (nm == null) {
            nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        nm.notify(0, notice);
    }

}
