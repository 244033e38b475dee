/*
 * Covers coaches and their classes, one-yuan deals, corporate customization and advert pages. Each
 * is reached from the screen that starts it, against the stub server. Helpers open each next
 * screen from the Intent its starter recorded, read list rows without headers and footers, and
 * deliver a city chosen in the picker back to the calling screen. Tests that need different data
 * edit the seed, serve it on their own server, and in finally stop that server and start the
 * default one again, so later tests see the usual data. Toasts are reset before each test, so
 * toast checks only see this test's messages.
 */
package com.torvolio.gqt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torvolio.gqt.model.Cities;
import com.torvolio.gqt.model.Product;
import com.torvolio.gqt.model.TeacherClass;
import com.torvolio.gqt.server.StubServer;
import com.torvolio.gqt.services.CityServiceImpl;
import com.torvolio.gqt.services.UserServiceImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Coaches and classes, one-yuan deals, corporate customization and adverts, each from the screen
 * that starts it, against the stub server. The device is in 上海, where the seed has no classes
 * and no deals; the city picker moves the lists to 长沙.
 */
@RunWith(RobolectricTestRunner.class)
public class CoachesTest {

    /**
     * Set in setUp and used for expected values such as picture counts; tests that serve their own
     * seed read that server's data through their own variable instead.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // Starting logged out lets the class-detail test see the guest redirect before it logs in.
        UserServiceImpl.getInstance(RuntimeEnvironment.getApplication()).loginOut();
        ShadowToast.reset();
    }

    /** Starts the screen from the intent its starter put, as the app would. */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // A mismatch fails here with both class names, instead of later as an unrelated cast or
        // null view.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Consumes the Intent: a second call returns the next one, or null when nothing more was
     * started.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void waitForToast(String message) throws Exception {
        // showedToast finds a matching toast anywhere since the last reset, not only the latest
        // one, so an unrelated later toast does not hide it.
        TestServer.waitFor(() -> ShadowToast.showedToast(message));
    }

    /** The rows of a list, leaving out its header and footer rows. */
    private static List<Object> rows(ListView list) {
        List<Object> rows = new ArrayList<Object>();
        ListAdapter adapter = list.getAdapter();
        // Only items between the header and footer rows are collected. With one header, one footer
        // and a count of 5, indices 1 to 3 give three rows. A list without an adapter gives an
        // empty list.
        for (int i = list.getHeaderViewsCount(); adapter != null && i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            rows.add(adapter.getItem(i));
        }
        return rows;
    }

    private static List<String> classNames(ListView list) {
        List<String> names = new ArrayList<String>();
        for (Object row : rows(list)) {
            // Every row is cast to TeacherClass, so this only suits lists of classes.
            names.add(((TeacherClass) row).getName());
        }
        return names;
    }

    /** Picks a city in the city picker the screen starts, and hands it back to the screen. */
    private static void pickCity(Activity screen, String name) throws Exception {
        // The location field starts the picker for a result, which is then handed back to this
        // screen.
        screen.findViewById(R.id.user_location).performClick();
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        CityActivity picker = open(CityActivity.class, started.intent);
        final ListView cities = (ListView) picker.findViewById(R.id.city_list);
        // The picker's city list fills asynchronously, so the adapter is waited on before
        // searching it.
        TestServer.waitFor(() -> cities.getAdapter() != null);
        for (int i = 0; i < cities.getAdapter().getCount(); i++) {
            if (name.equals(cities.getAdapter().getItem(i))) {
                // Clicking the matching row's view is what sets the picker's result; when no name
                // matches, nothing is clicked.
                cities.getAdapter().getView(i, null, cities).performClick();
                break;
            }
        }
        // RESULT_OK is passed even when no city was clicked, so a missing name reaches the screen
        // as whatever result Intent the picker holds.
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    private static MainActivity home() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both promo views are clicked only once they have listeners; before that a click would
        // start nothing and next() would return null.
        TestServer.waitFor(() -> main.findViewById(R.id.view_one_yuan).hasOnClickListeners()
                && main.findViewById(R.id.view_customization).hasOnClickListeners());
        return main;
    }

    @Test
    public void coachListLoadsByCitySortsSearchesAndOpensAClass() throws Exception {
        MainActivity main = home();
        main.findViewById(R.id.trainer).performClick();
        TeacherLocationListActivity screen = open(TeacherLocationListActivity.class, next(main));
        ListView list = (ListView) screen.findViewById(android.R.id.list);
        ViewPager banner = (ViewPager) screen.findViewById(R.id.viewpager);
        // 上海 has no classes: the code's own message, and the banner of slot 4.
        waitForToast("很抱歉，该城市暂时没有可购买的课程，我们会更加努力补充您的需求。");
        TestServer.waitFor(() -> banner.getAdapter() != null);
        assertEquals(server.data().picturesOfType(4).size(), banner.getAdapter().getCount());
        assertEquals(0, rows(list).size());

        pickCity(screen, "长沙");
        assertEquals("长沙", text(screen, R.id.user_location));
        // After moving to the city, three classes arrive.
        TestServer.waitFor(() -> rows(list).size() == 3);
        // By start time, the ended class left out.
        assertEquals(List.of("短杆提高课", "新手入门课", "一元体验课"), classNames(list));
        // Sorting by price puts the cheapest class first and reverses the start-time order seen
        // above.
        screen.findViewById(R.id.view_price).performClick();
        TestServer.waitFor(() -> classNames(list).get(0).equals("一元体验课"));
        assertEquals(List.of("一元体验课", "新手入门课", "短杆提高课"), classNames(list));

        EditText name = (EditText) screen.findViewById(R.id.search_name);
        screen.findViewById(R.id.btn_search).performClick();
        // An empty search is refused at once, so the toast is read without waiting.
        assertEquals("请输入球吧名称！", ShadowToast.getTextOfLatestToast());
        name.setText("高尔夫大师");
        screen.findViewById(R.id.btn_search).performClick();
        waitForToast("搜索无此教练或课程!");
        name.setText("短杆");
        screen.findViewById(R.id.btn_search).performClick();
        TestServer.waitFor(() -> rows(list).size() == 1);

        // The first class row sits after the header rows, so its position equals the header count.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Intent detail = next(screen);
        assertEquals(TeachClassDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail receives the row's TeacherClass, identified by itemId 30102, the class the
        // search for the short-game course left.
        assertEquals("30102", ((TeacherClass) detail.getSerializableExtra("product")).getItemId());
    }

    /**
     * Builds a class carrying only itemId, as the coach list passes it, so the detail screen must
     * fetch everything else.
     */
    private static TeacherClass listedClass(String itemId) {
        return new Gson().fromJson("{\"itemId\": \"" + itemId + "\"}", TeacherClass.class);
    }

    private static Intent detail(Serializable product, String from) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeachClassDetailActivity.class)
                .putExtra("product", product);
        // A null from leaves out the extra, which is how the coach list opens the detail.
        return from == null ? intent : intent.putExtra("from", from);
    }

    private static TeachClassDetailActivity openDetail(Intent intent, String name) throws Exception {
        TeachClassDetailActivity screen = open(TeachClassDetailActivity.class, intent);
        // The detail is ready once the loaded class name is shown.
        TestServer.waitFor(() -> name.equals(text(screen, R.id.teach_class_name)));
        return screen;
    }

    @Test
    public void classDetailOpensFromEachStarterAndBuysAPromotionAfterTheCheck() throws Exception {
        // From the coach list (and the coach's classes): the listed class.
        TeachClassDetailActivity screen = openDetail(detail(listedClass("30101"), null), "新手入门课");
        assertEquals("王教练", text(screen, R.id.teacher_name));
        assertEquals("梅溪湖练习场", text(screen, R.id.course_name));
        assertEquals("300/人", text(screen, R.id.class_price));
        assertEquals("3/10", text(screen, R.id.class_apply_info));
        assertEquals("2036-03-07 周五09:00", text(screen, R.id.class_start_time));
        ListView comments = (ListView) screen.findViewById(R.id.listview);
        TestServer.waitFor(() -> comments.getAdapter().getCount() == 1);
        screen.findViewById(R.id.class_address_view).performClick();
        // The address view passes the class's latitude to the screen it starts.
        assertEquals("28.1955", next(screen).getStringExtra("lat"));
        screen.findViewById(R.id.teacher_info_view).performClick();
        // The coach view passes the coach id 301 as mid.
        assertEquals("301", next(screen).getStringExtra("mid"));
        // A guest is sent to log in.
        screen.findViewById(R.id.btn_submit).performClick();
        assertEquals(LoginActivity.class.getName(), next(screen).getComponent().getClassName());

        // Logged in, a plain class goes straight to payment.
        AccountTest.logIn(AccountTest.MOBILE, AccountTest.PASSWORD);
        screen.findViewById(R.id.btn_submit).performClick();
        assertEquals(TeacherClassOrderPayActivity.class.getName(), next(screen).getComponent().getClassName());

        // From the order detail: only the product id, and no buying.
        Product ordered = new Product();
        ordered.setId("30102");
        // Opened from an order with only a Product id, the detail still loads the class, but hides
        // the whole bottom bar, so nothing can be bought.
        screen = openDetail(detail(ordered, "order"), "短杆提高课");
        assertEquals(View.GONE, screen.findViewById(R.id.view_bottom_all).getVisibility());

        // From the one-yuan list: a promotion class goes through the server's check to payment.
        Product deal = new Product();
        deal.setId("30103");
        TeachClassDetailActivity promotion = openDetail(detail(deal, "one"), "一元体验课");
        promotion.findViewById(R.id.btn_submit).performClick();
        // The promotion goes through an asynchronous server check first. peekNextStartedActivity
        // waits without consuming, and next() then takes the Intent.
        TestServer.waitFor(() -> shadowOf(promotion).peekNextStartedActivity() != null);
        Intent pay = next(promotion);
        assertEquals(TeacherClassOrderPayActivity.class.getName(), pay.getComponent().getClassName());
        // The payment screen gets a TeacherClass built from the checked promotion, not the Product
        // that opened the detail.
        assertEquals("30103", ((TeacherClass) pay.getSerializableExtra("product")).getItemId());
    }

    @Test
    public void coachPageShowsProfilePhotosCommentsAndFormerClasses() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeacherInfoActivity.class).putExtra("mid", "301");
        TeacherInfoActivity coach = open(TeacherInfoActivity.class, intent);
        ListView comments = (ListView) coach.findViewById(R.id.listview);
        // Two comments mark the profile as loaded, so the other fields are read after that.
        TestServer.waitFor(() -> comments.getAdapter().getCount() == 2);
        assertEquals("王教练", text(coach, R.id.teacher_name));
        assertEquals("72杆", text(coach, R.id.par_number));
        assertEquals("男  35岁", text(coach, R.id.teacher_sex_age));
        assertEquals("10年", text(coach, R.id.teach_year));
        assertEquals(2, ((GridView) coach.findViewById(R.id.gridview)).getAdapter().getCount());
        coach.findViewById(R.id.user_pic_view).performClick();
        // The photo view hands all the coach's pictures to the photo screen as one list extra.
        assertEquals(2, ((List<?>) open(TeacherPicsActivity.class, next(coach)).getIntent()
                .getSerializableExtra("PIC")).size());

        coach.findViewById(R.id.view_class_former).performClick();
        TeacherClassFormerActivity former = open(TeacherClassFormerActivity.class, next(coach));
        // The former-classes screen may not have its class list in place yet, so the view is
        // checked for null before counting rows.
        TestServer.waitFor(() -> former.findViewById(R.id.class_list) != null
                && ((ListView) former.findViewById(R.id.class_list)).getAdapter().getCount() == 3);
        ListView upcoming = (ListView) former.findViewById(R.id.class_list);
        View row = upcoming.getAdapter().getView(0, null, upcoming);
        // Each row shows the coach's name in brackets before the class name.
        assertEquals("（王教练）短杆提高课", ((TextView) row.findViewById(R.id.teach_class_name)).getText().toString());
        row.findViewById(R.id.btn_buy).performClick();
        Intent open = next(former);
        assertEquals(TeachClassDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("30102", ((TeacherClass) open.getSerializableExtra("product")).getItemId());

        // The ended tab replaces the list with the one finished class.
        former.findViewById(R.id.class_end).performClick();
        TestServer.waitFor(() -> ((ListView) former.findViewById(R.id.class_list)).getAdapter().getCount() == 1);
        assertEquals("冬季挥杆课", ((TeacherClass) ((ListView) former.findViewById(R.id.class_list))
                .getAdapter().getItem(0)).getName());
    }

    @Test
    public void aClassWithoutStockListsAndOpensWithABlankCount() throws Exception {
        // A class with no limit on places comes without stock and remain.
        JsonObject seed = TestServer.seed();
        // The second class of the first coach loses both stock and remain, as an unlimited class
        // would have.
        JsonObject unlimited = seed.getAsJsonArray("coaches").get(0).getAsJsonObject()
                .getAsJsonArray("classes").get(1).getAsJsonObject();
        unlimited.remove("stock");
        unlimited.remove("remain");
        StubServer own = TestServer.serve(seed);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeacherInfoActivity.class).putExtra("mid", "301");
            TeacherInfoActivity coach = open(TeacherInfoActivity.class, intent);
            coach.findViewById(R.id.view_class_former).performClick();
            TeacherClassFormerActivity former = open(TeacherClassFormerActivity.class, next(coach));
            TestServer.waitFor(() -> former.findViewById(R.id.class_list) != null
                    && ((ListView) former.findViewById(R.id.class_list)).getAdapter().getCount() == 3);
            ListView upcoming = (ListView) former.findViewById(R.id.class_list);
            View row = upcoming.getAdapter().getView(0, null, upcoming);
            assertEquals("（王教练）短杆提高课", ((TextView) row.findViewById(R.id.teach_class_name)).getText().toString());
            // Without stock and remain, the apply count is blank both in the row and on the
            // detail, with no number or error shown.
            assertEquals("", ((TextView) row.findViewById(R.id.class_apply_info)).getText().toString());
            upcoming.performItemClick(row, 0, 0);
            TeachClassDetailActivity detail = openDetail(next(former), "短杆提高课");
            assertEquals("", text(detail, R.id.class_apply_info));
        } finally {
            // Stopping this server and starting the default one keeps the edited seed from
            // reaching later tests.
            own.stop();
            TestServer.start();
        }
    }

    @Test
    public void oneYuanDealsFromTheHomePromoOpenByKind() throws Exception {
        MainActivity main = home();
        main.findViewById(R.id.view_one_yuan).performClick();
        OneYuanHomeActivity deals = open(OneYuanHomeActivity.class, next(main));
        // The title of the deals screen is the name of the first type 9 picture, and its banner
        // shows the type 6 pictures.
        assertEquals(server.data().picturesOfType(9).get(0).getAsJsonObject().get("name").getAsString(),
                text(deals, R.id.top_title_view));
        ViewPager banner = (ViewPager) deals.findViewById(R.id.viewpager);
        TestServer.waitFor(() -> banner.getAdapter() != null);
        assertEquals(server.data().picturesOfType(6).size(), banner.getAdapter().getCount());
        ListView list = (ListView) deals.findViewById(android.R.id.list);
        // The device's city has no deals, so the list starts empty until a city is picked.
        assertEquals(0, rows(list).size());

        pickCity(deals, "长沙");
        TestServer.waitFor(() -> rows(list).size() == 2);
        int first = list.getHeaderViewsCount();
        // The first deal's row shows a merchant label in place of a single course name.
        assertEquals("多家通用", ((TextView) list.getAdapter().getView(first, null, list)
                .findViewById(R.id.course_name)).getText().toString());
        list.performItemClick(null, first, 0);
        Intent product = next(deals);
        assertEquals(OneYuanProductDetailActivity.class.getName(), product.getComponent().getClassName());
        // A product deal opens the product detail with Product id 50101.
        assertEquals("50101", ((Product) product.getSerializableExtra("product")).getId());
        list.performItemClick(null, first + 1, 0);
        // A class deal opens the class detail instead, tagged with from set to one.
        TeachClassDetailActivity lesson = openDetail(next(deals), "一元体验课");
        assertEquals("one", lesson.getIntent().getStringExtra("from"));
        // This class has no comments, so the detail shows its no-comments toast.
        waitForToast("暂无该产品评论！");
    }

    @Test
    public void aPromotionIsSoldOncePerUser() throws Exception {
        JsonObject seed = TestServer.seed();
        // An existing order for this user, of merchant type 3 and product 30103, makes the
        // server's check refuse a second purchase.
        seed.getAsJsonArray("orders").add(JsonParser.parseString("{\"id\": \"9901\", \"user\": \""
                + AccountTest.MOBILE + "\", \"merchantType\": \"3\", \"product\": {\"id\": \"30103\"}}"));
        StubServer bought = TestServer.serve(seed);
        try {
            AccountTest.logIn(AccountTest.MOBILE, AccountTest.PASSWORD);
            Product deal = new Product();
            deal.setId("30103");
            TeachClassDetailActivity screen = openDetail(detail(deal, "one"), "一元体验课");
            screen.findViewById(R.id.btn_submit).performClick();
            waitForToast("您已购买过该活动，每人限购一次！");
            // After the refusal no payment screen is started.
            assertNull(next(screen));
        } finally {
            bought.stop();
            TestServer.start();
        }
    }

    @Test
    public void dealsEndEachPullAndKeepNoOldRowsWhenTheCityPickedFails() throws Exception {
        // The server knows no city at the device (上海 is left out).
        JsonObject seed = TestServer.seed();
        JsonArray known = new JsonArray();
        // Every city except the device's is kept, so the location lookup finds no match on this
        // server.
        for (JsonElement city : seed.getAsJsonArray("cities")) {
            if (!city.getAsJsonObject().get("name").getAsString().equals("上海")) {
                known.add(city);
            }
        }
        seed.add("cities", known);
        StubServer own = TestServer.serve(seed);
        // The city service already holds the cities, so the picker needs no request.
        CityServiceImpl cityService = CityServiceImpl.getInstance(RuntimeEnvironment.getApplication());
        // The regions come from the setUp server's data, and are stored in the service so the
        // picker can list cities without a request.
        Cities regions = new Gson().fromJson(server.data().cityRegions(), Cities.class);
        cityService.setHotRegions(regions.getHotRegions());
        cityService.setNormalRegions(regions.getNomorRegions());
        try {
            MainActivity main = home();
            main.findViewById(R.id.view_one_yuan).performClick();
            OneYuanHomeActivity deals = open(OneYuanHomeActivity.class, next(main));
            waitForToast("您所在城市暂无此类产品，请切换其他城市！");
            PullToRefreshListView pull = (PullToRefreshListView) deals.findViewById(R.id.listview);
            ShadowToast.reset();
            // Pulling refreshes the list: it is refreshing right after the pull and stops once the
            // same toast shows again.
            TestServer.pullDown(pull);
            assertTrue(pull.isRefreshing());
            waitForToast("您所在城市暂无此类产品，请切换其他城市！");
            assertFalse(pull.isRefreshing());

            ListView list = pull.getRefreshableView();
            pickCity(deals, "长沙");
            TestServer.waitFor(() -> rows(list).size() == 2);
            // The network is lost: 北京's deals fail, and 长沙's rows go.
            own.stop();
            pickCity(deals, "北京");
            waitForToast("网络连接失败，请检查网络设置");
            // The list was told, so it lays out as many rows as its adapter has (none of 长沙's).
            assertEquals(list.getAdapter().getCount(), list.getCount());
        } finally {
            // The regions are cleared so later tests do not start with a city service that already
            // holds them.
            cityService.setHotRegions(null);
            cityService.setNormalRegions(null);
            own.stop();
            TestServer.start();
        }
    }

    @Test
    public void customizationFromTheHomePromoOpensEachCell() throws Exception {
        // Without a company advert the home promo opens the customization screen.
        JsonObject seed = TestServer.seed();
        JsonArray pictures = new JsonArray();
        for (JsonElement pic : seed.getAsJsonArray("pictures")) {
            // All type 10 pictures are dropped; with none left, the home promo opens the
            // customization screen.
            if (pic.getAsJsonObject().get("type").getAsInt() != 10) {
                pictures.add(pic);
            }
        }
        seed.add("pictures", pictures);
        StubServer noAdvert = TestServer.serve(seed);
        try {
            MainActivity main = home();
            main.findViewById(R.id.view_customization).performClick();
            CustomizationActivity screen = open(CustomizationActivity.class, next(main));
            ViewPager banner = (ViewPager) screen.findViewById(R.id.viewpager);
            TestServer.waitFor(() -> banner.getAdapter() != null);
            // The banner shows the type 7 pictures, and the grid below it has seven cells.
            assertEquals(noAdvert.data().picturesOfType(7).size(), banner.getAdapter().getCount());
            GridView grid = (GridView) screen.findViewById(R.id.gridview);
            assertEquals(7, grid.getAdapter().getCount());
            grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
            CustomizationDetailActivity detail = open(CustomizationDetailActivity.class, next(screen));
            // The third cell opens a detail whose title is that cell's name.
            assertEquals("兴业银行", text(detail, R.id.top_title_view));
        } finally {
            noAdvert.stop();
            TestServer.start();
        }
    }

    @Test
    public void advertPageFromTheCarouselAndThePromoShowsItsTitleAndPage() throws Exception {
        MainActivity main = home();
        ViewPager carousel = (ViewPager) main.findViewById(R.id.viewpager);
        TestServer.waitFor(() -> carousel.getAdapter() != null);
        // Each carousel page opens its own title and full address.
        for (int i = 0; i < carousel.getAdapter().getCount(); i++) {
            // Carousel page i matches the type 1 picture at index i, so names and page addresses
            // are compared in order.
            JsonObject picture = server.data().picturesOfType(1).get(i).getAsJsonObject();
            ((View) carousel.getAdapter().instantiateItem(carousel, i)).performClick();
            AdvActivity page = open(AdvActivity.class, next(main));
            assertEquals(picture.get("name").getAsString(), text(page, R.id.adv_title));
            String url = shadowOf((WebView) page.findViewById(R.id.adv_web)).getLastLoadedUrl();
            assertEquals(picture.get("imageurl").getAsString(), url);
            // The prefix check shows that the full page address from the picture data is loaded
            // unchanged.
            assertTrue(url, url.startsWith("https://gqt.example/pages/"));
        }

        main.findViewById(R.id.view_customization).performClick();
        // With a type 10 picture in the default data, the same promo opens the advert page for the
        // first type 10 picture.
        AdvActivity page = open(AdvActivity.class, next(main));
        assertEquals(server.data().picturesOfType(10).get(0).getAsJsonObject().get("imageurl").getAsString(),
                shadowOf((WebView) page.findViewById(R.id.adv_web)).getLastLoadedUrl());
        // An advert without a page gives the code's own message.
        open(AdvActivity.class, new Intent(main, AdvActivity.class).putExtra("name", "广告"));
        // An Intent with a name but no page address gives the empty-address toast as soon as the
        // screen is built.
        assertEquals("广告地址为空！", ShadowToast.getTextOfLatestToast());
    }
}
