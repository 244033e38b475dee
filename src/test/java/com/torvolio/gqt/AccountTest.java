package com.torvolio.gqt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.torvolio.gqt.model.User;
import com.torvolio.gqt.model.VerifyCode;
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
        assertEquals(Long.valueOf(1), saved.getId());
        assertEquals(token, saved.getToken());
    }

    private static int serial;

    /** A mobile number no user has yet. */
    static String newMobile() {
        return String.format("139%08d", (System.nanoTime() / 1000 + serial++) % 100000000);
    }

    /** A user made on the server and logged in through the login screen. */
    private String signIn(String password) throws Exception {
        String mobile = newMobile();
        server.data().users().register(mobile, password, "测试用户");
        assertTrue(logIn(mobile, password).isFinishing());
        return mobile;
    }

    private static String error(Activity activity, int id) {
        CharSequence error = ((EditText) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    @Test
    public void registerFromLoginChecksTheRulesAndTheNewUserLogsIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_register).performClick();
        Intent toQuick = shadowOf(login).getNextStartedActivityForResult().intent;
        RegisterQuickActivity quick = open(RegisterQuickActivity.class, toQuick);

        // A registered number is refused by the server.
        type(quick, R.id.user_mobile, MOBILE);
        quick.findViewById(R.id.btn_submit).performClick();
        TestServer.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("该手机号码已经存在！", ShadowToast.getTextOfLatestToast());

        String mobile = newMobile();
        type(quick, R.id.user_mobile, mobile);
        quick.findViewById(R.id.btn_submit).performClick();
        TestServer.waitFor(() -> shadowOf(quick).peekNextStartedActivityForResult() != null);
        Intent toSet = shadowOf(quick).getNextStartedActivityForResult().intent;
        VerifyCode code = (VerifyCode) toSet.getSerializableExtra("code");
        assertEquals(server.data().users().sentCode(mobile), code.getVerifyCode());
        RegisterPsdSetActivity set = open(RegisterPsdSetActivity.class, toSet);

        type(set, R.id.validation_code, code.getVerifyCode());
        type(set, R.id.user_name, "新球友");
        set.findViewById(R.id.btn_submit).performClick();
        assertEquals(set.getString(R.string.empty_validate), error(set, R.id.pass_word));
        type(set, R.id.pass_word, "abc123");
        type(set, R.id.pass_word_again, "abc124");
        set.findViewById(R.id.btn_submit).performClick();
        assertEquals(set.getString(R.string.psd_confirm_validate), error(set, R.id.pass_word_again));
        type(set, R.id.pass_word_again, "abc123");
        set.findViewById(R.id.btn_submit).performClick();
        TestServer.waitFor(set::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());

        // Back through the screens that asked: the registration counts as a login.
        shadowOf(quick).receiveResult(toSet, Activity.RESULT_OK, null);
        assertTrue(quick.isFinishing());
        shadowOf(login).receiveResult(toQuick, shadowOf(quick).getResultCode(), null);
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("新球友", users.getCurrentUser().getRealName());

        users.loginOut();
        assertTrue(logIn(mobile, "abc123").isFinishing());
        assertEquals(mobile, users.getCurrentUser().getUsername());
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        String mobile = newMobile();
        server.data().users().register(mobile, "oldpass1", "忘记密码");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_forget).performClick();
        Intent toBack = shadowOf(login).getNextStartedActivityForResult().intent;
        PsdBackActivity back = open(PsdBackActivity.class, toBack);

        type(back, R.id.user_mobile, mobile);
        back.findViewById(R.id.btn_send).performClick();
        TestServer.waitFor(() -> "验证码获取成功！".equals(ShadowToast.getTextOfLatestToast()));
        String code = server.data().users().sentCode(mobile);
        type(back, R.id.validation_code, code + "1");
        back.findViewById(R.id.btn_submit).performClick();
        assertEquals("验证码不正确，请确认！", ShadowToast.getTextOfLatestToast());
        type(back, R.id.validation_code, code);
        back.findViewById(R.id.btn_submit).performClick();
        Intent toNew = shadowOf(back).getNextStartedActivityForResult().intent;
        assertEquals(mobile, toNew.getStringExtra("mobile"));

        PasbackNewActivity fresh = open(PasbackNewActivity.class, toNew);
        type(fresh, R.id.pass_word, "newpass1");
        type(fresh, R.id.pass_word_again, "newpass1");
        fresh.findViewById(R.id.btn_submit).performClick();
        TestServer.waitFor(fresh::isFinishing);
        shadowOf(back).receiveResult(toNew, shadowOf(fresh).getResultCode(), null);
        shadowOf(login).receiveResult(toBack, shadowOf(back).getResultCode(), null);
        assertEquals("密码已重置，请用新密码登录！", ShadowToast.getTextOfLatestToast());

        logIn(mobile, "oldpass1");
        assertEquals("密码错误！", ShadowToast.getTextOfLatestToast());
        assertTrue(logIn(mobile, "newpass1").isFinishing());
    }

    @Test
    public void passwordIsChangedFromTheProfile() throws Exception {
        String mobile = signIn("oldpass1");
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        info.findViewById(R.id.psd_update_view).performClick();
        PsdModifyActivity modify = open(PsdModifyActivity.class, shadowOf(info).getNextStartedActivity());

        type(modify, R.id.password_old, "notmine1");
        type(modify, R.id.pass_word, "newpass1");
        type(modify, R.id.pass_word_again, "newpass1");
        ShadowToast.reset();
        modify.findViewById(R.id.btn_submit).performClick();
        TestServer.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("原密码不正确！", ShadowToast.getTextOfLatestToast());

        type(modify, R.id.password_old, "oldpass1");
        modify.findViewById(R.id.btn_submit).performClick();
        TestServer.waitFor(modify::isFinishing);
        users.loginOut();
        assertTrue(logIn(mobile, "newpass1").isFinishing());
    }
}
