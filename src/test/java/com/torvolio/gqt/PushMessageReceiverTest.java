/*
 * Checks that each of three push broadcasts is turned into the right effect on the device: a
 * message payload becomes a notification, a notification click starts the main screen, and a bind
 * result stores the push ids. Every test goes through send, which delivers the intent to this
 * app's own receiver and then drains the main looper. That way the receiver's work is finished
 * before the assertions read the shadows of the notification manager, the application or the user
 * service. The tests share only the application object.
 */
package com.torvolio.gqt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.torvolio.gqt.model.PushMessage;
import com.torvolio.gqt.services.UserServiceImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Push intents reach push.PushMessageReceiver through the manifest: a message becomes a
 * notification, a notification click opens MainActivity, a bind stores the push ids.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessageReceiverTest {

    /**
     * The one application instance both sends the broadcasts and is queried afterwards for
     * notifications, started activities and the user service.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Setting the package restricts delivery to this app's manifest receiver. Idling the main
     * looper runs that receiver before send returns, so callers can assert right after it.
     */
    private void send(Intent intent) {
        app.sendBroadcast(intent.setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void messageBecomesANotification() {
        send(new Intent("com.baidu.android.pushservice.action.MESSAGE")
                .putExtra("message", "{\"title\":\"开球提醒\",\"description\":\"明天8点开球\"}"));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The receiver posts the first message under id 0, which is where getNotification finds
        // it.
        Notification notice = shadowOf(nm).getNotification(0);
        assertEquals("开球提醒", shadowOf(notice).getContentTitle().toString());
        assertEquals("明天8点开球", shadowOf(notice).getContentText().toString());
        // Its click opens MainActivity with the message.
        Intent click = shadowOf(notice.contentIntent).getSavedIntent();
        // The pending intent is inspected through its saved intent instead of being fired. This
        // exposes both the action and the serialized PushMessage, whose content is the payload's
        // description.
        assertEquals(MainActivity.ACTION_PUSH, click.getAction());
        assertEquals("明天8点开球", ((PushMessage) click.getSerializableExtra("message")).getContent());

        // Text that is not JSON shows nothing new.
        nm.cancelAll();
        // cancelAll empties the manager first. A size of zero then proves that the plain-text
        // payload posted nothing, rather than showing only that an earlier notice was still there.
        send(new Intent("com.baidu.android.pushservice.action.MESSAGE").putExtra("message", "plain text"));
        assertEquals(0, shadowOf(nm).size());
    }

    @Test
    public void clickOpensMainWithTheDescriptionOnlyWhenTitleAndDescriptionAreGiven() {
        // An empty title with a description starts nothing. Both extras must be non-empty before a
        // click opens an activity.
        send(new Intent("com.baidu.android.pushservice.action.notification.CLICK")
                .putExtra("title", "").putExtra("description", "明天8点开球"));
        assertNull(shadowOf(app).getNextStartedActivity());

        send(new Intent("com.baidu.android.pushservice.action.notification.CLICK")
                .putExtra("title", "开球提醒").putExtra("description", "明天8点开球"));
        // getNextStartedActivity takes the start off the queue. The first broadcast queued none,
        // so this start comes from the second one.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(MainActivity.ACTION_PUSH, opened.getAction());
        assertEquals("明天8点开球", ((PushMessage) opened.getSerializableExtra("message")).getContent());
    }

    @Test
    public void bindStoresThePushIds() {
        // A bind result names method_bind and carries the user and channel ids. The user service
        // singleton then returns them as the register id and the channel id.
        send(new Intent("com.baidu.android.pushservice.action.RECEIVE").putExtra("method", "method_bind")
                .putExtra("user_id", "u-42").putExtra("channel_id", "c-7"));
        UserServiceImpl users = UserServiceImpl.getInstance(app);
        assertEquals("u-42", users.getRegisterId());
        assertEquals("c-7", users.getChannelId());
    }
}
