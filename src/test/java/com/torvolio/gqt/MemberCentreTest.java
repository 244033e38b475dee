/*
 * Tests the member-centre screens against the stub server. Each test logs in through
 * AccountTest.logIn when it needs a member, opens screens with the intents their parent screens
 * start, and checks both what a screen shows and what the server stored through server.data().
 * setUp forgets any saved user in the long-lived singletons and clears toasts, so no earlier login
 * or message leaks in. Asynchronous work is awaited by polling a screen's task field back to null,
 * its loading bar to GONE, or isFinishing. Tests that change a seed member's name or password
 * write the seed value back at the end.
 */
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
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torvolio.gqt.manager.AccountManager;
import com.torvolio.gqt.server.StubServer;
import com.torvolio.gqt.services.UserServiceImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * The older member centre: profile, passwords, feedback, about, collections, orders, points,
 * messages and SMS share, each from the screen that starts it, against the stub server. Seed
 * member 1 is 13800000001 / 123456 (two collections, 70 points in two kinds); member 2,
 * 13800000002 / 654321, has one message.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberCentreTest {

    private StubServer server;
    /**
     * The user service for this test's application, used to read and clear the current user.
     */
    private UserServiceImpl users;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // The singletons outlive a test's application, and AccountManager reads the user through
        // the first one's: forget the saved user in both.
        AccountManager.getInstance(RuntimeEnvironment.getApplication()).getCurrentUser();
        UserServiceImpl.getInstance(null).loginOut();
        users = UserServiceImpl.getInstance(RuntimeEnvironment.getApplication());
        users.loginOut();
        // Clears toasts from earlier tests, so a toast assertion only sees this test's toasts.
        ShadowToast.reset();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Checks the target class first, so a wrong screen fails here and not later at a cast.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static <T extends Activity> T openFrom(Activity from, int button, Class<T> type) {
        from.findViewById(button).performClick();
        // Builds the screen from the intent the button click queued, extras included.
        return open(type, shadowOf(from).getNextStartedActivity());
    }

    /** The profile of the logged-in seed member, loaded. */
    private static MemberInfoActivity profile() throws Exception {
        // Logs in before the profile is built, because the profile loads the current user when it
        // is created.
        AccountTest.logIn(AccountTest.MOBILE, AccountTest.PASSWORD);
        MemberInfoActivity info = Robolectric.buildActivity(MemberInfoActivity.class).setup().get();
        // The loading bar turning GONE marks the end of the profile load.
        TestServer.waitFor(() -> info.loadingBar.getVisibility() == View.GONE);
        return info;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void waitForList(ListView list) throws Exception {
        // The adapter is set only when the load answers.
        TestServer.waitFor(() -> list.getAdapter() != null);
    }

    private static String row(ListView list, int position) {
        Object item = list.getAdapter().getItem(position);
        // Map rows give their "title" value; any other row gives its toString().
        return item instanceof Map ? (String) ((Map<?, ?>) item).get("title") : item.toString();
    }

    private JsonObject seedUser(String mobile) {
        // Linear search through the seeded users by username; a missing mobile number throws an
        // AssertionError and fails the test.
        for (JsonObject u : server.data().list("users")) {
            if (u.get("username").getAsString().equals(mobile)) {
                return u;
            }
        }
        throw new AssertionError("no user " + mobile);
    }

    @Test
    public void profileShowsTheMemberUploadsAvatarRenamesAndLogsOut() throws Exception {
        MemberInfoActivity info = profile();
        assertEquals("张明", text(info, R.id.mi_userName));
        assertEquals("13800000001", text(info, R.id.mi_mobile));
        assertEquals("70", text(info, R.id.mi_integral));
        // The counts are the server's: compare with its store.
        JsonObject member = server.data().members().member("1");
        assertEquals(member.get("collectionCount").getAsString(), text(info, R.id.mi_collection));
        assertEquals(member.get("orderCount").getAsString(), text(info, R.id.mi_orders));

        // Avatar: gallery (second item), then the crop screen hands back a bitmap.
        info.findViewById(R.id.mi_avatar).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent gallery = shadowOf(info).getNextStartedActivityForResult().intent;
        // The gallery result carries a content URI, which makes the screen start the crop step for
        // a result.
        shadowOf(info).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/7")));
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // A 54 by 54 bitmap stands in for what the crop screen returns in the "data" extra.
        Bitmap picture = Bitmap.createBitmap(54, 54, Bitmap.Config.ARGB_8888);
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", picture));
        // The upload task field goes back to null when the upload finishes.
        TestServer.waitFor(() -> info.avatarUploadTask == null);
        assertTrue(server.data().members().member("1").get("avatar").getAsString().endsWith(".jpg"));

        // Nickname.
        info.findViewById(R.id.mi_userName).performClick();
        // The nickname dialog's view is the EditText that the new name is typed into.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText("张小明");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.waitFor(() -> text(info, R.id.mi_userName).equals("张小明"));
        assertEquals("张小明", seedUser(AccountTest.MOBILE).get("realName").getAsString());
        // The local user is updated as well as the server's copy.
        assertEquals("张小明", users.getCurrentUser().getRealName());
        // Writes the seed name back through the member's token.
        server.data().users().update(users.getCurrentUser().getToken(), "realName", "张明");

        // Back starts MainActivity and does not just finish the profile.
        info.findViewById(R.id.mi_back).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());

        // Logout.
        info.findViewById(R.id.mi_logout).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the logout confirmation posted to the main looper, so the login screen has
        // been started before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        assertNull(users.getCurrentUser());
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void changePasswordChecksTheFieldsThenChangesItOnTheServer() throws Exception {
        // Member 2 is used here, and this test changes its password.
        AccountTest.logIn("13800000002", "654321");
        MemberInfoActivity info = Robolectric.buildActivity(MemberInfoActivity.class).setup().get();
        ChangePsdActivity change = openFrom(info, R.id.mi_modify_pws, ChangePsdActivity.class);
        type(change, R.id.old_psd, "654321");
        type(change, R.id.new_psd, "abcdef");
        type(change, R.id.confirm_psd, "abcdeg");
        change.findViewById(R.id.save).performClick();
        // A mismatched confirmation is caught on the screen with an error on the confirm field, so
        // no request is sent.
        assertEquals(change.getString(R.string.error_notsame_password), change.confirmPsdInput.getError().toString());

        type(change, R.id.old_psd, "wrong1");
        type(change, R.id.confirm_psd, "abcdef");
        change.findViewById(R.id.save).performClick();
        // A wrong old password is only found by the server, so the test waits for the task to end
        // before reading the toast.
        TestServer.waitFor(() -> change.changeTask == null);
        assertEquals("原密码不正确！", ShadowToast.getTextOfLatestToast());

        type(change, R.id.old_psd, "654321");
        // The IME done action on the confirm field submits the form just like the save button.
        change.confirmPsdInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        TestServer.waitFor(change::isFinishing);
        assertEquals("abcdef", seedUser("13800000002").get("password").getAsString());
        // Changes the password back on the server with the member's token.
        server.data().users().changePassword(users.getCurrentUser().getToken(), "abcdef", "654321");
    }

    @Test
    public void resetPasswordTextsANewOneToAKnownUser() throws Exception {
        // Registers a new user, so the reset changes only this user's password.
        server.data().users().register("13800000012", "111111", "测试");
        FindPsdActivity find = Robolectric.buildActivity(FindPsdActivity.class).setup().get();
        find.findViewById(R.id.ok).performClick();
        // An empty name gets a field error with no request.
        assertEquals(find.getString(R.string.error_field_required), find.userNameInput.getError().toString());

        type(find, R.id.find_pws_userName, "13800000099");
        find.findViewById(R.id.ok).performClick();
        // An unknown number is rejected by the server, and the toast is read after the task ends.
        TestServer.waitFor(() -> find.resetTask == null);
        assertEquals("该用户不存在！", ShadowToast.getTextOfLatestToast());

        type(find, R.id.find_pws_userName, "13800000012");
        find.findViewById(R.id.ok).performClick();
        TestServer.waitFor(find::isFinishing);
        assertEquals("新密码已通过短信发送到您的手机！", ShadowToast.getTextOfLatestToast());
        JsonArray sent = server.data().members().sent();
        // The newest entry in the server's sent list is the reset text.
        JsonObject sms = sent.get(sent.size() - 1).getAsJsonObject();
        assertEquals("13800000012", sms.get("mobile").getAsString());
        String password = seedUser("13800000012").get("password").getAsString();
        // The texted password is the one the server now stores.
        assertTrue(sms.get("text").getAsString().contains(password));
        // Logs in against the store with the texted password.
        server.data().users().login("13800000012", password);
    }

    @Test
    public void feedbackIsRequiredThenStoredForTheUser() throws Exception {
        MemberInfoActivity info = profile();
        FeedBackActivity feedback = openFrom(info, R.id.feedback_view, FeedBackActivity.class);
        feedback.findViewById(R.id.ok).performClick();
        // Empty feedback gets a field error and is not sent.
        assertEquals(feedback.getString(R.string.error_field_required), feedback.commentInput.getError().toString());

        type(feedback, R.id.edit_commit, "希望增加更多球场");
        feedback.findViewById(R.id.ok).performClick();
        TestServer.waitFor(feedback::isFinishing);
        JsonArray stored = seedUser(AccountTest.MOBILE).getAsJsonArray("feedbacks");
        // The feedback is added at the end of the member's stored feedbacks.
        assertEquals("希望增加更多球场", stored.get(stored.size() - 1).getAsString());
    }

    @Test
    public void aboutPagesShowTheirTextsAndTheAgreementItsPage() throws Exception {
        MemberInfoActivity info = profile();
        AboutUsActivity about = openFrom(info, R.id.about_us_view, AboutUsActivity.class);
        AboutInfoActivity first = openFrom(about, R.id.item_about_tyt, AboutInfoActivity.class);
        // Each about item opens the same screen with its own title and text.
        assertEquals(first.getString(R.string.item_about_tyt), text(first, R.id.title));
        assertTrue(text(first, R.id.txt_tyt).startsWith("本应用的部分服务由合作伙伴提供"));
        AboutInfoActivity second = openFrom(about, R.id.item_about_gqt, AboutInfoActivity.class);
        assertTrue(text(second, R.id.txt_tyt).startsWith("GQT是一款高尔夫服务应用"));

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        AgreementActivity agreement = openFrom(settings, R.id.setting_agreement, AgreementActivity.class);
        // The agreement screen's WebView is the first child of the content root.
        WebView page = (WebView) ((ViewGroup) agreement.findViewById(android.R.id.content)).getChildAt(0);
        // The page is loaded with loadDataWithBaseURL, so its HTML is read from the shadow.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("<h3>用户协议</h3>"));
    }

    @Test
    public void collectionsListTheLikedCoursesAndTrainingItemsByTab() throws Exception {
        MemberInfoActivity info = profile();
        MyCollectionActivity collections = openFrom(info, R.id.mi_collection_detail, MyCollectionActivity.class);
        // The first tab lists the liked courses.
        waitForList(collections.collectionList);
        assertEquals("湘江高尔夫球场", row(collections.collectionList, 0));
        // The training tab swaps the same list's contents.
        collections.findViewById(R.id.mc_training).performClick();
        assertEquals("挥杆入门十讲", row(collections.collectionList, 0));
        assertTrue(collections.trainingTab.isSelected());
    }

    @Test
    public void ordersAskForLoginFirstThenListTheMembersOrders() throws Exception {
        // Without a logged-in user, the orders screen starts the login screen as soon as it is
        // created.
        MyOrdersActivity orders = Robolectric.buildActivity(MyOrdersActivity.class).setup().get();
        Intent login = shadowOf(orders).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        AccountTest.logIn(AccountTest.MOBILE, AccountTest.PASSWORD);
        // Hands the login result back with no data; the screen then loads the orders.
        shadowOf(orders).receiveResult(login, Activity.RESULT_OK, null);
        waitForList(orders.orderList);
        // One row per order counted in the server's member record.
        assertEquals(server.data().members().member("1").get("orderCount").getAsInt(), orders.orderList.getAdapter().getCount());
        assertEquals(View.GONE, orders.loadingBar.getVisibility());
    }

    @Test
    public void pointsShowTheTotalAndEachKindOpensItsRecords() throws Exception {
        MemberInfoActivity info = profile();
        MyScoreActivity score = openFrom(info, R.id.mi_integral_detail, MyScoreActivity.class);
        // The total shows before the per-kind list loads.
        assertEquals("70", text(score, R.id.total_score));
        waitForList(score.scoreList);
        // One row per point kind, with the points as a string under "points".
        assertEquals(2, score.scoreList.getAdapter().getCount());
        assertEquals("签到积分", row(score.scoreList, 0));
        assertEquals("20", ((Map<?, ?>) score.scoreList.getAdapter().getItem(0)).get("points"));

        // A row click with no view passes the kind on in the SCORE_TYPE extra.
        score.scoreList.performItemClick(null, 0, 0);
        Intent detailIntent = shadowOf(score).getNextStartedActivity();
        assertEquals("sign", detailIntent.getStringExtra("com.torvolio.gqt.SCORE_TYPE"));
        MyScoreDetailActivity detail = open(MyScoreDetailActivity.class, detailIntent);
        waitForList(detail.scoreList);
        // The detail screen loads the records of that kind only.
        assertEquals(2, detail.scoreList.getAdapter().getCount());
        assertEquals("湘江高尔夫球场签到", row(detail.scoreList, 0));

        score.findViewById(R.id.help).performClick();
        // The help dialog lists its entries as child views of score_help_content.
        ViewGroup help = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.score_help_content);
        assertEquals("标准杆", ((TextView) help.getChildAt(0)).getText().toString());
    }

    @Test
    public void messagesListTheUsersMessagesAndOpenOne() throws Exception {
        // Member 2: reading marks messages read, and the me tab's test counts member 1's unread.
        AccountTest.logIn("13800000002", "654321");
        MemberInfoActivity info = Robolectric.buildActivity(MemberInfoActivity.class).setup().get();
        PersonalMessageActivity messages = openFrom(info, R.id.infor_view, PersonalMessageActivity.class);
        waitForList(messages.messageList);
        // Member 2 has a single message.
        assertEquals(1, messages.messageList.getAdapter().getCount());
        assertEquals("积分到账", row(messages.messageList, 0));
        messages.messageList.performItemClick(null, 0, 0);
        // Opening a message shows its full text in an alert dialog.
        assertEquals("您预订京北国际高尔夫俱乐部获得50订场积分",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void smsShareRecordsTheInvitationForAValidNumberOnly() throws Exception {
        MemberInfoActivity info = profile();
        SmsShareActivity share = openFrom(info, R.id.mi_share, SmsShareActivity.class);
        // The count before sending, so only texts added by this test are checked.
        int before = server.data().members().sent().size();
        type(share, R.id.phone, "12345");
        share.findViewById(R.id.ok).performClick();
        // An invalid number still runs the send task, but nothing is added to the sent list.
        TestServer.waitFor(() -> share.sendTask == null);
        assertEquals(before, server.data().members().sent().size());

        type(share, R.id.phone, "13912345678");
        share.findViewById(R.id.ok).performClick();
        TestServer.waitFor(share::isFinishing);
        // The first text added after the count taken above.
        JsonObject sms = server.data().members().sent().get(before).getAsJsonObject();
        assertEquals("13912345678", sms.get("mobile").getAsString());
        // The invitation text carries the sending member's real name.
        assertTrue(sms.get("text").getAsString().contains("张明"));
    }
}
