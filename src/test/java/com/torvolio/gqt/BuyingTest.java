/*
 * Drives every purchase flow through real screens against the stub server: tee times, driving
 * range and indoor bar packages, a one-yuan deal and a class. Each test reaches the product from
 * the screen that starts it. Every hop takes the Intent the previous screen recorded and builds
 * the next Activity from it. Results are handed back by hand with receiveResult. After payment the
 * test checks the server's order store and stock, reading them through StubServer.data(). The
 * device is placed once for the whole class, and each test starts from a fresh server and a
 * logged-out user, so guest checks run before AccountTest.logIn.
 */
package com.torvolio.gqt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torvolio.gqt.model.Merchant;
import com.torvolio.gqt.model.MyOrder;
import com.torvolio.gqt.model.Player;
import com.torvolio.gqt.model.Product;
import com.torvolio.gqt.model.TeacherClass;
import com.torvolio.gqt.model.Ticket;
import com.torvolio.gqt.server.StubServer;
import com.torvolio.gqt.services.UserServiceImpl;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Buying: a tee time for chosen players, driving range and indoor bar packages, a one-yuan deal and
 * a class, each from the screen that opens it, paid through the stub server into the order store.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyingTest {

    /**
     * Set again in every setUp; lastOrder and remain read the store of the server that is
     * currently running.
     */
    private StubServer server;

    /**
     * Placed once for the class, before any Activity is built, so every screen sees the same
     * device position; unplaceDevice undoes it after the last test.
     */
    @BeforeClass
    public static void placeDevice() {
        TestServer.placeDevice("28.2282", "112.9388");
    }

    @AfterClass
    public static void unplaceDevice() {
        TestServer.unplaceDevice();
    }

    @Before
    public void setUp() throws Exception {
        // The user is logged out at the start of every test, so flows that check for a guest see
        // one until the test logs in.
        server = TestServer.start();
        UserServiceImpl.getInstance(RuntimeEnvironment.getApplication()).loginOut();
    }

    /**
     * Asserting the target class first makes a wrong navigation fail here, not later as a cast or
     * missing-view error. setup() takes the screen through create, start and resume.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The screen the home tab's discovery row of this merchant opens. */
    private static <T extends Activity> T fromDiscovery(String name, Class<T> screen) throws Exception {
        // The merchant list on the home tab fills asynchronously, so the adapter is polled until
        // it has rows.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = (ListView) main.findViewById(R.id.listview);
        TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // Every row whose Merchant name matches is clicked. If none matches, nothing is started,
        // and open fails on the null Intent.
        for (int row = 0; row < list.getAdapter().getCount(); row++) {
            if (name.equals(((Merchant) list.getAdapter().getItem(row)).getName())) {
                list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
            }
        }
        // getNextStartedActivity removes the Intent it returns from the queue, so each started
        // screen is opened only once.
        return open(screen, shadowOf(main).getNextStartedActivity());
    }

    /** The user's last order of the merchant type in the store, as the orders tab lists it. */
    private JsonObject lastOrder(String type) {
        // Orders are listed per user token, so this must run after logging in.
        String token = UserServiceImpl.getInstance(RuntimeEnvironment.getApplication()).getCurrentUser().getToken();
        JsonObject last = null;
        // The "0" argument is passed to the store's list call exactly as written; type selects the
        // merchant type, such as 1 for driving ranges or 4 for courses.
        for (JsonElement e : server.data().orders().list(token, "0", type)) {
            JsonObject row = e.getAsJsonObject();
            // Keeps the row with the highest numeric id. For ids 3, 7 and 5 the result is 7. With
            // no orders the method returns null.
            last = last == null || row.get("id").getAsInt() > last.get("id").getAsInt() ? row : last;
        }
        return last;
    }

    /** Taps buy and returns the result screen it opened, after the order was created and paid. */
    private static CommenPayResultActivity buy(ProductDetailActivity product) throws Exception {
        // Submitting creates and pays the order through the server. The product screen finishes
        // only after that, so waiting for isFinishing orders the checks after the purchase.
        product.findViewById(R.id.product_submit).performClick();
        TestServer.waitFor(product::isFinishing);
        return open(CommenPayResultActivity.class, shadowOf(product).getNextStartedActivity());
    }

    /**
     * Reads the remain count of one item in the server's current data; it returns null when the
     * merchant or the item is missing.
     */
    private static String remain(StubServer server, String list, String merchantId, String itemId) {
        for (JsonObject merchant : server.data().list(list)) {
            if (merchant.get("id").getAsString().equals(merchantId)) {
                // Coaches keep their items under classes and other merchants under products. For
                // example, remain(server, "coaches", "301", "30101") searches the classes of coach
                // 301.
                for (JsonElement p : merchant.getAsJsonArray(list.equals("coaches") ? "classes" : "products")) {
                    JsonObject item = p.getAsJsonObject();
                    // Items keyed by itemId are matched on that field and the rest on id, so class
                    // and product ids share this lookup.
                    if (item.get(item.has("itemId") ? "itemId" : "id").getAsString().equals(itemId)) {
                        return item.get("remain").getAsString();
                    }
                }
            }
        }
        return null;
    }

    @Test
    public void aTeeTimeIsOrderedForChosenPlayersAndPaid() throws Exception {
        CourseDetailActivity detail = fromDiscovery("湘江高尔夫球场", CourseDetailActivity.class);
        ListView teeTimes = (ListView) detail.findViewById(R.id.listview);
        TestServer.waitFor(() -> teeTimes.getAdapter().getCount() > 0);
        // Position 1 is the second tee time; the view argument can be null because only the
        // position is used.
        teeTimes.performItemClick(null, 1, 1);
        CourseFacilitatorActivity packages = open(CourseFacilitatorActivity.class,
                shadowOf(detail).getNextStartedActivityForResult().intent);
        ListView offers = (ListView) packages.findViewById(R.id.listview);
        // Waits for exactly the two offers; the book button of the second one starts the order
        // form for a result.
        TestServer.waitFor(() -> offers.getAdapter().getCount() == 2);
        offers.getAdapter().getView(1, null, offers).findViewById(R.id.facilitator_book).performClick();
        ShadowActivity.IntentForResult toForm = shadowOf(packages).getNextStartedActivityForResult();
        CourseOrderCreateActivity form = open(CourseOrderCreateActivity.class, toForm.intent);
        assertEquals("湘江高尔夫球场 A场", text(form, R.id.course_name));
        // The player limit of 4 shown here is the same limit passed to the player picker below.
        assertEquals("最多4人", text(form, R.id.play_number_limit));

        // A guest is sent to log in.
        form.findViewById(R.id.player_name).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        // The form stays open while logging in, so the next tap on the player field now reaches
        // the picker instead of the login screen.
        AccountTest.logIn(AccountTest.MOBILE, AccountTest.PASSWORD);

        // Players: the user and a friend, renamed in the player editor before submitting.
        form.findViewById(R.id.player_name).performClick();
        ShadowActivity.IntentForResult toPlayers = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(4, toPlayers.intent.getIntExtra("limit", 0));
        TeeTimePlayerActivity players = open(TeeTimePlayerActivity.class, toPlayers.intent);
        ListView friends = (ListView) players.findViewById(R.id.listview);
        // Three friends are loaded first; adding a name typed into the user field raises the count
        // to four.
        TestServer.waitFor(() -> friends.getAdapter().getCount() == 3);
        ((EditText) players.findViewById(R.id.user_player_name)).setText("老王");
        players.findViewById(R.id.btn_add).performClick();
        TestServer.waitFor(() -> friends.getAdapter().getCount() == 4);
        // Tapping rows 0 and 1 selects two players, and the edit button of row 1 opens the editor
        // for that friend.
        friends.getAdapter().getView(0, null, friends).findViewById(R.id.tee_time_player_view).performClick();
        friends.getAdapter().getView(1, null, friends).findViewById(R.id.tee_time_player_view).performClick();
        friends.getAdapter().getView(1, null, friends).findViewById(R.id.tee_time_player_edit).performClick();
        ShadowActivity.IntentForResult toEditor = shadowOf(players).getNextStartedActivityForResult();
        PlayerEditorActivity editor = open(PlayerEditorActivity.class, toEditor.intent);
        ((EditText) editor.findViewById(R.id.player_name)).setText("李刚");
        editor.findViewById(R.id.top_right_btn).performClick();
        TestServer.waitFor(editor::isFinishing);
        // Robolectric does not carry results between Activities built separately, so the editor's
        // result code and Intent are handed back to the player screen here.
        shadowOf(players).receiveResult(toEditor.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        TestServer.waitFor(() -> "李刚".equals(((Player) friends.getAdapter().getItem(1)).getName()));
        players.findViewById(R.id.btn_submit).performClick();
        // The chosen names come back joined by a comma, in row order.
        assertEquals("张明,李刚", shadowOf(players).getResultIntent().getStringExtra("player"));
        shadowOf(form).receiveResult(toPlayers.intent, shadowOf(players).getResultCode(), shadowOf(players).getResultIntent());
        // The total is the unit price times the number of players: 520 × 2 = 1040.0.
        assertEquals("￥520×2人=￥1040.0", text(form, R.id.order_price));

        // A malformed mobile number is refused by the form's rule.
        EditText mobile = (EditText) form.findViewById(R.id.user_mobile);
        // An eight-digit number fails the form's mobile check and puts the error on the field, so
        // no pay screen is started.
        mobile.setText("12345678");
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals(form.getString(R.string.mobile_not_format), mobile.getError().toString());
        mobile.setText("13900000009");
        form.findViewById(R.id.btn_submit).performClick();
        // With a valid number, submit starts the pay screen for a result; the form finishes only
        // after an OK result is handed back below.
        ShadowActivity.IntentForResult toPay = shadowOf(form).getNextStartedActivityForResult();
        CourseOrderPayActivity pay = open(CourseOrderPayActivity.class, toPay.intent);
        assertEquals("应付金额：￥1040.0", text(pay, R.id.order_price));
        pay.findViewById(R.id.btn_submit).performClick();
        TestServer.waitFor(pay::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        CourseOrderPayResultActivity result = open(CourseOrderPayResultActivity.class, shadowOf(pay).getNextStartedActivity());
        // The result screen repeats the two players, in the order chosen on the picker.
        assertEquals("2", text(result, R.id.play_number));
        assertEquals("张明,李刚", text(result, R.id.player_name));
        shadowOf(form).receiveResult(toPay.intent, Activity.RESULT_OK, null);
        assertEquals(true, form.isFinishing());

        // The orders tab lists the paid order; its detail opens from the result screen.
        JsonObject row = lastOrder("4");
        assertEquals("1040", row.get("total_price").getAsString());
        assertEquals("1", row.get("status").getAsString());
        result.findViewById(R.id.btn_detail).performClick();
        Intent toDetail = shadowOf(result).getNextStartedActivity();
        // The result screen passes the whole MyOrder object, and its id must match the newest
        // order in the store.
        MyOrder order = (MyOrder) toDetail.getSerializableExtra("order");
        assertEquals(row.get("id").getAsString(), order.getId());
        OrderCourseDetailActivity course = open(OrderCourseDetailActivity.class, toDetail);
        // The detail loads asynchronously, so it is ready once the order number shown equals the
        // stored orderNo.
        TestServer.waitFor(() -> row.get("orderNo").getAsString().equals(text(course, R.id.order_number)));
        // The course name shows once, followed by the tee time's sub-course.
        assertEquals("湘江高尔夫球场A场", text(course, R.id.course_name));
    }

    @Test
    public void aDrivingRangePackageIsBoughtWithItsTicketsAndOpensItsOrder() throws Exception {
        AccountTest.logIn(AccountTest.MOBILE, AccountTest.PASSWORD);
        DrivingRangeDetailActivity range = fromDiscovery("梅溪湖练习场", DrivingRangeDetailActivity.class);
        ListView list = (ListView) range.findViewById(android.R.id.list);
        TestServer.waitFor(() -> list.getAdapter().getItem(1) instanceof Product);
        // Row 1 is waited on as a Product because the rows above it are not products.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        ProductDetailActivity product = open(ProductDetailActivity.class, shadowOf(range).getNextStartedActivity());
        // One tap of plus raises the quantity to two, which gives the 120 total, the two tickets
        // and the stock drop checked below.
        product.findViewById(R.id.product_plus).performClick();
        assertEquals("合计：￥120", text(product, R.id.product_total));

        CommenPayResultActivity result = buy(product);
        assertEquals("100球", text(result, R.id.product_name));
        assertEquals("（共2张）", text(result, R.id.coupon_number));
        // The tickets reach the result screen as a serializable list extra, in the order the
        // server issued them.
        List<?> tickets = (List<?>) result.getIntent().getSerializableExtra("coupon");
        assertEquals("101010005", ((Ticket) tickets.get(1)).getNo());
        // The server's stock of the bought item must now be 98.
        assertEquals("98", remain(server, "drivingRanges", "101", "10101"));
        JsonObject row = lastOrder("1");
        assertEquals("120", row.get("total_price").getAsString());

        result.findViewById(R.id.btn_detail).performClick();
        OrderDrivingRangeDetailActivity detail = open(OrderDrivingRangeDetailActivity.class,
                shadowOf(result).getNextStartedActivity());
        TestServer.waitFor(() -> row.get("orderNo").getAsString().equals(text(detail, R.id.order_number)));
        // Both tickets are still unused, so the order detail counts two unconsumed.
        assertEquals("2张未消费", text(detail, R.id.order_status));
    }

    @Test
    public void anIndoorBarPackageIsBoughtThroughTheBarService() throws Exception {
        // The indoor bar flow opens its own product screen class, but pays through the same buy
        // helper.
        IndoorBarDetailActivity bar = fromDiscovery("五一广场室内球吧", IndoorBarDetailActivity.class);
        ListView list = (ListView) bar.findViewById(android.R.id.list);
        TestServer.waitFor(() -> list.getAdapter().getItem(1) instanceof Product);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        IndoorBarProductDetailActivity product = open(IndoorBarProductDetailActivity.class,
                shadowOf(bar).getNextStartedActivity());
        // A guest is sent to log in.
        product.findViewById(R.id.product_submit).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(product).getNextStartedActivity().getComponent().getClassName());
        AccountTest.logIn(AccountTest.MOBILE, AccountTest.PASSWORD);

        CommenPayResultActivity result = buy(product);
        assertEquals("（共1张）", text(result, R.id.coupon_number));
        // One package was bought, so the server's remain is 19.
        assertEquals("19", remain(server, "indoorBars", "201", "20101"));
        result.findViewById(R.id.btn_detail).performClick();
        OrderIndoorBarDetailActivity detail = open(OrderIndoorBarDetailActivity.class,
                shadowOf(result).getNextStartedActivity());
        String orderNo = lastOrder("2").get("orderNo").getAsString();
        TestServer.waitFor(() -> orderNo.equals(text(detail, R.id.order_number)));
    }

    @Test
    public void aOneYuanDealIsBoughtOnceAndASecondPurchaseIsRefused() throws Exception {
        AccountTest.logIn(AccountTest.MOBILE, AccountTest.PASSWORD);
        // The listed Product carries only its id, so the deal screen must load its name and stock
        // from the server; the wait on the name shows that happened.
        Product listed = new Gson().fromJson("{\"id\": \"50101\"}", Product.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OneYuanProductDetailActivity.class)
                .putExtra("product", listed);
        OneYuanProductDetailActivity deal = open(OneYuanProductDetailActivity.class, intent);
        TestServer.waitFor(() -> "一元100球".equals(text(deal, R.id.product_name)));
        // The stock shown is 41 before buying and 40 on the second opening, one unit per purchase.
        assertEquals("剩余41份", text(deal, R.id.product_stock));

        CommenPayResultActivity result = buy(deal);
        assertEquals("（共1张）", text(result, R.id.coupon_number));
        result.findViewById(R.id.btn_detail).performClick();
        // Bought at a driving range, so its detail is the driving range order's.
        assertEquals(OrderDrivingRangeDetailActivity.class.getName(),
                shadowOf(result).getNextStartedActivity().getComponent().getClassName());

        // The same Intent is reused, so the second screen loads the same deal again.
        OneYuanProductDetailActivity again = open(OneYuanProductDetailActivity.class, intent);
        TestServer.waitFor(() -> "剩余40份".equals(text(again, R.id.product_stock)));
        // Earlier toasts are cleared, so the latest toast can only come from the refused second
        // purchase.
        ShadowToast.reset();
        again.findViewById(R.id.product_submit).performClick();
        TestServer.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("您已购买过该活动，每人限购一次！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aClassIsPaidFromItsDetail() throws Exception {
        AccountTest.logIn(AccountTest.MOBILE, AccountTest.PASSWORD);
        // Like the deal, the class is identified only by itemId; its name comes from the server.
        TeacherClass listed = new Gson().fromJson("{\"itemId\": \"30101\"}", TeacherClass.class);
        TeachClassDetailActivity lesson = open(TeachClassDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TeachClassDetailActivity.class).putExtra("product", listed));
        TestServer.waitFor(() -> "新手入门课".equals(text(lesson, R.id.teach_class_name)));
        lesson.findViewById(R.id.btn_submit).performClick();
        TeacherClassOrderPayActivity pay = open(TeacherClassOrderPayActivity.class, shadowOf(lesson).getNextStartedActivity());
        // Three of ten places are already taken before this purchase.
        assertEquals("已报名3/10", text(pay, R.id.product_stock));

        CommenPayResultActivity result = buy(pay);
        assertEquals("新手入门课", text(result, R.id.product_name));
        // The server's remain for class 30101 drops to 6 once the class is paid.
        assertEquals("6", remain(server, "coaches", "301", "30101"));
        // Merchant type 3 holds class orders; the total equals the class price.
        assertEquals("300", lastOrder("3").get("total_price").getAsString());
        result.findViewById(R.id.btn_detail).performClick();
        assertEquals(OrderClassDetailActivity.class.getName(),
                shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }
}
