package com.torvolio.gqt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torvolio.gqt.server.StubServer;
import com.torvolio.gqt.services.UserServiceImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * The older member centre: profile, passwords, feedback, about, collections, orders, points,
 * messages and SMS share, each from the screen that starts it, against the stub server. Seed
 * member 1 is 13800000001 / 123456 (two collections, 70 points in two kinds, two messages).
 */
@RunWith(RobolectricTestRunner.class)
public class MemberCentreTest {

    private StubServer server;
    private UserServiceImpl users;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        users = UserServiceImpl.getInstance(RuntimeEnvironment.getApplication());
        users.loginOut();
        ShadowToast.reset();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static <T extends Activity> T openFrom(Activity from, int button, Class<T> type) {
        from.findViewById(button).performClick();
        return open(type, shadowOf(from).getNextStartedActivity());
    }

    /** The profile of the logged-in seed member, loaded. */
    private static MemberInfoActivity profile() throws Exception {
        AccountTest.logIn(AccountTest.MOBILE, AccountTest.PASSWORD);
        MemberInfoActivity info = Robolectric.buildActivity(MemberInfoActivity.class).setup().get();
        TestServer.waitFor(() -> info.loadingBar.getVisibility() == View.GONE);
        return info;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void waitForList(ListView list) throws Exception {
        TestServer.waitFor(() -> list.getAdapter() != null);
    }

    private static String row(ListView list, int position) {
        Object item = list.getAdapter().getItem(position);
        return item instanceof Map ? (String) ((Map<?, ?>) item).get("title") : item.toString();
    }

    private JsonObject seedUser(long id) {
        for (Object e : server.data().list("users")) {
            JsonObject u = (JsonObject) e;
            if (u.get("id").getAsLong() == id) {
                return u;
            }
        }
        throw new AssertionError("no user " + id);
    }

    @Test
    public void profileShowsTheMemberUploadsAvatarRenamesAndLogsOut() throws Exception {
        MemberInfoActivity info = profile();
        assertEquals("张明", text(info, R.id.mi_userName));
        assertEquals("13800000001", text(info, R.id.mi_mobile));
        assertEquals("70", text(info, R.id.mi_integral));
        assertEquals("2", text(info, R.id.mi_collection));
        assertEquals("10", text(info, R.id.mi_orders));

        // Avatar: gallery (second item), then the crop screen hands back a bitmap.
        info.findViewById(R.id.mi_avatar).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent gallery = shadowOf(info).getNextStartedActivityForResult().intent;
        shadowOf(info).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/7")));
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Bitmap picture = Bitmap.createBitmap(54, 54, Bitmap.Config.ARGB_8888);
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", picture));
        TestServer.waitFor(() -> info.avatarUploadTask == null);
        assertTrue(server.data().members().member("1").get("avatar").getAsString().endsWith(".jpg"));

        // Nickname.
        info.findViewById(R.id.mi_userName).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText("张小明");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.waitFor(() -> text(info, R.id.mi_userName).equals("张小明"));
        assertEquals("张小明", seedUser(1).get("realName").getAsString());
        assertEquals("张小明", users.getCurrentUser().getRealName());
        server.data().users().update(users.getCurrentUser().getToken(), "realName", "张明");

        info.findViewById(R.id.mi_back).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());

        // Logout.
        info.findViewById(R.id.mi_logout).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        assertNull(users.getCurrentUser());
    }
}
