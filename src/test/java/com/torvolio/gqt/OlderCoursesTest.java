/*
 * Drives the older course, search, map, detail, booking and article screens through Robolectric
 * against the stub server, and checks what each screen shows. Each test builds an activity and
 * then waits with TestServer.waitFor until that screen's background load has filled its adapter or
 * field. Only then does it click through. A screen started by another is rebuilt from the exact
 * intent the starter queued, which next or forResult pops from the starter's shadow. Results of
 * screens started for a result are handed back by hand with receiveResult. The device is placed
 * once for the whole class, and every test clears the chosen city, so each list starts from the
 * default city.
 */
package com.torvolio.gqt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.torvolio.gqt.manager.AccountManager;
import com.torvolio.gqt.manager.CourseRepository;
import com.torvolio.gqt.model.BookingGoods;
import com.torvolio.gqt.model.BookingOrder;
import com.torvolio.gqt.model.City;
import com.torvolio.gqt.model.User;
import com.torvolio.gqt.services.CityServiceImpl;
import com.torvolio.gqt.services.UserServiceImpl;

import kankan.wheel.widget.WheelView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

/**
 * The older course and booking screens (course list, search, map, detail and its pages, booking,
 * articles) against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderCoursesTest {

    /**
     * Runs once before any test in the class, so every screen built here sees the same device
     * coordinates.
     */
    @BeforeClass
    public static void placeDevice() {
        TestServer.placeDevice("28.2282", "112.9388");
    }

    /**
     * Runs after the last test, so the placed coordinates do not carry over into later test
     * classes.
     */
    @AfterClass
    public static void forgetDevice() {
        TestServer.unplaceDevice();
    }

    /** Signs the seed user in as the login screen does on success. */
    private static void signIn() throws Exception {
        // Logs in through the stub server's user data directly instead of through the login
        // screen. The returned JSON is the user record that the app keeps.
        JsonObject user = TestServer.start().data().users().login(AccountTest.MOBILE, AccountTest.PASSWORD);
        UserServiceImpl users = UserServiceImpl.getInstance(RuntimeEnvironment.getApplication());
        // The user is stored on the UserServiceImpl singleton and stays current until loginOut is
        // called.
        users.setCurrentUser(new Gson().fromJson(user, User.class));
    }

    @Before
    public void setUp() throws Exception {
        // Makes sure the stub server is up before any screen is built in the test.
        TestServer.start();
        // No city picked yet: the lists show the default city, Changsha.
        CityServiceImpl.getInstance(RuntimeEnvironment.getApplication()).setCurrentCity(null);
    }

    /** Starts the screen its starter asked for, with the starter's intent. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Pops the oldest queued start, so each call uses up one start. A second call for the same
        // click would get the next start or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Compares class names so that a wrong target fails here, before the wrong activity is
        // built with the intent.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() takes the screen through create, start and resume, so its load has begun by the
        // time the activity is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The intent of the screen started for a result (also taken off the started list). */
    private static Intent forResult(Activity from) {
        // A start for a result is recorded both on this list and on the plain started list.
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        // Popping the plain list as well keeps a later next() from returning this same intent a
        // second time.
        shadowOf(from).getNextStartedActivity();
        return intent;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String row(ListView list, int position) {
        // Builds a fresh row view from the adapter rather than reading a laid-out child, so any
        // position can be read whether or not it is on screen. The row must have an
        // android.R.id.text1 TextView.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(android.R.id.text1))
                .getText().toString();
    }

    private static CourseActivity courseListLoaded() throws Exception {
        CourseActivity courses = Robolectric.buildActivity(CourseActivity.class).setup().get();
        ListView list = (ListView) courses.findViewById(R.id.course_list);
        // The list gets an adapter only once its first load ends, so a non-null adapter marks the
        // list as loaded.
        TestServer.waitFor(() -> list.getAdapter() != null);
        return courses;
    }

    @Test
    public void courseListShowsTheCityCoursesThenTheSearchResult() throws Exception {
        CourseActivity courses = courseListLoaded();
        ListView list = (ListView) courses.findViewById(R.id.course_list);
        // No city has been picked yet (setUp cleared it), so the label shows the default city.
        assertEquals("长沙", text(courses, R.id.course_chosecity));
        // The Changsha courses, nearest to the city centre first.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("湘江高尔夫球场", row(list, 0));
        assertEquals("星沙国际高尔夫球场", row(list, 2));
        // The advertisement comes from its own request, so it has its own wait.
        TestServer.waitFor(() -> courses.advertisement != null);
        assertEquals("pics/course_adv.png", courses.advertisement.getCover());

        courses.findViewById(R.id.main_search).performClick();
        // The search screen is started for a result; it is built from that same intent so its
        // result can be matched back.
        Intent search = forResult(courses);
        CoursesSearchActivity searchScreen = Robolectric.buildActivity(CoursesSearchActivity.class, search).setup().get();
        ((EditText) searchScreen.findViewById(R.id.cs_keyword)).setText("京北");
        searchScreen.findViewById(R.id.cs_submit).performClick();
        // No data intent goes back: the list has to reload from the keyword that the search screen
        // left in CourseRepository.
        shadowOf(courses).receiveResult(search, shadowOf(searchScreen).getResultCode(), null);
        // Waits on the text of row 0, because the adapter already exists and only its contents
        // change on reload.
        TestServer.waitFor(() -> "京北国际高尔夫俱乐部".equals(row(list, 0)));

        // A null view still reaches the list's item click listener for position 0, which is the
        // search's first result.
        list.performItemClick(null, 0, 0);
        Intent detail = shadowOf(courses).getNextStartedActivity();
        // The course id travels in the COURSES_ID extra; the 0 default would show up if the extra
        // were missing.
        assertEquals(402L, detail.getLongExtra("com.torvolio.gqt.COURSES_ID", 0));

        // The city picked on the label: its courses, under its name.
        courses.findViewById(R.id.course_chosecity).performClick();
        // Taking the pick intent here also checks that the label opened CityActivity for a result.
        Intent pick = forResult(courses);
        assertEquals(CityActivity.class.getName(), pick.getComponent().getClassName());
        City shenzhen = new City();
        shenzhen.setServerId("321");
        shenzhen.setName("深圳");
        // The picker's choice is handed back as a City under the "city" extra, so CityActivity
        // itself is never built.
        shadowOf(courses).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("city", shenzhen));
        assertEquals("深圳", text(courses, R.id.course_chosecity));
        // The stub has no courses for this city, so the list empties and its empty view shows.
        TestServer.waitFor(() -> list.getAdapter().getCount() == 0);
        assertTrue(list.getEmptyView().isShown());

        courses.onBackPressed();
        // Back opens a confirmation dialog rather than finishing; only its positive button ends
        // the screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.waitFor(courses::isFinishing);
    }

    @Test
    public void searchNeedsAKeywordAndHandsItToTheRepository() {
        CoursesSearchActivity search = Robolectric.buildActivity(CoursesSearchActivity.class).setup().get();
        EditText keyword = (EditText) search.findViewById(R.id.cs_keyword);
        // Submitting with an empty keyword sets the required-field error and leaves the screen
        // open with no result.
        search.findViewById(R.id.cs_submit).performClick();
        assertEquals(search.getString(R.string.error_field_required), keyword.getError().toString());
        assertFalse(search.isFinishing());

        keyword.setText("湘江");
        search.findViewById(R.id.cs_submit).performClick();
        // A non-empty keyword finishes the screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        assertTrue(search.isFinishing());
        // The keyword is left on the CourseRepository singleton, which is where the list screen
        // reads it.
        assertEquals("湘江", CourseRepository.getInstance().getKeyword());
    }

    @Test
    public void mapMarksTheListedCoursesAndATapOpensOne() throws Exception {
        CourseActivity courses = courseListLoaded();
        courses.findViewById(R.id.main_map).performClick();
        // The map is built from the intent queued by the loaded list, so it marks the same three
        // courses.
        MapActivity map = next(courses, MapActivity.class);
        MapView view = (MapView) map.findViewById(R.id.bmapsView);
        // The tolerance of 1e-6 absorbs floating-point rounding in the latitude of the map status.
        assertEquals(28.2101, view.getMap().getMapStatus().target.latitude, 1e-6);
        // The course markers are the first overlay on the map view.
        CourseItemizedOverlay overlay = (CourseItemizedOverlay) view.getOverlays().get(0);
        assertEquals(3, overlay.size());

        // Tapping marker 0 starts the detail screen, and the expected course id for it is 401.
        overlay.onTap(0);
        Intent detail = shadowOf(map).getNextStartedActivity();
        assertEquals(401L, detail.getLongExtra("com.torvolio.gqt.COURSES_ID", 0));

        // Given a COURSES_ID, the map centres on that course, which moves the target latitude.
        Intent asked = new Intent(map, MapActivity.class).putExtra("com.torvolio.gqt.COURSES_ID", 404L);
        MapActivity centred = Robolectric.buildActivity(MapActivity.class, asked).setup().get();
        assertEquals(28.2460, ((MapView) centred.findViewById(R.id.bmapsView)).getMap().getMapStatus().target.latitude, 1e-6);
    }

    @Test
    public void courseDetailLoadsTheCourseAndOpensItsPages() throws Exception {
        // Liking needs a signed-in user, so the user is signed in before the screen is built.
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoursesDetailActivity.class)
                .putExtra("com.torvolio.gqt.COURSES_ID", 402L);
        CoursesDetailActivity detail = Robolectric.buildActivity(CoursesDetailActivity.class, intent).setup().get();
        // The course detail part arrives at the end of the load; once it is there, the screen's
        // fields are filled.
        TestServer.waitFor(() -> detail.course.getDetail() != null);
        assertEquals("京北国际高尔夫俱乐部", text(detail, R.id.cd_courses_name));
        // Counts the stub's stored collections before the like, so the like can be checked on the
        // server as exactly one new row.
        int liked = TestServer.start().data().list("collections").size();
        detail.findViewById(R.id.cd_like_box).performClick();
        // likeTask goes back to null when the like request ends, and the toast is shown by then.
        TestServer.waitFor(() -> detail.likeTask == null);
        assertEquals(detail.getString(R.string.course_liked), ShadowToast.getTextOfLatestToast());
        assertEquals(liked + 1, TestServer.start().data().list("collections").size());
        detail.findViewById(R.id.cd_call).performClick();
        // The call button starts an intent whose data is a tel: URI built from the course's phone.
        assertEquals("tel:010-66660002", shadowOf(detail).getNextStartedActivity().getDataString());
        detail.findViewById(R.id.cd_map).performClick();
        // The route screen gets the course coordinates as string extras.
        assertEquals("40.1102", next(detail, RoutePlanActivity.class).getIntent().getStringExtra("lat"));

        detail.findViewById(R.id.cd_coursesinfo_box).performClick();
        CoursesInfoActivity info = next(detail, CoursesInfoActivity.class);
        assertEquals("王强", text(info, R.id.ci_designer));
        assertEquals("18洞72杆", text(info, R.id.ci_path_record));
        assertEquals("餐厅、酒店。", text(info, R.id.ci_courses_service));

        detail.findViewById(R.id.cd_coursesintro_box).performClick();
        // trim keeps any surrounding whitespace from affecting the comparison.
        assertEquals("京北平原上的林荫球场。", text(next(detail, CoursesIntroActivity.class), R.id.cintro_courses_intro).trim());

        detail.findViewById(R.id.cd_glimpse_box).performClick();
        CourseGlimpseActivity photos = next(detail, CourseGlimpseActivity.class);
        ViewPager pager = (ViewPager) photos.findViewById(R.id.cg_pager);
        TestServer.waitFor(() -> pager.getAdapter() != null);
        // The pager and the grid both show the stub's single photo for this course.
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(1, ((GridView) photos.findViewById(R.id.cg_gridview)).getAdapter().getCount());
        // The 3D flip to the grid swaps the two views when it ends.
        photos.findViewById(R.id.cg_grid).performClick();
        Animation flip = photos.findViewById(R.id.cg_container).getAnimation();
        // Robolectric does not run view animations by itself. Initialising the animation with a
        // size and stepping it from time 0 to 1000 drives it past its end, so its end listener
        // swaps the views.
        flip.initialize(100, 100, 100, 100);
        flip.getTransformation(0, new Transformation());
        flip.getTransformation(1000, new Transformation());
        assertEquals(View.VISIBLE, photos.findViewById(R.id.cg_photo_grid).getVisibility());
        assertEquals(View.GONE, photos.findViewById(R.id.cg_photo_gallery).getVisibility());
        // The first half leaves the container edge-on; the second half turns it back.
        assertNotSame(flip, photos.findViewById(R.id.cg_container).getAnimation());

        detail.findViewById(R.id.cd_coursespath_box).performClick();
        CoursesPathActivity layouts = next(detail, CoursesPathActivity.class);
        ViewPager layoutPager = (ViewPager) layouts.findViewById(R.id.cp_pager);
        TestServer.waitFor(() -> layoutPager.getAdapter() != null);
        // This course has two layout pages in the stub data.
        assertEquals(2, layoutPager.getAdapter().getCount());
    }

    @Test
    public void bookingGoesFromTheListToASavedOrder() throws Exception {
        // Signed in so that the confirm screen fills in the player mobile from the current user.
        signIn();
        BookingActivity booking = Robolectric.buildActivity(BookingActivity.class).setup().get();
        ListView list = (ListView) booking.findViewById(R.id.booking_list);
        TestServer.waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        TestServer.waitFor(() -> booking.advertisement != null);
        assertEquals("pics/booking_adv.png", booking.advertisement.getCover());
        // Position 1 picks the second booking item, whose service then heads the order screen.
        list.performItemClick(null, 1, 1);
        BookingOrderActivity order = next(booking, BookingOrderActivity.class);
        assertEquals("9洞果岭+球童", text(order, R.id.bo_service));

        order.findViewById(R.id.bo_select_play_num).performClick();
        // The player-count picker is a list dialog: item 2 gives three players, as the confirm
        // screen shows later.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        // The wheel's label of the item picked is the time that confirming sets.
        for (int item : new int[] {17, 3}) {
            order.findViewById(R.id.bo_select_time).performClick();
            Dialog time = ShadowDialog.getLatestDialog();
            ((WheelView) time.findViewById(R.id.hour)).setCurrentItem(item);
            String label = ((TextView) time.findViewById(R.id.text)).getText().toString();
            time.findViewById(R.id.timeView_confirm).performClick();
            assertEquals(label, text(order, R.id.bo_time));
        }
        // Item 17 and then item 3 are set in turn; the later pick, item 3, is the one left, which
        // is 07:30.
        assertEquals("07:30", text(order, R.id.bo_time));

        order.findViewById(R.id.bo_select_date).performClick();
        Intent pick = forResult(order);
        BookingCalendarActivity calendar = Robolectric.buildActivity(BookingCalendarActivity.class, pick).setup().get();
        Calendar day = Calendar.getInstance();
        // The day to book is two days ahead.
        day.add(Calendar.DATE, 2);
        // Month pages sit two layouts deep in the calendar container; the inner LinearLayout holds
        // one page per month.
        LinearLayout pages = (LinearLayout) ((android.view.ViewGroup) ((LinearLayout) calendar
                .findViewById(R.id.booking_calendar_calcontainer)).getChildAt(0)).getChildAt(0);
        // If two days ahead falls in the next month, the second month page is used.
        int month = day.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH) ? 0 : 1;
        GridView grid = (GridView) pages.getChildAt(month).findViewById(R.id.view_cal_gridview);
        // Empty cells come back as null items and are skipped. Day of month is unique within one
        // page, so only the target day is clicked.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            Calendar cell = (Calendar) grid.getAdapter().getItem(i);
            if (cell != null && cell.get(Calendar.DAY_OF_MONTH) == day.get(Calendar.DAY_OF_MONTH)) {
                grid.performItemClick(null, i, i);
            }
        }
        // The calendar's result code and intent are passed back to the order screen as its result.
        shadowOf(order).receiveResult(pick, shadowOf(calendar).getResultCode(), shadowOf(calendar).getResultIntent());
        String date = com.torvolio.gqt.util.DateFormatter.formatDate(day);
        // startsWith lets the screen add text after the formatted day.
        assertTrue(text(order, R.id.bo_date).startsWith(date));

        order.findViewById(R.id.bo_confirm).performClick();
        BookingConfirmActivity confirm = next(order, BookingConfirmActivity.class);
        // The confirm screen shows the count picked, the date joined with the time, and the
        // signed-in user's mobile.
        assertEquals("3人", text(confirm, R.id.bc_count));
        assertEquals(date + " 07:30", text(confirm, R.id.bc_date));
        assertEquals(AccountTest.MOBILE, text(confirm, R.id.bc_player_mobile));
        confirm.findViewById(R.id.bc_confirm).performClick();
        // Confirming opens a dialog, and its commit button sends the order.
        ShadowDialog.getLatestDialog().findViewById(R.id.booking_confirm_commit).performClick();
        // The success screen starts only after the save request returns, so the test waits for
        // that start.
        TestServer.waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        next(confirm, BookingSuccessActivity.class);
        List<JsonObject> saved = TestServer.start().data().list("bookingOrders");
        // The newest saved order is last in the stub's list; its playerCount and date show that
        // the picks reached the server.
        JsonObject last = saved.get(saved.size() - 1);
        assertEquals("3", last.get("playerCount").getAsString());
        assertEquals(date, last.get("date").getAsString());
    }

    @Test
    public void anUnknownCourseAndAWrongMobileGiveTheScreensMessages() throws Exception {
        Intent unknown = new Intent(RuntimeEnvironment.getApplication(), CoursesDetailActivity.class)
                .putExtra("com.torvolio.gqt.COURSES_ID", 999L);
        CoursesDetailActivity detail = Robolectric.buildActivity(CoursesDetailActivity.class, unknown).setup().get();
        // Course 999 is not in the stub data: the progress dialog closes and the not-found toast
        // is shown.
        TestServer.waitFor(() -> !detail.progressDialog.isShowing());
        assertEquals("没有找到该球场", ShadowToast.getTextOfLatestToast());
        // Without the course's detail the call, info and intro open nothing.
        detail.findViewById(R.id.cd_call).performClick();
        detail.findViewById(R.id.cd_coursesinfo_box).performClick();
        detail.findViewById(R.id.cd_coursesintro_box).performClick();
        // A null result shows that none of the three clicks started any screen.
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
        // A guest's like opens the login screen (the singletons outlive a test's application, so
        // the user is forgotten through AccountManager's).
        AccountManager.getInstance(RuntimeEnvironment.getApplication()).getCurrentUser();
        UserServiceImpl.getInstance(null).loginOut();
        detail.findViewById(R.id.cd_like_box).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        signIn();
        // An order whose goods are empty is enough to build the confirm screen, because validation
        // stops before any save.
        BookingOrder order = new BookingOrder();
        order.setGoods(new BookingGoods());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookingConfirmActivity.class)
                .putExtra("com.torvolio.gqt.BOOKING_ORDER", order);
        BookingConfirmActivity confirm = Robolectric.buildActivity(BookingConfirmActivity.class, intent).setup().get();
        EditText mobile = (EditText) confirm.findViewById(R.id.bc_player_mobile);
        mobile.setText("12812345678");
        confirm.findViewById(R.id.bc_confirm).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.booking_confirm_commit).performClick();
        // This mobile fails the screen's check: the error is set on the field and saveTask stays
        // null, so no request was sent.
        assertEquals(confirm.getString(R.string.error_field_invalid), mobile.getError().toString());
        assertEquals(null, confirm.saveTask);
    }

    @Test
    public void articleShowsItsTextAndPictures() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class)
                .putExtra("com.torvolio.gqt.SINGLE_READ_ID", 1L);
        // Article 1 comes from the stub server, and its title and author fill the header views.
        ArticleDetailActivity article = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        assertEquals("湘江球场的三号洞", text(article, R.id.article_detail_title));
        assertEquals("文/陈晨", text(article, R.id.article_detail_author));
        LinearLayout content = (LinearLayout) article.findViewById(R.id.article_detail_layout);
        // Two paragraphs, the picture between them, then the download icon.
        assertEquals(4, content.getChildCount());
        assertEquals("三号洞是一个短四杆。", ((TextView) content.getChildAt(0)).getText().toString().trim());
        content.getChildAt(3).performClick();
        // Clicking the fourth child, the download icon, starts an intent whose data is
        // DownloadClickListener.DOWNLOAD_URL.
        assertEquals(DownloadClickListener.DOWNLOAD_URL, shadowOf(article).getNextStartedActivity().getDataString());
    }
}
