/*
 * Drives the account screens under Robolectric against the stub server that setUp starts, and
 * checks both what the screens show and what the server stores. Each flow types into EditTexts and
 * clicks views, then hands every started Intent to open, which checks the target before building
 * the next screen. Screens started for a result are closed out by passing each child's result back
 * with receiveResult, innermost first. Replies arrive asynchronously, so each step waits with
 * TestServer.waitFor on a toast, a finishing screen or an adapter count before asserting.
 */
package com.torvolio.gqt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torvolio.gqt.model.Player;
import com.torvolio.gqt.model.PushMessage;

import com.torvolio.gqt.model.User;
import com.torvolio.gqt.model.VerifyCode;
import com.torvolio.gqt.server.StubServer;
import com.torvolio.gqt.services.UserServiceImpl;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The account: log in, register, passwords, the me tab, the profile, players, feedback and push,
 * each from the screen that starts it, against the stub server. Seed user: 13800000001 / 123456.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    static final String MOBILE = "13800000001";
    static final String PASSWORD = "123456";

    /**
     * Lets tests seed records and read back what the app sent, independently of the screens.
     */
    private StubServer server;
    /**
     * Tests read the logged-in user from here after a screen logs in, so it has to reflect what
     * the screens store.
     */
    private UserServiceImpl users;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        users = UserServiceImpl.getInstance(RuntimeEnvironment.getApplication());
        // Every test starts with no current user, whatever an earlier test left saved.
        users.loginOut();
    }

    /**
     * Sets the text directly, with no key events; a view that is not an EditText fails with
     * ClassCastException.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Starts the screen from the intent its starter put, as the app would. */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Fails early when a click started some other screen, instead of quietly building the
        // wrong activity from the intent.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() runs create, start and resume, so the screen is in the state a user would see
        // it.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Logs the seed user in through the login screen; returns that screen. */
    static LoginActivity logIn(String mobile, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_mobile, mobile);
        type(login, R.id.login_password, password);
        // Cleared so that the wait below cannot be met by a toast left from an earlier step.
        ShadowToast.reset();
        login.findViewById(R.id.login_submit).performClick();
        // Returns on either outcome: success finishes the screen, failure shows the server's
        // message as a toast; callers tell them apart with isFinishing or the toast text.
        TestServer.waitFor(() -> login.isFinishing() || ShadowToast.getLatestToast() != null);
        return login;
    }

    @Test
    public void meTabOpensLoginWhichKeepsTheUserAcrossRestarts() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_user).performClick();
        main.findViewById(R.id.user_photo).performClick();
        // setUp logged out, so the photo on the me tab asks for the login screen.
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
        // A successful login finishes the screen with RESULT_OK for whoever started it.
        TestServer.waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        String token = users.getCurrentUser().getToken();
        // The token the app kept must map on the server to the seed user's record.
        assertEquals("张明", server.data().users().byToken(token).get("realName").getAsString());

        // A restart: the copy in memory is gone, the saved one is read back.
        users.setCurrentUser(null);
        // Username, id and token are all checked, so the saved copy has to hold each of them, not
        // just some user.
        User saved = users.getCurrentUser();
        assertEquals(MOBILE, saved.getUsername());
        assertEquals(Long.valueOf(1), saved.getId());
        assertEquals(token, saved.getToken());
    }

    /**
     * Added to the clock so that two calls in the same microsecond still give different numbers.
     */
    private static int serial;

    /** A mobile number no user has yet. */
    static String newMobile() {
        // nanoTime/1000 is in microseconds; the modulo keeps the last eight digits and %08d pads
        // them, e.g. 123456789012 plus serial 3 gives 56789015 and so 13956789015, eleven digits;
        // the 139 prefix never matches the seed user's 138.
        return String.format("139%08d", (System.nanoTime() / 1000 + serial++) % 100000000);
    }

    /** A user made on the server and logged in through the login screen. */
    private String signIn(String password) throws Exception {
        // Registration goes straight to the server, so only the login screen is exercised, and the
        // assert stops the test here if that login fails.
        String mobile = newMobile();
        server.data().users().register(mobile, password, "测试用户");
        assertTrue(logIn(mobile, password).isFinishing());
        return mobile;
    }

    /**
     * Returns the inline error on the field, or null when there is none; used for checks that
     * reject input before any request.
     */
    private static String error(Activity activity, int id) {
        CharSequence error = ((EditText) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    @Test
    public void registerFromLoginChecksTheRulesAndTheNewUserLogsIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_register).performClick();
        // getNext... removes the intent from the queue, so later calls see only newer starts.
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
        // peek rather than get, so the wait does not consume the intent the next line takes.
        TestServer.waitFor(() -> shadowOf(quick).peekNextStartedActivityForResult() != null);
        Intent toSet = shadowOf(quick).getNextStartedActivityForResult().intent;
        // The reply names the number; the code goes only by SMS and the server checks it.
        VerifyCode reply = (VerifyCode) toSet.getSerializableExtra("code");
        assertEquals(mobile, reply.getMobile());
        assertNull(reply.getVerifyCode());
        // The code comes from the server's record of what it sent, as a user would read it from
        // the SMS.
        String code = server.data().users().sentCode(mobile);
        RegisterPsdSetActivity set = open(RegisterPsdSetActivity.class, toSet);

        type(set, R.id.validation_code, code);
        type(set, R.id.user_name, "新球友");
        set.findViewById(R.id.btn_submit).performClick();
        // With the password empty the check fails before any request, so the error is asserted
        // without a wait.
        assertEquals(set.getString(R.string.empty_validate), error(set, R.id.pass_word));
        type(set, R.id.pass_word, "abc123");
        type(set, R.id.pass_word_again, "abc124");
        set.findViewById(R.id.btn_submit).performClick();
        assertEquals(set.getString(R.string.psd_confirm_validate), error(set, R.id.pass_word_again));
        type(set, R.id.pass_word_again, "abc123");
        // Appending a digit makes the code wrong whatever the sent code is.
        type(set, R.id.validation_code, code + "1");
        ShadowToast.reset();
        set.findViewById(R.id.btn_submit).performClick();
        TestServer.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("验证码不正确，请确认！", ShadowToast.getTextOfLatestToast());
        // A refused code must not create the account: the number is still free on the server.
        assertTrue(server.data().users().isFree(mobile));
        type(set, R.id.validation_code, code);
        set.findViewById(R.id.btn_submit).performClick();
        TestServer.waitFor(set::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());

        // Back through the screens that asked: the registration counts as a login.
        shadowOf(quick).receiveResult(toSet, Activity.RESULT_OK, null);
        // The quick screen finishes on RESULT_OK from the password screen, and its own result code
        // is then handed up to the login screen.
        assertTrue(quick.isFinishing());
        shadowOf(login).receiveResult(toQuick, shadowOf(quick).getResultCode(), null);
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // The name typed on the password screen is the logged-in user's real name with no separate
        // login.
        assertEquals("新球友", users.getCurrentUser().getRealName());

        users.loginOut();
        // A fresh login with the chosen password shows that the server stored it.
        assertTrue(logIn(mobile, "abc123").isFinishing());
        assertEquals(mobile, users.getCurrentUser().getUsername());
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        String mobile = newMobile();
        // A known old password lets the end of the test show it no longer works.
        server.data().users().register(mobile, "oldpass1", "忘记密码");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_forget).performClick();
        Intent toBack = shadowOf(login).getNextStartedActivityForResult().intent;
        PsdBackActivity back = open(PsdBackActivity.class, toBack);

        type(back, R.id.user_mobile, mobile);
        back.findViewById(R.id.btn_send).performClick();
        // Waits for this exact text, since another toast may already be showing.
        TestServer.waitFor(() -> "验证码获取成功！".equals(ShadowToast.getTextOfLatestToast()));
        String code = server.data().users().sentCode(mobile);
        // A mistyped code goes with the new password; the server refuses it and the user goes back.
        type(back, R.id.validation_code, code + "1");
        back.findViewById(R.id.btn_submit).performClick();
        // No wait is needed: moving to the new-password screen does not check the code; only the
        // reply to the reset refuses it.
        Intent toNew = shadowOf(back).getNextStartedActivityForResult().intent;
        PasbackNewActivity fresh = open(PasbackNewActivity.class, toNew);
        type(fresh, R.id.pass_word, "newpass1");
        type(fresh, R.id.pass_word_again, "newpass1");
        ShadowToast.reset();
        fresh.findViewById(R.id.btn_submit).performClick();
        TestServer.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("验证码不正确，请确认！", ShadowToast.getTextOfLatestToast());
        // A cancel returned to the code screen keeps it open for a second try.
        shadowOf(back).receiveResult(toNew, Activity.RESULT_CANCELED, null);

        type(back, R.id.validation_code, code);
        back.findViewById(R.id.btn_submit).performClick();
        toNew = shadowOf(back).getNextStartedActivityForResult().intent;
        // The number reaches the new-password screen as the mobile extra.
        assertEquals(mobile, toNew.getStringExtra("mobile"));
        fresh = open(PasbackNewActivity.class, toNew);
        type(fresh, R.id.pass_word, "newpass1");
        type(fresh, R.id.pass_word_again, "newpass1");
        fresh.findViewById(R.id.btn_submit).performClick();
        TestServer.waitFor(fresh::isFinishing);
        // Each finished screen's result code goes to the screen that started it; the login screen
        // then shows the reset message.
        shadowOf(back).receiveResult(toNew, shadowOf(fresh).getResultCode(), null);
        shadowOf(login).receiveResult(toBack, shadowOf(back).getResultCode(), null);
        assertEquals("密码已重置，请用新密码登录！", ShadowToast.getTextOfLatestToast());

        // logIn returns on failure too, so the old password's refusal is read from the toast.
        logIn(mobile, "oldpass1");
        assertEquals("密码错误！", ShadowToast.getTextOfLatestToast());
        assertTrue(logIn(mobile, "newpass1").isFinishing());
    }

    @Test
    public void passwordIsChangedFromTheProfile() throws Exception {
        String mobile = signIn("oldpass1");
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        info.findViewById(R.id.psd_update_view).performClick();
        // The change-password row uses a plain start, not a start for a result.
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
        // The new password only counts once a fresh login with it succeeds after logging out.
        users.loginOut();
        assertTrue(logIn(mobile, "newpass1").isFinishing());
    }

    /** MainActivity with the me tab shown. */
    private static ActivityController<MainActivity> meTabScreen() {
        // The controller is returned so a caller can pause and resume the screen.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.main_tab_user).performClick();
        return controller;
    }

    /**
     * Just the activity, for tests that need no lifecycle calls.
     */
    private static MainActivity meTab() {
        return meTabScreen().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void meTabShowsTheUserMessagesInviteCodeAndLinks() throws Exception {
        logIn(MOBILE, PASSWORD);
        String token = users.getCurrentUser().getToken();
        int unread = server.data().users().unreadMessages(token);
        // The seed user must have unread messages on the server, or the badge check has nothing to
        // show.
        assertTrue(unread > 0);
        ActivityController<MainActivity> screen = meTabScreen();
        MainActivity main = screen.get();
        // The badge only shows once the count comes back, hence the wait for it to turn visible.
        TestServer.waitFor(() -> main.findViewById(R.id.message_number).getVisibility() == View.VISIBLE);
        assertEquals(String.valueOf(unread), text(main, R.id.message_number));
        assertEquals("张明", text(main, R.id.user_name));

        main.findViewById(R.id.view_user_message).performClick();
        UserMessageActivity messages = open(UserMessageActivity.class, shadowOf(main).getNextStartedActivity());
        ListView list = (ListView) messages.findViewById(R.id.message_list);
        // Two is the number of messages the stub server holds for this user; the first is checked
        // by title.
        TestServer.waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("订单确认", ((PushMessage) list.getAdapter().getItem(0)).getTitle());
        // Read now: back on the tab the count is gone.
        screen.pause().resume();
        // Any state other than VISIBLE passes, so GONE and INVISIBLE both count as hidden.
        TestServer.waitFor(() -> main.findViewById(R.id.message_number).getVisibility() != View.VISIBLE);

        main.findViewById(R.id.user_photo).performClick();
        assertEquals(UserInfoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.view_user_friend).performClick();
        assertEquals(UserFriendsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.service_call).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        // ACTION_DIAL only opens the dialer with the number, so no call permission is involved.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        main.findViewById(R.id.view_set).performClick();
        SettingActivity settings = open(SettingActivity.class, shadowOf(main).getNextStartedActivity());
        // The two arrays match by index: each link must open the screen at the same position.
        int[] links = {R.id.setting_about, R.id.setting_feedback, R.id.setting_agreement};
        Class<?>[] screens = {AboutUseActivity.class, AboutFeedback.class, AgreementActivity.class};
        for (int i = 0; i < links.length; i++) {
            settings.findViewById(links[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        }

        // The invite code of a new user: empty is refused, a member's mobile is kept.
        String mobile = signIn("invite1");
        // A new me tab is built so it loads the user just signed in, not the seed user shown
        // earlier.
        MainActivity fresh = meTab();
        fresh.findViewById(R.id.view_invitation_code).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming with the field empty is refused on the device with a toast, before any
        // request.
        dialog.findViewById(R.id.dialog_right_btn).performClick();
        assertEquals("请输入邀请码！", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.invite_code_editor)).setText(MOBILE);
        dialog.findViewById(R.id.dialog_right_btn).performClick();
        TestServer.waitFor(() -> "邀请码设置成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The server keeps the typed mobile as the new user's invite code.
        assertEquals(MOBILE, server.data().users().byToken(users.getCurrentUser().getToken())
                .get("inviteCode").getAsString());
        // Once a code is set, tapping the row again toasts the inviter's number.
        fresh.findViewById(R.id.view_invitation_code).performClick();
        assertEquals("您邀请人的手机号是" + MOBILE, ShadowToast.getTextOfLatestToast());
        assertEquals(mobile, users.getCurrentUser().getUsername());

        // A token the server does not know is refused with its message.
        users.getCurrentUser().setToken("unknown-token");
        // Only the in-memory token is changed, and the message screen's first request has to come
        // back with the server's login-required message.
        Robolectric.buildActivity(UserMessageActivity.class).setup();
        TestServer.waitFor(() -> "请先登录！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void profileChangesReachTheServerAndTheMeTab() throws Exception {
        String before = signIn("profile1");
        String token = users.getCurrentUser().getToken();
        JsonObject order = new JsonObject();
        order.addProperty("user", before);
        // An order tied to the old number lets the end of the test check that orders follow a
        // number change.
        server.data().orders().addOrder(order);
        MainActivity main = meTab();
        main.findViewById(R.id.user_photo).performClick();
        UserInfoActivity info = open(UserInfoActivity.class, shadowOf(main).getNextStartedActivity());

        info.findViewById(R.id.user_name_view).performClick();
        AlertDialog nameDialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) nameDialog.findViewById(R.id.user_name_editor)).setText("改过的名字");
        nameDialog.findViewById(R.id.dialog_right_btn).performClick();
        TestServer.waitFor(() -> "改过的名字".equals(text(info, R.id.user_name)));

        info.findViewById(R.id.user_sex_view).performClick();
        // Item 1 of the sex list is stored on the server as "1", checked further down.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        TestServer.waitFor(() -> "女".equals(text(info, R.id.user_sex)));

        info.findViewById(R.id.user_birthday_view).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, so 2 is March, and the screen shows 1990-3-7
        // without zero padding.
        date.updateDate(1990, 2, 7);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.waitFor(() -> "1990-3-7".equals(text(info, R.id.user_birthday)));

        // The photo: the gallery's pick, then the crop's bitmap, uploaded as a file.
        info.findViewById(R.id.user_photo_view).performClick();
        info.findViewById(R.id.btn_from_store).performClick();
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picked content Uri must be handed unchanged to the crop request.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Uri.parse("content://media/1"), crop.getData());
        // The camera writes its picture to the file it is given, which is then cropped. Android
        // hands the file to the device's media scanner first.
        Robolectric.buildContentProvider(MediaScanner.class).create(MediaStore.AUTHORITY);
        info.findViewById(R.id.btn_from_take).performClick();
        Intent camera = shadowOf(info).getNextStartedActivityForResult().intent;
        // The camera file's path is known only from what the scanner recorded while the camera
        // intent was being prepared.
        File shot = new File(MediaScanner.scanned);
        // A 40 by 40 JPEG is written to that file so the crop request points at a real image.
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90,
                new FileOutputStream(shot));
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
        crop = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Uri.fromFile(shot), crop.getData());
        Bitmap cropped = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        // The crop result carries its bitmap in the "data" extra, which the app uploads.
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        // The wait ends once the upload reply has given the user an avatar; the server keeps it
        // under an avatar/ path.
        TestServer.waitFor(() -> users.getCurrentUser().getAvatar() != null);
        JsonObject stored = server.data().users().byToken(token);
        assertTrue(stored.get("avatar").getAsString().startsWith("avatar/"));
        assertEquals("1", stored.get("sex").getAsString());
        assertEquals("1990-3-7", stored.get("birthday").getAsString());

        info.findViewById(R.id.user_mobile_view).performClick();
        Intent toMobile = shadowOf(info).getNextStartedActivityForResult().intent;
        UserMobileModifyActivity modify = open(UserMobileModifyActivity.class, toMobile);
        String mobile = newMobile();
        type(modify, R.id.mobile_new, mobile);
        modify.findViewById(R.id.mobile_send).performClick();
        TestServer.waitFor(() -> "验证码获取成功！".equals(ShadowToast.getTextOfLatestToast()));
        // Appending a digit gives a wrong code, so the number must not change yet.
        type(modify, R.id.mobile_code, server.data().users().sentCode(mobile) + "1");
        modify.findViewById(R.id.mobile_submit).performClick();
        TestServer.waitFor(() -> "验证码不正确，请确认！".equals(ShadowToast.getTextOfLatestToast()));
        type(modify, R.id.mobile_code, server.data().users().sentCode(mobile));
        modify.findViewById(R.id.mobile_submit).performClick();
        TestServer.waitFor(modify::isFinishing);
        // Passing the result back is what makes the info screen show the new number.
        shadowOf(info).receiveResult(toMobile, shadowOf(modify).getResultCode(), null);
        assertEquals(mobile, text(info, R.id.user_mobile));
        // On the server the username is the mobile, so it changes with the number.
        assertEquals(mobile, server.data().users().byToken(token).get("username").getAsString());
        // The user's orders go along with the new number.
        assertEquals(1, server.data().orders().list(token, "0", "").size());

        MainActivity again = meTab();
        // A new tab shows the changed name, so it reached the user kept by the app and not only
        // the info screen.
        assertEquals("改过的名字", text(again, R.id.user_name));

        info.findViewById(R.id.btn_logout).performClick();
        // Logout is confirmed with the negative button; idling the main looper lets the posted
        // click run before the checks.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(users.getCurrentUser());
        assertEquals(LoginActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        assertTrue(info.isFinishing());
    }

    @Test
    public void partnersAreAddedRenamedAndDeleted() throws Exception {
        signIn("friend1");
        String token = users.getCurrentUser().getToken();
        // A partner added on the server before the list opens gives it one row to start with.
        server.data().users().addPlayer(token, "小张");
        MainActivity main = meTab();
        main.findViewById(R.id.view_user_friend).performClick();
        UserFriendsActivity friends = open(UserFriendsActivity.class, shadowOf(main).getNextStartedActivity());
        ListView list = (ListView) friends.findViewById(R.id.listview);
        // The list first shows the partner the user has; an add is tried only after that load.
        TestServer.waitFor(() -> list.getAdapter().getCount() == 1);

        friends.findViewById(R.id.btn_add).performClick();
        // An empty name is refused with an inline error, before any request.
        assertEquals("球友姓名不能为空！", error(friends, R.id.user_player_name));
        type(friends, R.id.user_player_name, "老王");
        friends.findViewById(R.id.btn_add).performClick();
        TestServer.waitFor(() -> list.getAdapter().getCount() == 2);

        // getView with no convertView builds a fresh row, whose edit button starts the editor for
        // that row's player.
        list.getAdapter().getView(1, null, list).findViewById(R.id.player_item_edit).performClick();
        Intent toEdit = shadowOf(friends).getNextStartedActivityForResult().intent;
        assertEquals("老王", ((Player) toEdit.getSerializableExtra("player")).getName());
        PlayerEditorActivity editor = open(PlayerEditorActivity.class, toEdit);
        type(editor, R.id.player_name, "老李");
        editor.findViewById(R.id.top_right_btn).performClick();
        TestServer.waitFor(editor::isFinishing);
        // The result intent is passed back with the code, as a real return would carry it.
        shadowOf(friends).receiveResult(toEdit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        TestServer.waitFor(() -> "老李".equals(((Player) list.getAdapter().getItem(1)).getName()));

        list.getAdapter().getView(1, null, list).findViewById(R.id.player_item_edit).performClick();
        toEdit = shadowOf(friends).getNextStartedActivityForResult().intent;
        PlayerEditorActivity remover = open(PlayerEditorActivity.class, toEdit);
        remover.findViewById(R.id.btn_delete).performClick();
        TestServer.waitFor(remover::isFinishing);
        // A removal is reported as "delete" in the result intent, and the list must then drop the
        // row.
        assertEquals("delete", shadowOf(remover).getResultIntent().getStringExtra("result"));
        shadowOf(friends).receiveResult(toEdit, shadowOf(remover).getResultCode(), shadowOf(remover).getResultIntent());
        TestServer.waitFor(() -> list.getAdapter().getCount() == 1);
        // The server also keeps only the one partner that was there before.
        assertEquals(1, server.data().users().players(token).size());
    }

    @Test
    public void feedbackIsSentFromSettingsAndAboutOpens() throws Exception {
        signIn("feedback1");
        String token = users.getCurrentUser().getToken();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.setting_feedback).performClick();
        AboutFeedback feedback = open(AboutFeedback.class, shadowOf(settings).getNextStartedActivity());

        feedback.findViewById(R.id.btn_submit).performClick();
        // Empty content fails on the device with no request, so no wait is needed.
        assertEquals(feedback.getString(R.string.empty_validate), error(feedback, R.id.feedback_content));
        type(feedback, R.id.feedback_content, "希望增加夜场");
        feedback.findViewById(R.id.btn_submit).performClick();
        // The screen finishes only after a successful reply, then the thanks toast shows.
        TestServer.waitFor(feedback::isFinishing);
        assertEquals("反馈成功，感谢您的支持！", ShadowToast.getTextOfLatestToast());
        // The first entry of the user's feedbacks array on the server is the text typed.
        assertEquals("希望增加夜场", server.data().users().byToken(token).getAsJsonArray("feedbacks").get(0).getAsString());

        settings.findViewById(R.id.setting_about).performClick();
        AboutUseActivity about = open(AboutUseActivity.class, shadowOf(settings).getNextStartedActivity());
        assertTrue(text(about, R.id.top_title_view).startsWith("关于"));
    }

    /**
     * Limits the broadcast to the app's own package, then idles the main looper so the receiver
     * has run before the caller checks.
     */
    private static void push(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(intent.setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds the broadcast the push service sends after binding, with the method, user_id and
     * channel_id extras the receiver reads.
     */
    private static Intent bind(String userId, String channelId) {
        return new Intent("com.baidu.android.pushservice.action.RECEIVE").putExtra("method", "method_bind")
                .putExtra("user_id", userId).putExtra("channel_id", channelId);
    }

    @Test
    public void pushIdsReachTheServerForTheLoggedInUser() throws Exception {
        // Bound before anyone logs in: kept on the device, sent with the login.
        push(bind("push-user-1", "channel-1"));
        // The channel is stored on the device before any login.
        assertEquals("channel-1", users.getChannelId());
        signIn("pushed1");
        String token = users.getCurrentUser().getToken();
        // The ids go up with the login, so the wait ends once the server's user record has a push
        // entry.
        TestServer.waitFor(() -> server.data().users().byToken(token).has("push"));
        assertEquals("push-user-1", server.data().users().byToken(token).getAsJsonObject("push").get("userId").getAsString());

        // Bound again while logged in: the receiver sends the new ids itself.
        push(bind("push-user-2", "channel-2"));
        // The user id and channel id are both sent again, and the wait watches the channel.
        TestServer.waitFor(() -> "channel-2".equals(
                server.data().users().byToken(token).getAsJsonObject("push").get("channelId").getAsString()));
        // Rebinding must leave the login alone: the token is unchanged.
        assertEquals(token, users.getCurrentUser().getToken());
    }

    /** The device's media scanner: keeps the path of the file it is asked to scan. */
    public static class MediaScanner extends ContentProvider {
        /**
         * Static because Robolectric builds the provider and the test has no reference to it; only
         * the last call's arg is kept.
         */
        static String scanned;

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // arg is the path of the file the app asks to have scanned.
            scanned = arg;
            Bundle out = new Bundle();
            // The Uri returned under EXTRA_STREAM is what the caller receives as the scanned
            // file's content Uri.
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
            return out;
        }

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as ready to take calls.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The test only needs call; the other operations return null or 0.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
