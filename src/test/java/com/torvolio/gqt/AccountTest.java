package com.torvolio.gqt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.torvolio.gqt.model.User;
import com.torvolio.gqt.server.StubServer;
import com.torvolio.gqt.services.UserServiceImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The account: log in, register, passwords, the me tab, the profile, players, feedback and push,
 * each from the screen that starts it, against the stub server. Seed user: 13800000001 / 123456.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    static final String MOBILE = "13800000001";
    static final String PASSWORD = "123456";

    private StubServer server;
    private UserServiceImpl users;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        users = UserServiceImpl.getInstance(RuntimeEnvironment.getApplication());
        users.loginOut();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Starts the screen from the intent its starter put, as the app would. */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Logs the seed user in through the login screen; returns that screen. */
    static LoginActivity logIn(String mobile, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_mobile, mobile);
        type(login, R.id.login_password, password);
        ShadowToast.reset();
        login.findViewById(R.id.login_submit).performClick();
        TestServer.waitFor(() -> login.isFinishing() || ShadowToast.getLatestToast() != null);
        return login;
    }

    @Test
    public void meTabOpensLoginWhichKeepsTheUserAcrossRestarts() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_user).performClick();
        main.findViewById(R.id.user_photo).performClick();
        Intent asked = shadowOf(main).getNextStartedActivity();
        LoginActivity login = open(LoginActivity.class, asked);

        // A wrong password: the server's message, no user.
        type(login, R.id.login_mobile, MOBILE);
        type(login, R.id.login_password, "wrong-password");
        login.findViewById(R.id.login_submit).performClick();
        TestServer.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("密码错误！", ShadowToast.getTextOfLatestToast());
        assertNull(users.getCurrentUser());

        type(login, R.id.login_password, PASSWORD);
        login.findViewById(R.id.login_submit).performClick();
        TestServer.waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        String token = users.getCurrentUser().getToken();
        assertEquals("张明", server.data().users().byToken(token).get("realName").getAsString());

        // A restart: the copy in memory is gone, the saved one is read back.
        users.setCurrentUser(null);
        User saved = users.getCurrentUser();
        assertEquals(MOBILE, saved.getUsername());
        assertEquals(token, saved.getToken());
    }
}
