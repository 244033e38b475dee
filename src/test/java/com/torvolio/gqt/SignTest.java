/*
 * Covers the check-in screen, with its remark, record and two ranking tabs, and the screen shown
 * after a check-in, against a freshly started stub server. The seed account is logged in before
 * each test. placeAt sets the position both in system properties and in AccountManager, and
 * tearDown clears the properties so no test inherits another test's position. Helpers read list
 * rows through the adapter and open a tab before idling the looper. The last test serves a
 * modified seed and restarts the normal server in finally, so the later tests still see the usual
 * data.
 */
package com.torvolio.gqt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torvolio.gqt.manager.AccountManager;
import com.torvolio.gqt.model.UserLocation;
import com.torvolio.gqt.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The older check-in screen with its four tabs, and the screen after check-in, against the stub
 * server (seed: three remarks at course 401, two at 402; score cards 86 and 92 for the first seed
 * user, 84 for the second).
 */
@RunWith(RobolectricTestRunner.class)
public class SignTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        AccountTest.logIn(AccountTest.MOBILE, AccountTest.PASSWORD);
    }

    @After
    public void tearDown() {
        System.clearProperty("gqt.latitude");
        System.clearProperty("gqt.longitude");
    }

    /** Puts the device at the position, also for the location client's next fix. */
    static void placeAt(double latitude, double longitude) {
        // The properties are set before the looper is idled, so any pending fix uses the new
        // position. After that the stored location is set directly for the screens that read it.
        System.setProperty("gqt.latitude", String.valueOf(latitude));
        System.setProperty("gqt.longitude", String.valueOf(longitude));
        shadowOf(Looper.getMainLooper()).idle();
        AccountManager.getInstance(RuntimeEnvironment.getApplication())
                .setLocation(new UserLocation(latitude, longitude, "长沙"));
    }

    static String row(ListView list, int position, int line) {
        ListAdapter adapter = list.getAdapter();
        // A list view with headers or footers wraps its adapter. Unwrapping it makes position 0
        // the first data row instead of a header.
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        // A fresh row view is built for the position, so the text does not depend on which rows
        // are currently laid out on screen.
        View row = adapter.getView(position, null, list);
        return ((TextView) row.findViewById(line)).getText().toString();
    }

    /** Opens a tab of the check-in screen and lets its fragment come up. */
    static void tab(SignActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(SignActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void checkInTabsShowRemarksRecordAndRankings() throws Exception {
        // Check-in needs a course near the device, so the position is set before the detail screen
        // opens.
        placeAt(28.2102, 112.9011);
        CoursesDetailActivity detail = Robolectric.buildActivity(CoursesDetailActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), CoursesDetailActivity.class)
                .putExtra("com.torvolio.gqt.COURSES_ID", 401L)).setup().get();
        TestServer.waitFor(() -> detail.course.getDetail() != null);
        detail.findViewById(R.id.cd_sign).performClick();
        Intent started = shadowOf(detail).getNextStartedActivity();
        assertEquals(SignActivity.class.getName(), started.getComponent().getClassName());
        SignActivity sign = Robolectric.buildActivity(SignActivity.class, started).setup().get();
        ListView remarks = sign.findViewById(R.id.remark_list);
        TestServer.waitFor(() -> remarks.getAdapter() != null);
        // The count from before the commit is kept: the commit must raise it by exactly one. The
        // expected seed remark is located by counting back from that count.
        int before = remarks.getAdapter().getCount();
        assertEquals("果岭速度很快，风景不错", row(remarks, before - 3, android.R.id.text1));

        tab(sign, R.id.sign_record);
        TestServer.waitFor(() -> text(sign, R.id.sign_record_statistics).length() > 0);
        // The statistic is the mean of the first user's two seed cards: (86 + 92) / 2 = 89.0.
        assertEquals("89.0", text(sign, R.id.sign_record_statistics));
        assertEquals("2", text(sign, R.id.sign_record_raking));
        assertEquals("2", text(sign, R.id.sign_record_course_sum));
        ListView cards = sign.findViewById(R.id.sign_record_list);
        assertEquals("京北东场 / 京北西场", row(cards, 0, android.R.id.text1));

        tab(sign, R.id.sign_talent);
        ListView talents = sign.findViewById(R.id.list_registrationInfo);
        TestServer.waitFor(() -> talents.getAdapter() != null);
        assertEquals("2. 赵丽", row(talents, 1, android.R.id.text1));
        assertEquals("签到 1 次", row(talents, 1, android.R.id.text2));
        // Switching to the month widens the period, so the second entry's count rises from one
        // check-in to two.
        sign.findViewById(R.id.text_month).performClick();
        TestServer.waitFor(() -> row(talents, 1, android.R.id.text2).equals("签到 2 次"));

        tab(sign, R.id.sign_course);
        ListView courses = sign.findViewById(R.id.list_courseInfo);
        TestServer.waitFor(() -> courses.getAdapter() != null);
        sign.findViewById(R.id.course_year).performClick();
        // Switching to the year makes the first course's count rise to three.
        TestServer.waitFor(() -> row(courses, 0, android.R.id.text2).equals("签到 3 次"));
        assertEquals("1. 湘江高尔夫球场", row(courses, 0, android.R.id.text1));

        tab(sign, R.id.sign_remark);
        ListView again = sign.findViewById(R.id.remark_list);
        ((EditText) sign.findViewById(R.id.remark_feedback)).setText("今天推杆不错");
        sign.findViewById(R.id.remark_feedback_commit).performClick();
        // The commit reloads the list. Polling waits until it holds one more remark than before,
        // and the new remark is shown first.
        TestServer.waitFor(() -> again.getAdapter() != null && again.getAdapter().getCount() == before + 1);
        assertEquals("今天推杆不错", row(again, 0, android.R.id.text1));
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noCourseNearAndAnEmptyRemarkGiveTheirMessages() throws Exception {
        // A position far from every seed course makes the screen report on start that there is no
        // course to check in at, and hides the remark list.
        placeAt(22.5431, 114.0579);
        ShadowToast.reset();
        SignActivity sign = Robolectric.buildActivity(SignActivity.class).setup().get();
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("附近没有球场，无法签到", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, sign.findViewById(R.id.remark_no_course).getVisibility());
        assertEquals(View.GONE, sign.findViewById(R.id.remark_list).getVisibility());

        // An empty remark is stopped at the field with an error.
        sign.findViewById(R.id.remark_feedback_commit).performClick();
        assertEquals("此项不能为空", ((EditText) sign.findViewById(R.id.remark_feedback)).getError().toString());
    }

    @Test
    public void afterCheckInTheCourseRemarksTakeANewOne() throws Exception {
        placeAt(40.1102, 116.3950);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignSuccessActivity.class)
                .putExtra("com.torvolio.gqt.COURSES_ID", 402L)
                .putExtra("com.torvolio.gqt.COURSES_NAME", "京北国际高尔夫俱乐部");
        SignSuccessActivity success = Robolectric.buildActivity(SignSuccessActivity.class, intent).setup().get();
        TextView count = success.findViewById(R.id.remark_success_feedback_count);
        TestServer.waitFor(() -> count.getText().length() > 0);
        // Course 402 has two seed remarks.
        assertEquals("共2条评论", count.getText().toString());
        assertEquals("亲~ 您已经在京北国际高尔夫俱乐部成功T到！",
                ((TextView) success.findViewById(R.id.remark_success_course)).getText().toString());

        success.findViewById(R.id.remark_success_feedback).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText input = dialog.findViewById(R.id.remark_success_view_remark);
        // Submitting from the dialog with an empty input puts the error on that input.
        dialog.findViewById(R.id.remark_success_view_remark_submit).performClick();
        assertEquals("此项不能为空", input.getError().toString());
        input.setText("果岭刚修剪过");
        dialog.findViewById(R.id.remark_success_view_remark_submit).performClick();
        // A successful submit raises the count to three and puts the new remark at the top of the
        // list.
        TestServer.waitFor(() -> count.getText().toString().equals("共3条评论"));
        assertEquals("果岭刚修剪过", row(success.listView, 0, android.R.id.text1));
    }

    /** The markers of a ranking tab's week, month and year: x shown, - not. */
    private static String markers(SignActivity sign, int week, int month, int year) {
        // Produces one character per marker, for example "-x-" when only the month marker is
        // visible.
        String shown = "";
        for (int id : new int[] {week, month, year}) {
            shown += sign.findViewById(id).getVisibility() == View.VISIBLE ? "x" : "-";
        }
        return shown;
    }

    @Test
    public void aRankingTabMovesItsMarkerAfterAnEmptyWeek() throws Exception {
        JsonObject seed = TestServer.seed();
        // Every seed remark is moved seven days further back, so the current week holds none of
        // them.
        for (JsonElement remark : seed.getAsJsonArray("remarks")) {
            JsonObject r = remark.getAsJsonObject();
            r.addProperty("daysAgo", r.get("daysAgo").getAsInt() + 7);
        }
        // A server is started on the modified seed. In finally it is stopped and the normal server
        // restarted, otherwise later tests would see the shifted data.
        StubServer older = TestServer.serve(seed);
        try {
            placeAt(28.2102, 112.9011);
            SignActivity sign = Robolectric.buildActivity(SignActivity.class).setup().get();
            tab(sign, R.id.sign_talent);
            ListView talents = sign.findViewById(R.id.list_registrationInfo);
            TestServer.waitFor(() -> talents.getAdapter() != null);
            // With no check-ins in the week, the list is hidden rather than shown empty.
            assertEquals(View.GONE, talents.getVisibility());
            sign.findViewById(R.id.text_month).performClick();
            // The marker moves as soon as the click happens, before the month data arrives.
            assertEquals("-x-", markers(sign, R.id.text_week_pic, R.id.text_month_pic, R.id.text_year_pic));
            TestServer.waitFor(() -> talents.getAdapter().getCount() > 0);
            assertTrue(talents.isShown());

            tab(sign, R.id.sign_course);
            ListView courses = sign.findViewById(R.id.list_courseInfo);
            TestServer.waitFor(() -> courses.getAdapter() != null);
            // The course ranking shows the same behaviour: hidden for the empty week, then filled
            // after the switch to month.
            assertEquals(View.GONE, courses.getVisibility());
            sign.findViewById(R.id.course_month).performClick();
            assertEquals("-x-", markers(sign, R.id.course_week_pic, R.id.course_month_pic, R.id.course_year_pic));
            TestServer.waitFor(() -> courses.getAdapter().getCount() > 0);
            assertEquals("1. 湘江高尔夫球场", row(courses, 0, android.R.id.text1));
        } finally {
            older.stop();
            TestServer.start();
        }
    }
}
