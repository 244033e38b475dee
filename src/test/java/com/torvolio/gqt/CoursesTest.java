/*
 * Drives the golf course screens under Robolectric against a stub server: the course list with its
 * sorting, search and banner, the map of listed courses, the city picker and its side index, the
 * course detail with week days, tee times, reviews and links, and the package list and order form.
 * Each test builds the next activity from the Intent the previous screen started, read through
 * that activity's shadow, so the flow follows what a user would tap. The device position is set
 * once for the class before the application starts and is restored afterwards. Server replies
 * arrive asynchronously, so every assertion on loaded data comes after TestServer.waitFor on a
 * condition showing the load has landed.
 */
package com.torvolio.gqt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torvolio.gqt.app.MyApplication;
import com.torvolio.gqt.model.City;
import com.torvolio.gqt.model.Course;
import com.torvolio.gqt.model.DateChose;
import com.torvolio.gqt.model.Facilitator;
import com.torvolio.gqt.model.Merchant;
import com.torvolio.gqt.model.TeeTime;
import com.torvolio.gqt.server.StubServer;
import com.torvolio.gqt.services.CityServiceImpl;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The city picker and the golf course screens, from the home tab's course button, against the
 * stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class CoursesTest {

    /** Before the application starts, so its location client delivers this position. */
    @BeforeClass
    public static void placeDevice() {
        // The position holds for every test in the class, and the test that moves the device
        // restores it in its finally block, so later tests still start in the same city.
        TestServer.placeDevice("28.2282", "112.9388");
    }

    @AfterClass
    public static void unplaceDevice() {
        // Runs once after all tests, so other test classes do not inherit this position.
        TestServer.unplaceDevice();
    }

    @Before
    public void setUp() throws Exception {
        // Runs before every test; the tests also call start() to reach the seeded data and to
        // bring back the shared server after stopping a private one.
        TestServer.start();
        // Delivers the application's first location fix, so no screen reads an earlier test's.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads every adapter item as a String, so it fits only adapters that hold plain strings, such
     * as the city picker with its heading and letter rows.
     */
    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add((String) list.getAdapter().getItem(i));
        }
        return rows;
    }

    /**
     * The pull-to-refresh view wraps an inner ListView, and adapters, positions and item clicks
     * all belong to that inner view.
     */
    private static ListView courseList(CourseLocationListActivity activity) {
        return ((PullToRefreshListView) activity.findViewById(R.id.listview)).getRefreshableView();
    }

    /** The course names the list shows, without the pull-to-refresh header and footer rows. */
    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<String>();
        // The cast assumes the header wrapper is present; index 0 of the wrapped adapter is then
        // the first course, not the header.
        ListAdapter courses = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        for (int i = 0; i < courses.getCount(); i++) {
            names.add(((Course) courses.getItem(i)).getName());
        }
        return names;
    }

    private static List<String> listOf(String... names) {
        // List.equals compares element by element, so the order of these names matters in every
        // assertion that uses them.
        return new ArrayList<String>(Arrays.asList(names));
    }

    @Test
    public void courseListFindsTheCitySortsAndSearches() throws Exception {
        // setup() drives the activity through create, start, resume and visible before any view is
        // read.
        final CourseLocationListActivity activity = Robolectric.buildActivity(CourseLocationListActivity.class).setup().get();
        final ListView list = courseList(activity);
        final ViewPager banner = (ViewPager) activity.findViewById(R.id.viewpager);
        // The device is in Changsha: its courses, nearest first, under the type-5 banner.
        TestServer.waitFor(() -> names(list).size() == 3 && banner.getAdapter() != null);
        assertEquals(listOf("湘江高尔夫球场", "梅溪湖高尔夫俱乐部", "星沙国际高尔夫球场"), names(list));
        // The expected page count is derived from the seeded pictures of type 5, so it follows the
        // seed rather than a fixed number.
        assertEquals(TestServer.start().data().picturesOfType(5).size(), banner.getAdapter().getCount());

        // Each sort clicks and then waits for the new first row, because the old three names stay
        // in the adapter until the reply arrives; asserting at once would compare the previous
        // order.
        activity.findViewById(R.id.view_price).performClick();
        TestServer.waitFor(() -> names(list).get(0).equals("星沙国际高尔夫球场"));
        assertEquals(listOf("星沙国际高尔夫球场", "湘江高尔夫球场", "梅溪湖高尔夫俱乐部"), names(list));
        activity.findViewById(R.id.view_evaluation).performClick();
        TestServer.waitFor(() -> names(list).get(0).equals("梅溪湖高尔夫俱乐部"));
        assertEquals(listOf("梅溪湖高尔夫俱乐部", "湘江高尔夫球场", "星沙国际高尔夫球场"), names(list));

        EditText name = (EditText) activity.findViewById(R.id.search_name);
        activity.findViewById(R.id.btn_search).performClick();
        // An empty field is rejected with a toast straight away, so no wait is needed before this
        // check.
        assertEquals("请输入球场名称！", ShadowToast.getTextOfLatestToast());
        name.setText("不存在");
        activity.findViewById(R.id.btn_search).performClick();
        // The miss is reported through a toast after the server replies, so the wait is on the
        // toast text rather than on the list.
        TestServer.waitFor(() -> "搜索无此球场!".equals(ShadowToast.getTextOfLatestToast()));
        name.setText("京北");
        activity.findViewById(R.id.btn_search).performClick();
        // The search is not limited to the current city: a course shown later for Beijing is found
        // while the device is in Changsha.
        TestServer.waitFor(() -> names(list).size() == 1);
        assertEquals("京北国际高尔夫俱乐部", names(list).get(0));

        // A row (after the list's header row) opens that course's detail.
        list.performItemClick(null, 1, 1);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The course travels as a serialized Merchant under COURSE, here the found course with id
        // 402.
        assertEquals("402", ((Merchant) detail.getSerializableExtra("COURSE")).getId());
    }

    @Test
    public void theMapShowsTheListedCoursesAndAMarkerOpensItsDetail() throws Exception {
        CourseLocationListActivity activity = Robolectric.buildActivity(CourseLocationListActivity.class).setup().get();
        final ListView list = courseList(activity);
        TestServer.waitFor(() -> names(list).size() == 3);
        // The started Intent is reused below to build the map, so the map gets exactly the extras
        // the list passed.
        activity.findViewById(R.id.top_right_btn).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseLocationActivity.class.getName(), started.getComponent().getClassName());

        CourseLocationActivity map = Robolectric.buildActivity(CourseLocationActivity.class, started).setup().get();
        // The title is the current city, taken from the device position set for the class.
        assertEquals("长沙", ((TextView) map.findViewById(R.id.top_title_view)).getText().toString());
        List<Overlay> markers = ((MapView) map.findViewById(R.id.mapview)).getOverlays();
        // One marker per listed course; index 1 is the second nearest course, at latitude 28.1880.
        assertEquals(3, markers.size());
        Marker second = (Marker) markers.get(1);
        assertEquals(28.1880, second.getPosition().latitude, 0.0001);
        // The marker listener is called directly, and it must map the marker back to its course,
        // here the second one.
        map.onMarkerClick(second);
        Intent detail = shadowOf(map).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("梅溪湖高尔夫俱乐部", ((Merchant) detail.getSerializableExtra("COURSE")).getName());
    }

    @Test
    public void pickingACityReturnsItToTheListScreen() throws Exception {
        CourseLocationListActivity courses = Robolectric.buildActivity(CourseLocationListActivity.class).setup().get();
        // The city label starts the picker for a result; the request code must be CITY for the
        // list screen to handle the reply.
        courses.findViewById(R.id.user_location).performClick();
        ShadowActivity.IntentForResult started = shadowOf(courses).getNextStartedActivityForResult();
        assertEquals(CityActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(CourseLocationListActivity.CITY, started.requestCode);

        CityActivity picker = Robolectric.buildActivity(CityActivity.class, started.intent).setup().get();
        final ListView list = (ListView) picker.findViewById(R.id.city_list);
        TestServer.waitFor(() -> list.getAdapter() != null);
        // Hot cities first, then each index letter followed by its cities in reading order.
        assertEquals(listOf("热点城市", "长沙", "北京", "G", "广州", "S", "上海", "深圳"), rows(list));
        // The side index has one letter view per section, G and S, so a touch's y position selects
        // a child.
        LinearLayout side = (LinearLayout) picker.findViewById(R.id.sideIndex);
        assertEquals(2, side.getChildCount());
        assertEquals("S", ((TextView) side.getChildAt(1)).getText().toString());
        // Touching a letter of the side index shows it over the list and scrolls to its row.
        View letter = side.getChildAt(1);
        // The touch lands at the vertical middle of the S view, so it maps to that letter and not
        // to a boundary between two.
        float y = (letter.getTop() + letter.getBottom()) / 2f;
        side.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 4, y, 0));
        assertEquals("S", ((TextView) picker.findViewById(R.id.overlay)).getText().toString());
        // Position 5 is the S heading, because 热点城市, 长沙, 北京, G and 广州 fill positions 0 to 4.
        assertEquals(5, list.getSelectedItemPosition());
        side.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 4, y, 0));
        // Lifting the finger hides the overlay letter again.
        assertEquals(View.GONE, picker.findViewById(R.id.overlay).getVisibility());

        // Row 2 is 北京 among the hot cities; the click goes to the row view the adapter builds, so
        // the listener sits on each row rather than on the ListView.
        list.getAdapter().getView(2, null, list).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        City city = (City) shadowOf(picker).getResultIntent().getSerializableExtra("city");
        assertEquals("1", city.getServerId());
        assertEquals(39.9042, city.getLatitude(), 0.0001);
        // Picking also stores the city as the current one in CityServiceImpl, not only in the
        // result Intent.
        assertEquals("北京", CityServiceImpl.getInstance(picker).getCurrentCity().getName());

        final ListView courseList = courseList(courses);
        // Waiting for the Changsha list first means the later size of 1 can only come from the
        // reload for the picked city.
        TestServer.waitFor(() -> names(courseList).size() == 3);
        // receiveResult replays the picker's reply into the list screen with the original request,
        // as the system would after the picker finishes.
        shadowOf(courses).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("北京", ((TextView) courses.findViewById(R.id.user_location)).getText().toString());
        TestServer.waitFor(() -> names(courseList).size() == 1);
        assertEquals("京北国际高尔夫俱乐部", names(courseList).get(0));
    }

    @Test
    public void aPullWhereTheServerHasNoCityEndsTheRefresh() throws Exception {
        // The device moves to Lhasa, far from every city the server has courses in.
        System.setProperty("gqt.latitude", "29.6500");
        // These properties set the position that the next location request reports.
        System.setProperty("gqt.longitude", "91.1000");
        System.setProperty("gqt.city", "拉萨市");
        try {
            // Requesting a fix and idling the looper deliver it before the activity is built, so
            // the screen starts from this position.
            MyApplication.getInstance().locationClient.requestLocation();
            shadowOf(Looper.getMainLooper()).idle();
            CourseLocationListActivity activity = Robolectric.buildActivity(CourseLocationListActivity.class).setup().get();
            TestServer.waitFor(() -> "当前城市无球场！".equals(ShadowToast.getTextOfLatestToast()));
            // The toast count before the pull; waiting for it to grow tells the refresh's toast
            // apart from the same text shown at start.
            final int shown = ShadowToast.shownToastCount();
            PullToRefreshListView list = (PullToRefreshListView) activity.findViewById(R.id.listview);
            TestServer.pullDown(list);
            // The pull enters the refreshing state at once, and the empty reply must end it again.
            assertTrue(list.isRefreshing());
            TestServer.waitFor(() -> ShadowToast.shownToastCount() > shown);
            assertEquals("当前城市无球场！", ShadowToast.getTextOfLatestToast());
            assertFalse(list.isRefreshing());
        } finally {
            TestServer.placeDevice("28.2282", "112.9388");
        }
    }

    /** Opens the detail screen of a course from the home tab's discovery list, as a user would. */
    private CourseDetailActivity openDetailFromHome(String courseName) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ListView discoveries = (ListView) main.findViewById(R.id.listview);
        TestServer.waitFor(() -> discoveries.getAdapter() != null && discoveries.getAdapter().getCount() > 0);
        // Scans the whole adapter for a row with that name; if none matches, nothing is started
        // and reading the Intent below fails.
        for (int i = 0; i < discoveries.getAdapter().getCount(); i++) {
            if (courseName.equals(((Merchant) discoveries.getAdapter().getItem(i)).getName())) {
                discoveries.performItemClick(null, i, i);
            }
        }
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        return Robolectric.buildActivity(CourseDetailActivity.class, detail).setup().get();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void courseDetailShowsTheWeekTeeTimesStarsAndItsLinks() throws Exception {
        final CourseDetailActivity detail = openDetailFromHome("湘江高尔夫球场");
        final ListView teeTimes = (ListView) detail.findViewById(R.id.listview);
        final TextView reviews = (TextView) detail.findViewById(R.id.evaluation_number);
        // Tee times and the review count fill separately, so both are awaited.
        TestServer.waitFor(() -> teeTimes.getAdapter().getCount() > 0 && reviews.getText().length() > 0);

        // Seven days from today; tomorrow is chosen and its tee times are listed.
        GridView days = (GridView) detail.findViewById(R.id.gridview);
        assertEquals(7, days.getAdapter().getCount());
        // Tomorrow is the current time plus 24 hours, formatted yyyy-MM-dd, and must equal the
        // date of the second grid cell.
        String tomorrow = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                .format(new Date(System.currentTimeMillis() + 24L * 3600 * 1000));
        assertEquals(tomorrow, ((DateChose) days.getAdapter().getItem(1)).getDate());
        assertEquals(3, teeTimes.getAdapter().getCount());
        // getView with a null convertView builds the row fresh, so the text read is what the
        // adapter binds for that item.
        View second = teeTimes.getAdapter().getView(1, null, teeTimes);
        assertEquals("09:00", text(second, R.id.tee_time_time));
        assertEquals("A场", text(second, R.id.tee_time_course));
        assertEquals("剩余4位", text(second, R.id.tee_time_left));
        // Two reviews of 5 and 4 stars.
        assertEquals("2", reviews.getText().toString());
        // The rating is the mean of the stars: (5 + 4) / 2 = 4.5.
        assertEquals(4.5f, ((RatingBar) detail.findViewById(R.id.ratingbar)).getRating(), 0.01f);

        // Another day reloads the tee times of that day.
        days.performItemClick(null, 3, 3);
        // The count is 3 both before and after the click, so this wait alone does not prove a
        // reload; the date check below does.
        TestServer.waitFor(() -> teeTimes.getAdapter().getCount() == 3);
        // The first tee time's date-time joins the chosen day's date with 07:30, which shows the
        // list now holds that day's times.
        assertEquals(((DateChose) days.getAdapter().getItem(3)).getDate() + " 07:30",
                ((TeeTime) teeTimes.getAdapter().getItem(0)).getDateTime());

        ShadowActivity shadow = shadowOf(detail);
        detail.findViewById(R.id.course_call).performClick();
        // The call button starts a dial Intent whose data is the tel: URI of the course's phone
        // number.
        assertEquals("tel:0731-88880001", shadow.getNextStartedActivity().getData().toString());
        detail.findViewById(R.id.picture_view).performClick();
        Intent photos = shadow.getNextStartedActivity();
        assertEquals(TeacherPicsActivity.class.getName(), photos.getComponent().getClassName());
        assertEquals("湘江高尔夫球场", photos.getStringExtra("TITLE"));
        // The photo screen gets the course name as TITLE and its pictures as a serialized list
        // under PIC, here one picture.
        assertEquals(1, ((List<?>) photos.getSerializableExtra("PIC")).size());
        TeacherPicsActivity pictures = Robolectric.buildActivity(TeacherPicsActivity.class, photos).setup().get();
        assertEquals("湘江高尔夫球场", ((TextView) pictures.findViewById(R.id.top_title_view)).getText().toString());
        detail.findViewById(R.id.top_right_btn).performClick();
        Intent route = shadow.getNextStartedActivity();
        assertEquals(RoutePlanActivity.class.getName(), route.getComponent().getClassName());
        // The coordinates travel as strings, and the route page receives them together with a
        // label for the destination.
        assertEquals("28.2101", route.getStringExtra("lat"));
        assertEquals("112.9012", route.getStringExtra("lng"));
        RoutePlanActivity routePlan = Robolectric.buildActivity(RoutePlanActivity.class, route).setup().get();
        // The loaded URL is decoded before matching so that encoded characters in it compare as
        // plain text.
        assertTrue(Uri.decode(shadowOf((WebView) routePlan.findViewById(R.id.route_web)).getLastLoadedUrl())
                .contains("latlng:28.2101,112.9012|name:目的地"));

        detail.findViewById(R.id.ratingbar_view).performClick();
        Intent all = shadow.getNextStartedActivity();
        assertEquals(CommenEvaluationAllActivity.class.getName(), all.getComponent().getClassName());
        CommenEvaluationAllActivity evaluations = Robolectric.buildActivity(CommenEvaluationAllActivity.class, all).setup().get();
        final ListView rows = ((PullToRefreshListView) evaluations.findViewById(R.id.listview)).getRefreshableView();
        TestServer.waitFor(() -> rows.getAdapter().getCount() == 4);
        // The pull-to-refresh list holds a header row, the two reviews, newest first, and a footer.
        View newest = rows.getAdapter().getView(1, null, rows);
        assertEquals("张明", text(newest, R.id.driving_range_evaluation_name));
        assertEquals("果岭维护得很好，球童专业。", text(newest, R.id.driving_range_evaluation_content));
    }

    @Test
    public void aTeeTimeListsItsPackagesAndAPackageOpensTheOrderForm() throws Exception {
        final CourseDetailActivity detail = openDetailFromHome("湘江高尔夫球场");
        final ListView teeTimes = (ListView) detail.findViewById(R.id.listview);
        TestServer.waitFor(() -> teeTimes.getAdapter().getCount() > 0);
        // This list has no header, so position 1 is the second tee time, the 09:00 slot.
        teeTimes.performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(CourseFacilitatorActivity.class.getName(), started.intent.getComponent().getClassName());
        // The detail screen waits for a result under FACILITATOR so that a completed order can
        // close it.
        assertEquals(CourseDetailActivity.FACILITATOR, started.requestCode);

        CourseFacilitatorActivity packages = Robolectric.buildActivity(CourseFacilitatorActivity.class, started.intent).setup().get();
        final ListView list = (ListView) packages.findViewById(R.id.listview);
        TestServer.waitFor(() -> list.getAdapter().getCount() > 0);
        assertEquals("湘江高尔夫球场 A场", ((TextView) packages.findViewById(R.id.course_name)).getText().toString());
        DateChose day = (DateChose) started.intent.getSerializableExtra("date");
        // The play date drops the year with substring(5), so a date yyyy-MM-dd shows as MM-dd,
        // followed by the weekday in brackets and the tee time.
        assertEquals(day.getDate().substring(5) + "(" + day.getWeekDay() + ") 09:00",
                ((TextView) packages.findViewById(R.id.play_date)).getText().toString());
        assertEquals(2, list.getAdapter().getCount());
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("18洞果岭/球童", text(second, R.id.facilitator_service));
        assertEquals("服务商：张经理", text(second, R.id.facilitator_agent));

        second.findViewById(R.id.facilitator_book).performClick();
        ShadowActivity.IntentForResult order = shadowOf(packages).getNextStartedActivityForResult();
        assertEquals(CourseOrderCreateActivity.class.getName(), order.intent.getComponent().getClassName());
        assertEquals(CourseFacilitatorActivity.ORDER, order.requestCode);
        // The order Intent carries the package 40102 and the tee time 4012 chosen here, along with
        // the course id 401, its name and the date.
        assertEquals("40102", ((Facilitator) order.intent.getSerializableExtra("facilitator")).getId());
        assertEquals("4012", ((TeeTime) order.intent.getSerializableExtra("teeTime")).getTtId());
        assertEquals("401", order.intent.getStringExtra("mid"));
        assertEquals("湘江高尔夫球场", order.intent.getStringExtra("courseName"));
        assertEquals(day.getDate(), ((DateChose) order.intent.getSerializableExtra("date")).getDate());
        CourseOrderCreateActivity form = Robolectric.buildActivity(CourseOrderCreateActivity.class, order.intent).setup().get();
        assertEquals("湘江高尔夫球场 A场", ((TextView) form.findViewById(R.id.course_name)).getText().toString());

        // A finished order closes the packages and the detail screen with RESULT_OK.
        shadowOf(packages).receiveResult(order.intent, Activity.RESULT_OK, new Intent());
        assertTrue(packages.isFinishing());
        // Each level finishes on RESULT_OK, so one finished order unwinds both screens.
        shadowOf(detail).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aRefreshThatFindsNoTeeTimesLeavesNoneListed() throws Exception {
        // A server of its own, so that the course can lose its tee times between two loads.
        JsonObject seed = TestServer.seed();
        // The private server keeps reading this seed object, so removing tee times below changes
        // what the next request returns.
        StubServer server = TestServer.serve(seed);
        try {
            final CourseDetailActivity detail = openDetailFromHome("湘江高尔夫球场");
            final ListView teeTimes = (ListView) detail.findViewById(R.id.listview);
            TestServer.waitFor(() -> teeTimes.getAdapter().getCount() == 3);
            // Only course 401 loses its tee times, and the other courses stay as seeded.
            for (JsonElement course : seed.getAsJsonArray("courses")) {
                if ("401".equals(course.getAsJsonObject().get("id").getAsString())) {
                    course.getAsJsonObject().remove("teeTimes");
                }
            }
            // The refresh shows a loading dialog while it reloads, so the dialog closing marks the
            // arrival of the reply.
            TestServer.pullDown(detail.findViewById(R.id.pull_refresh_view));
            final Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading.isShowing());
            TestServer.waitFor(() -> !loading.isShowing());
            // The empty reply clears the three earlier rows instead of leaving them listed.
            assertEquals(0, teeTimes.getAdapter().getCount());
        } finally {
            // Stops the private server and starts the shared one again, so later tests find the
            // usual server even when this test fails.
            server.stop();
            TestServer.start();
        }
    }
}
