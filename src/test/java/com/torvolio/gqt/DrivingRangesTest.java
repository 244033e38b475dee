/*
 * Drives the driving-range and indoor-bar screens in Robolectric the way the app reaches them.
 * Each test starts MainActivity, clicks a shortcut or a discovery row, takes the intent that click
 * started, and builds the target activity from that same intent, so the target reads the extras
 * the app put there. A fresh stub server backs every test, and expected counts are read back from
 * its seeded data through server.data(). Asynchronous loads are awaited with TestServer.waitFor
 * polling a condition. The device position is set once for the class before any application starts
 * and cleared after the last test.
 */
package com.torvolio.gqt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torvolio.gqt.model.IndoorBar;
import com.torvolio.gqt.model.Merchant;
import com.torvolio.gqt.model.Product;
import com.torvolio.gqt.server.StubServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Driving ranges and indoor bars: the list screens from the home tab, their detail screens and the
 * indoor bar map, against the stub server, with the device in Changsha.
 */
@RunWith(RobolectricTestRunner.class)
public class DrivingRangesTest {

    /**
     * Replaced in setUp before every test, so each test reads freshly seeded data;
     * listPullsEndWhenNoCityIsKnown stops it to make every request go unanswered.
     */
    private StubServer server;

    /** Before the application starts, so its location client delivers this position. */
    @BeforeClass
    public static void placeDevice() {
        // Latitude first, then longitude, both as strings; every nearest-first order asserted
        // below is measured from this point.
        TestServer.placeDevice("28.2000", "112.9000");
    }

    /**
     * Runs per test, unlike the class-level device placement, so a test that stops its server
     * leaves the next one a working server.
     */
    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @AfterClass
    public static void unplaceDevice() {
        // Paired with placeDevice at class level, so the position holds for every test here and is
        // cleared before other test classes run.
        TestServer.unplaceDevice();
    }

    /** Clicks a home tab shortcut and starts the screen it asked for, with the intent it put. */
    private <T extends Activity> T openFromHome(int shortcut, Class<T> screen) {
        // setup() takes the activity through create, start and resume, so its shortcut views exist
        // and accept clicks.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(shortcut).performClick();
        // Pops the intent the click queued; if the click started nothing this is null and the next
        // line fails the test.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // Building from the started intent hands its extras to the new screen's getIntent(), the
        // same path the app uses.
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /** The names of the merchants or products a list shows. */
    private static List<String> names(ListView list) {
        // Only Merchant and Product items are named; any other item is skipped, so [Merchant A,
        // other item, Product B] yields [A, B].
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof Merchant) {
                names.add(((Merchant) item).getName());
            } else if (item instanceof Product) {
                names.add(((Product) item).getName());
            }
        }
        return names;
    }

    private static void waitForNames(final ListView list, final List<String> expected) throws Exception {
        // List.equals compares by position, so this waits for both the right rows and the right
        // order.
        TestServer.waitFor(() -> names(list).equals(expected));
    }

    /**
     * Waits for the list screen's banner (pictures of picType) and its nearest-first rows, then
     * checks the price and rating tabs; returns the list.
     */
    private ListView checkBannerAndSorts(Activity screen, int picType, List<String> nearest, List<String> byPrice,
            List<String> byRating) throws Exception {
        final ListView list = (ListView) screen.findViewById(android.R.id.list);
        final ViewPager banner = (ViewPager) screen.findViewById(R.id.viewpager);
        // The list screen opens on its nearest tab, so the nearest order is the first one to wait
        // for.
        waitForNames(list, nearest);
        // The banner adapter is set only after the picture request answers, so its count can't be
        // read before this wait.
        TestServer.waitFor(() -> banner.getAdapter() != null);
        // One banner page per seeded picture of the given type.
        assertEquals(server.data().picturesOfType(picType).size(), banner.getAdapter().getCount());
        // Switches to the price tab, which reloads the list sorted by price.
        screen.findViewById(R.id.view_price).performClick();
        // The bars' price order is their nearest order: their sorted load is answered once its
        // progress dialog is gone.
        TestServer.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        waitForNames(list, byPrice);
        // The rating tab is checked last, so callers see the list in rating order afterwards.
        screen.findViewById(R.id.view_evaluation).performClick();
        waitForNames(list, byRating);
        return list;
    }

    @Test
    public void drivingRangeListSortsSearchesAndOpensCityMapAndDetail() throws Exception {
        // The list screen is built from the intent the home shortcut started, not created
        // directly.
        final DrivingRangeLocationListActivity screen =
                openFromHome(R.id.driving_range, DrivingRangeLocationListActivity.class);
        // Nearest first from the device (梅溪湖 is 1.5 km away, 星沙 about 20 km).
        final ListView list = checkBannerAndSorts(screen, 2, Arrays.asList("梅溪湖练习场", "星沙练习场"),
                Arrays.asList("星沙练习场", "梅溪湖练习场"), Arrays.asList("梅溪湖练习场", "星沙练习场"));
        // The city label comes from the position set in placeDevice.
        assertEquals("长沙", ((TextView) screen.findViewById(R.id.user_location)).getText().toString());
        // Builds the second row's view fresh, with no recycled view, so its price label is filled
        // from the adapter's item.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("￥60起", ((TextView) row.findViewById(R.id.driving_range_home_price)).getText().toString());

        // Search: an empty name and an unmatched one give the screen's messages; a match lists it.
        EditText name = (EditText) screen.findViewById(R.id.search_name);
        // With the name field empty the toast is shown at once, with no request made, so no wait
        // is needed.
        screen.findViewById(R.id.btn_search).performClick();
        assertEquals("请输入练习场名称！", ShadowToast.getTextOfLatestToast());
        name.setText("高尔夫");
        screen.findViewById(R.id.btn_search).performClick();
        // An unmatched name is answered by the server, so the toast only appears after polling.
        TestServer.waitFor(() -> "搜索无此练习场!".equals(ShadowToast.getTextOfLatestToast()));
        name.setText("星沙");
        screen.findViewById(R.id.btn_search).performClick();
        // A match replaces the sorted rows with the search result alone.
        waitForNames(list, Arrays.asList("星沙练习场"));

        // The map gets the list shown; the city label opens the picker; a row opens its detail.
        screen.findViewById(R.id.top_right_btn).performClick();
        // The map is started with the list as it stands after the search, so its only marker is
        // the one result.
        Intent detail = openFromFirstMarker(shadowOf(screen).getNextStartedActivity());
        assertEquals(DrivingRangeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("102", ((Merchant) detail.getSerializableExtra("COURSE")).getId());
        // The row click and the map marker both lead to merchant 102, the only result left after
        // the search.
        list.performItemClick(null, 1, 1);
        detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(DrivingRangeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("102", ((Merchant) detail.getSerializableExtra("COURSE")).getId());

        // Picking Beijing, which has no driving range, empties the list with the screen's message.
        screen.findViewById(R.id.user_location).performClick();
        // The city label starts the picker for a result, so the intent is taken from the
        // for-result queue.
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        CityActivity picker = Robolectric.buildActivity(CityActivity.class, pick.intent).setup().get();
        final ListView cities = (ListView) picker.findViewById(R.id.city_list);
        // The city rows load asynchronously, so the adapter is null until they arrive.
        TestServer.waitFor(() -> cities.getAdapter() != null);
        // Clicks the third city row's own view, whose listener sets the picker's result.
        cities.getAdapter().getView(2, null, cities).performClick();
        // Hands the picker's result back to the list screen's onActivityResult, keyed by the
        // request intent.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The label changes as soon as the result arrives, before the reload for the new city
        // answers.
        assertEquals("北京", ((TextView) screen.findViewById(R.id.user_location)).getText().toString());
        TestServer.waitFor(() -> "很抱歉，该城市暂时没有可预订的练习场，我们会更加努力补充您的需求。"
                .equals(ShadowToast.getTextOfLatestToast()));
        // The rows of the earlier city are cleared, not just left behind the toast.
        assertEquals(0, names(list).size());
    }

    @Test
    public void listPullsEndWhenNoCityIsKnown() throws Exception {
        // No server answers, so the city lookup fails and the screens know no city.
        server.stop();
        // Both list screens share this behaviour, each with its own no-city message.
        pullsEndWithoutACity(openFromHome(R.id.driving_range, DrivingRangeLocationListActivity.class),
                "当前城市无练习场！");
        pullsEndWithoutACity(openFromHome(R.id.indoor_ball_bar, IndoorBarLocationListActivity.class),
                "当前城市无球场！");
    }

    /** A pull on the nearest tab ends when its city lookup fails; one on the price tab ends at once. */
    private static void pullsEndWithoutACity(Activity screen, String noCity) throws Exception {
        // The pull-to-refresh wrapper has its own id, separate from the plain list used elsewhere.
        final PullToRefreshListView pull = (PullToRefreshListView) screen.findViewById(R.id.listview);
        TestServer.pullDown(pull);
        // The refresh indicator is on right after the pull, before the city lookup has failed.
        assertTrue(pull.isRefreshing());
        // The nearest tab's refresh ends only once the failed lookup returns.
        TestServer.waitFor(() -> !pull.isRefreshing());
        screen.findViewById(R.id.view_price).performClick();
        // Clears earlier toasts so the next assertion can only see the one this pull shows.
        ShadowToast.reset();
        TestServer.pullDown(pull);
        // On the price tab the missing city is reported straight away, without waiting for any
        // request.
        assertEquals(noCity, ShadowToast.getTextOfLatestToast());
        // The price tab's pull never stays refreshing.
        assertFalse(pull.isRefreshing());
    }

    /** Starts the map screen with the intent a list put, taps the first marker, returns what it started. */
    private static Intent openFromFirstMarker(Intent map) {
        // Both list screens start the same map screen.
        assertEquals(CourseLocationActivity.class.getName(), map.getComponent().getClassName());
        CourseLocationActivity screen = Robolectric.buildActivity(CourseLocationActivity.class, map).setup().get();
        // Each merchant is drawn as one overlay on the map view.
        List<Overlay> markers = ((MapView) screen.findViewById(R.id.mapview)).getOverlays();
        // One marker per entry in the "COURSE" list extra the list screen put.
        assertEquals(((ArrayList<?>) map.getSerializableExtra("COURSE")).size(), markers.size());
        // The marker listener is called directly, not through a touch, and reacts as it would to a
        // tap.
        screen.onMarkerClick((Marker) markers.get(0));
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Opens the first home discovery row of the given kind and starts the screen it asked for. */
    private <T extends Activity> T openFromDiscovery(String typeId, Class<T> screen) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ListView list = (ListView) main.findViewById(R.id.listview);
        // Discovery rows load from the server, so the scan waits for at least one row.
        TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        int row = 0;
        // Linear scan with no bound check: the kind must exist in the seeded discoveries, or
        // getItem runs past the last row and the test fails there.
        while (!typeId.equals(((Merchant) list.getAdapter().getItem(row)).getTypeId())) {
            row++;
        }
        // Passes a view built for that row, so any listener that reads the clicked view gets a
        // real one.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    @Test
    public void drivingRangeDetailShowsPackagesStarsAndOpensItsLinks() throws Exception {
        // The first discovery of kind "1" opens a driving-range detail screen.
        DrivingRangeDetailActivity screen = openFromDiscovery("1", DrivingRangeDetailActivity.class);
        final ListView list = (ListView) screen.findViewById(android.R.id.list);
        final TextView reviews = (TextView) screen.findViewById(R.id.evaluation_number);

        // 梅溪湖: its two packages, and the star and count of its two seeded reviews (5 and 4).
        TestServer.waitFor(() -> names(list).equals(Arrays.asList("100球", "200球"))
                && "2".equals(reviews.getText().toString()));
        assertEquals("梅溪湖练习场", ((TextView) screen.findViewById(R.id.top_title_view)).getText().toString());
        // The stars average the two reviews: (5 + 4) / 2 = 4.5, within 0.01.
        assertEquals(4.5f, ((RatingBar) screen.findViewById(R.id.ratingbar)).getRating(), 0.01f);

        screen.findViewById(R.id.ratingbar_view).performClick();
        Intent all = shadowOf(screen).getNextStartedActivity();
        assertEquals(CommenEvaluationAllActivity.class.getName(), all.getComponent().getClassName());
        // The reviews screen gets the range's merchant id as the "id" string extra.
        assertEquals("101", all.getStringExtra("id"));
        CommenEvaluationAllActivity reviewsScreen =
                Robolectric.buildActivity(CommenEvaluationAllActivity.class, all).setup().get();
        // The reviews screen loads on its own, after being built from the intent the detail screen
        // started.
        final ListView reviewRows = (ListView) reviewsScreen.findViewById(android.R.id.list);
        // The header row, the range's two reviews, the footer row.
        TestServer.waitFor(() -> reviewRows.getAdapter().getCount() == 4);
        screen.findViewById(R.id.picture_view).performClick();
        assertEquals(TeacherPicsActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.findViewById(R.id.top_right_btn).performClick();
        // The route screen gets the coordinates as string extras, not as numbers.
        Intent route = shadowOf(screen).getNextStartedActivity();
        assertEquals(RoutePlanActivity.class.getName(), route.getComponent().getClassName());
        assertEquals("28.1955", route.getStringExtra("lat"));
        screen.findViewById(R.id.course_call).performClick();
        // The call button puts the range's phone number in a tel: URI as the intent data.
        assertEquals("tel:0731-88880101", shadowOf(screen).getNextStartedActivity().getDataString());

        // A package opens its product screen with the range's id.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        // A package opens its product screen with the merchant id and the Product as separate
        // extras.
        Intent product = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("101", product.getStringExtra("MERCHANT_ID"));
        assertEquals("10102", ((Product) product.getSerializableExtra("COURSE")).getId());
    }

    @Test
    public void indoorBarListSortsSearchesWithoutPositionAndOpensMapAndDetail() throws Exception {
        // The indoor-bar list is built from the intent its home shortcut started, like the
        // driving-range list.
        final IndoorBarLocationListActivity screen =
                openFromHome(R.id.indoor_ball_bar, IndoorBarLocationListActivity.class);
        // Banner pictures of type 3; the price order equals the nearest order, which is why
        // checkBannerAndSorts waits for the progress dialog before comparing.
        final ListView list = checkBannerAndSorts(screen, 3, Arrays.asList("梅溪湖室内球吧", "五一广场室内球吧"),
                Arrays.asList("梅溪湖室内球吧", "五一广场室内球吧"), Arrays.asList("五一广场室内球吧", "梅溪湖室内球吧"));

        // The search sends no position and finds bars of any city.
        screen.findViewById(R.id.btn_search).performClick();
        // The empty-name check shows its toast at once, before any request.
        assertEquals("请输入球吧名称！", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.search_name)).setText("国贸");
        // The result comes from another city, which shows that no position limits the search.
        screen.findViewById(R.id.btn_search).performClick();
        waitForNames(list, Arrays.asList("国贸室内球吧"));

        screen.findViewById(R.id.top_right_btn).performClick();
        // The map is started with the single search result, whose first marker leads to bar 202.
        Intent fromMap = openFromFirstMarker(shadowOf(screen).getNextStartedActivity());
        assertEquals(IndoorBarDetailActivity.class.getName(), fromMap.getComponent().getClassName());
        assertEquals("202", ((Merchant) fromMap.getSerializableExtra("COURSE")).getId());
        // Unlike the driving-range test, the row click here passes a view built for the row.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(IndoorBarDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("202", ((Merchant) detail.getSerializableExtra("COURSE")).getId());
    }

    @Test
    public void indoorBarDetailShowsProductsAndReviewsAndOpensAProduct() throws Exception {
        // The first discovery of kind "2" opens an indoor-bar detail screen.
        IndoorBarDetailActivity screen = openFromDiscovery("2", IndoorBarDetailActivity.class);
        final ListView list = (ListView) screen.findViewById(android.R.id.list);
        final TextView reviews = (TextView) screen.findViewById(R.id.evaluation_number);

        // Products and reviews load separately; both must be in before the checks.
        TestServer.waitFor(() -> names(list).equals(Arrays.asList("模拟器一小时"))
                && "1".equals(reviews.getText().toString()));
        assertEquals("五一广场室内球吧", ((TextView) screen.findViewById(R.id.top_title_view)).getText().toString());
        // A single seeded review of 5 gives 5 stars.
        assertEquals(5f, ((RatingBar) screen.findViewById(R.id.ratingbar)).getRating(), 0.01f);

        screen.findViewById(R.id.ratingbar_view).performClick();
        // The reviews screen gets the bar's merchant id, 201.
        assertEquals("201", shadowOf(screen).getNextStartedActivity().getStringExtra("id"));
        screen.findViewById(R.id.top_right_btn).performClick();
        // The route intent carries the bar's longitude as a string extra.
        assertEquals("112.9770", shadowOf(screen).getNextStartedActivity().getStringExtra("lng"));
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent product = shadowOf(screen).getNextStartedActivity();
        // Indoor-bar products open their own product screen, not the driving-range one.
        assertEquals(IndoorBarProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("201", product.getStringExtra("MERCHANT_ID"));
        assertEquals("20101", ((Product) product.getSerializableExtra("COURSE")).getId());
    }

    @Test
    public void indoorBarMapPutsAMarkerPerBarAndCentresOnThem() {
        // Builds the map's input from the seeded bars whose cityId is 749, copying only the id,
        // name, price, lat and lng fields.
        ArrayList<IndoorBar> bars = new ArrayList<IndoorBar>();
        for (JsonObject seeded : server.data().list("indoorBars")) {
            if ("749".equals(seeded.get("cityId").getAsString())) {
                IndoorBar bar = new IndoorBar();
                bar.setServerId(seeded.get("id").getAsString());
                bar.setName(seeded.get("name").getAsString());
                bar.setPrice(seeded.get("price").getAsString());
                bar.setLat(seeded.get("lat").getAsString());
                bar.setLng(seeded.get("lng").getAsString());
                bars.add(bar);
            }
        }
        // The map screen is started directly with a hand-built list, bypassing the list screen.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), IndoorBarLocationActivity.class)
                .putExtra("COURSE", bars);
        IndoorBarLocationActivity screen = Robolectric.buildActivity(IndoorBarLocationActivity.class, start)
                .setup().get();
        MapView map = (MapView) screen.findViewById(R.id.mapview);

        // One overlay per bar handed in.
        assertEquals(2, map.getOverlays().size());
        // A marker title is the name, a space, the fullwidth yen sign and the price.
        assertEquals("五一广场室内球吧 \uffe5120", ((Marker) map.getOverlays().get(0)).getTitle());
        assertEquals("梅溪湖室内球吧 \uffe590", ((Marker) map.getOverlays().get(1)).getTitle());
        // Centred between 五一广场 (28.1960, 112.9770) and 梅溪湖 (28.2050, 112.8950).
        assertEquals(28.2005, map.getMap().getMapStatus().target.latitude, 0.001);
        // (112.9770 + 112.8950) / 2 = 112.9360.
        assertEquals(112.9360, map.getMap().getMapStatus().target.longitude, 0.001);
        assertEquals(13f, map.getMap().getMapStatus().zoom, 0.01f);

        // A tapped marker redraws the bars' markers.
        screen.onMarkerClick((Marker) map.getOverlays().get(1));
        // After the tap the map still has one marker per bar, so the redraw replaces the markers
        // and does not add to them.
        assertEquals(2, map.getOverlays().size());
        assertEquals("长沙", ((TextView) screen.findViewById(R.id.top_title_view)).getText().toString());
    }
}
