/*
 * Drives the orders tab of MainActivity and the order detail, cancel and rating screens through
 * Robolectric, and compares what they show with what the stub server's order store returns for the
 * same token and filters. Each test starts as a guest, logs in through AccountTest, and opens a
 * fresh main screen. It switches to the orders tab and then idles the main looper so the fragment
 * transaction commits. Lists are read inside their pull-to-refresh wrappers, skipping header and
 * footer rows, and each detail screen is built from the exact intent that its row tap queued.
 * Effects on the server (refunds, order status, merchant star, comments) are read back from
 * server.data() once the screens finish.
 */
package com.torvolio.gqt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torvolio.gqt.fragment.OrderAllFragment;
import com.torvolio.gqt.fragment.OrderFragment;
import com.torvolio.gqt.fragment.OrderRefundFragment;
import com.torvolio.gqt.fragment.OrderUnusedFragment;
import com.torvolio.gqt.model.CourseOrderRefund;
import com.torvolio.gqt.model.MyOrder;
import com.torvolio.gqt.model.Product;
import com.torvolio.gqt.model.Ticket;
import com.torvolio.gqt.server.CourseQueries;
import com.torvolio.gqt.server.StubServer;
import com.torvolio.gqt.services.UserServiceImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The orders tab: the lists and their filters, the four order details with their QR tickets,
 * cancelling a course order and rating an order, against the stub server's order store. The seed
 * user 13800000001 owns orders of every merchant type and status.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    /**
     * Set in every setUp and used to read the order store directly, alongside what the screens
     * show.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // UserServiceImpl is a singleton; without this, a user logged in by an earlier test would
        // still be current.
        UserServiceImpl.getInstance(RuntimeEnvironment.getApplication()).loginOut();
        // Clears recorded toasts, so getTextOfLatestToast can only return one shown in this test.
        ShadowToast.reset();
    }

    private static String token() {
        // Only meaningful after a login, because it reads the token of the current user.
        return UserServiceImpl.getInstance(RuntimeEnvironment.getApplication()).getCurrentUser().getToken();
    }

    /** Starts the screen from the intent its starter put, as the app would. */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Checks the intent's target first, then builds with that same intent so its extras reach
        // the screen.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The orders tab of a new main screen, opened by its tab button. */
    private static OrderFragment ordersTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_order).performClick();
        // The tab click commits a fragment transaction on the main looper; idling runs it so the
        // fragment can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        return (OrderFragment) main.getSupportFragmentManager().findFragmentByTag(OrderFragment.TAG);
    }

    private static ListView list(OrderFragment tab, String childTag) {
        // Each list tab is a child fragment of OrderFragment, found by its TAG; the ListView is
        // the refreshable view inside its PullToRefreshListView.
        Fragment child = tab.getChildFragmentManager().findFragmentByTag(childTag);
        return ((PullToRefreshListView) child.getView().findViewById(R.id.listview)).getRefreshableView();
    }

    /** The rows between the pull-to-refresh header and footer. */
    private static int rows(ListView list) {
        // For example, a count of 12 with one header and one footer gives 10 order rows.
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static MyOrder row(ListView list, int index) {
        // Indexes here start after the headers, so index 0 is the first order in the list.
        return (MyOrder) list.getItemAtPosition(index + list.getHeaderViewsCount());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The ids of the server's rows for that status and type filter. */
    private String serverIds(String status, String type) {
        StringBuilder ids = new StringBuilder();
        // Each id is followed by a space and kept in server order. The string comparison with
        // shownIds therefore checks order and count as well as membership.
        for (JsonElement e : server.data().orders().list(token(), status, type)) {
            ids.append(e.getAsJsonObject().get("id").getAsString()).append(' ');
        }
        return ids.toString();
    }

    private static String shownIds(ListView list) {
        StringBuilder ids = new StringBuilder();
        // Uses the same id-and-space format as serverIds, so the two strings are equal only for
        // the same rows in the same order.
        for (int i = 0; i < rows(list); i++) {
            ids.append(row(list, i).getId()).append(' ');
        }
        return ids.toString();
    }

    @Test
    public void ordersTabListsTheUsersOrdersByTabAndChosenType() throws Exception {
        ordersTab();
        // With no user signed in, the tab only shows the not-logged-in toast.
        assertEquals("尚未登录，请先登录！", ShadowToast.getTextOfLatestToast());

        AccountTest.logIn(AccountTest.MOBILE, AccountTest.PASSWORD);
        OrderFragment tab = ordersTab();
        final ListView all = list(tab, OrderAllFragment.TAG);
        // Waits for the first rows to arrive before comparing with the server's result for status
        // 0 with no type filter.
        TestServer.waitFor(() -> rows(all) > 0);
        assertEquals(serverIds("0", ""), shownIds(all));
        // The seed data gives at least 10 orders across all types.
        assertTrue(rows(all) >= 10);

        // The title opens the type picker; its choice reloads the tab with that type only.
        TextView title = (TextView) tab.getView().findViewById(R.id.top_title_view);
        // The title starts OrderTypeChoseActivity, which is built from the queued intent.
        title.performClick();
        OrderTypeChoseActivity chooser = open(OrderTypeChoseActivity.class,
                shadowOf(tab.getActivity()).getNextStartedActivity());
        ListView types = (ListView) chooser.findViewById(R.id.listview);
        // Position 4 picks the course type; the title changes at once, and the list reloads with
        // type 4.
        types.performItemClick(null, 4, 4);
        assertEquals("球场订单", title.getText().toString());
        // The comparison is waited on because the old rows stay in the list until the reload ends.
        TestServer.waitFor(() -> shownIds(all).equals(serverIds("0", "4")));
        assertTrue(rows(all) >= 3);
        for (int i = 0; i < rows(all); i++) {
            // Every shown row has merchant type 4, not just the same ids as the server.
            assertEquals("4", row(all, i).getMerchantType());
        }

        // The unused tab lists status 1 only; picking driving ranges leaves their unused orders.
        tab.getView().findViewById(R.id.view_order_unused).performClick();
        // Switching tabs is another fragment transaction, so it needs another looper idle.
        shadowOf(Looper.getMainLooper()).idle();
        final ListView unused = list(tab, OrderUnusedFragment.TAG);
        TestServer.waitFor(() -> rows(unused) > 0);
        assertEquals(serverIds("1", ""), shownIds(unused));
        title.performClick();
        chooser = open(OrderTypeChoseActivity.class, shadowOf(tab.getActivity()).getNextStartedActivity());
        ((ListView) chooser.findViewById(R.id.listview)).performItemClick(null, 1, 1);
        TestServer.waitFor(() -> shownIds(unused).equals(serverIds("1", "1")));
        assertEquals("9001", row(unused, 0).getId());
        // The status text comes from building the row view of the first order, the one just after
        // the header.
        assertEquals("2张未消费", ((TextView) unused.getAdapter().getView(unused.getHeaderViewsCount(), null, unused)
                .findViewById(R.id.order_status)).getText().toString());

        // The refund tab lists the user's refunds of course orders.
        tab.getView().findViewById(R.id.view_order_refund).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final ListView refunds = list(tab, OrderRefundFragment.TAG);
        // Refunds come from a separate server query; the tab counts as loaded once it has the same
        // number of rows.
        JsonArray expected = server.data().orders().refunds(token());
        TestServer.waitFor(() -> rows(refunds) == expected.size());
        CourseOrderRefund first = (CourseOrderRefund) refunds.getItemAtPosition(refunds.getHeaderViewsCount());
        assertEquals(expected.get(0).getAsJsonObject().get("playerName").getAsString(), first.getPlayerName());
    }

    @Test
    public void aClosedMainScreensOrdersTabTakesNoLaterTypeChoice() throws Exception {
        AccountTest.logIn(AccountTest.MOBILE, AccountTest.PASSWORD);
        // The first main screen opens its orders tab, and its title view is kept for use after the
        // screen is destroyed.
        ActivityController<MainActivity> closed = Robolectric.buildActivity(MainActivity.class).setup();
        closed.get().findViewById(R.id.main_tab_order).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView closedTitle = (TextView) closed.get().getSupportFragmentManager()
                .findFragmentByTag(OrderFragment.TAG).getView().findViewById(R.id.top_title_view);
        assertEquals("全部订单", closedTitle.getText().toString());
        // Destroying the first screen leaves a second one to make the type choice.
        closed.pause().stop().destroy();

        OrderFragment tab = ordersTab();
        TextView title = (TextView) tab.getView().findViewById(R.id.top_title_view);
        title.performClick();
        OrderTypeChoseActivity chooser = open(OrderTypeChoseActivity.class,
                shadowOf(tab.getActivity()).getNextStartedActivity());
        ((ListView) chooser.findViewById(R.id.listview)).performItemClick(null, 4, 4);
        assertEquals("球场订单", title.getText().toString());
        // The choice changes only the live tab's title; the destroyed screen's title keeps its
        // default.
        assertEquals("全部订单", closedTitle.getText().toString());
    }

    /** Logs the seed user in and opens the orders tab with its list of all orders loaded. */
    private static ListView allOrders() throws Exception {
        AccountTest.logIn(AccountTest.MOBILE, AccountTest.PASSWORD);
        final ListView all = list(ordersTab(), OrderAllFragment.TAG);
        // Returns only once the all-orders list has its first rows.
        TestServer.waitFor(() -> rows(all) > 0);
        return all;
    }

    /** Taps the order's row and opens the detail screen the tap starts. */
    private static <T extends Activity> T detail(ListView all, String orderId, Class<T> type) {
        // Finds the row by order id rather than by position, so the seed order of rows does not
        // matter.
        for (int i = 0; i < rows(all); i++) {
            if (row(all, i).getId().equals(orderId)) {
                // The click position adds the header count, while the id argument is the plain row
                // index.
                all.performItemClick(null, i + all.getHeaderViewsCount(), i);
                Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                // The started intent must carry the tapped order as its "order" extra.
                assertEquals(orderId, ((MyOrder) started.getSerializableExtra("order")).getId());
                return open(type, started);
            }
        }
        // Reached only if no loaded row has that id.
        throw new AssertionError("no row for order " + orderId);
    }

    private static void waitForText(final Activity activity, final int id) throws Exception {
        // A non-empty field marks the end of the detail screen's load.
        TestServer.waitFor(() -> text(activity, id).length() > 0);
    }

    private static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachMerchantTypeOpensItsOrderDetailWithQrTickets() throws Exception {
        ListView all = allOrders();

        // Driving range, two unused tickets: both drawn as QR codes, a tap shows the big code.
        OrderDrivingRangeDetailActivity range = detail(all, "9001", OrderDrivingRangeDetailActivity.class);
        // The order number is the field that is waited on before the other fields are read.
        waitForText(range, R.id.order_number);
        assertEquals("2张未消费", text(range, R.id.order_status));
        assertEquals("2026-12-31", text(range, R.id.play_date));
        ListView tickets = (ListView) range.findViewById(R.id.coupon_unused_list);
        assertEquals(2, tickets.getCount());
        // Each ticket's code bitmap is drawn by the screen; non-null shows that the QR drawing ran
        // for the second ticket.
        assertTrue(((Ticket) tickets.getItemAtPosition(1)).getCodeBitmap() != null);
        tickets.performItemClick(null, 1, 1);
        // Tapping a ticket opens BarCodeActivity with that ticket's number and a drawn code.
        BarCodeActivity code = open(BarCodeActivity.class, nextStarted(range));
        assertEquals("101100002", text(code, R.id.coupon_number));
        assertTrue(((ImageView) code.findViewById(R.id.bar_code)).getDrawable() != null);
        range.findViewById(R.id.order_name).performClick();
        Intent product = nextStarted(range);
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        // The order name opens ProductDetailActivity with the product under the "COURSE" extra.
        assertEquals("100球", ((Product) product.getSerializableExtra("COURSE")).getName());

        // Indoor bar, rated; class, one unused ticket, whose name opens the class.
        OrderIndoorBarDetailActivity bar = detail(all, "9005", OrderIndoorBarDetailActivity.class);
        waitForText(bar, R.id.order_number);
        assertEquals("已评价", text(bar, R.id.order_status));
        // The rated bar order has two tickets in its used list.
        assertEquals(2, ((ListView) bar.findViewById(R.id.coupon_used_list)).getCount());
        OrderClassDetailActivity lesson = detail(all, "9006", OrderClassDetailActivity.class);
        waitForText(lesson, R.id.order_number);
        assertEquals("1张未消费", text(lesson, R.id.order_status));
        assertEquals("王教练", text(lesson, R.id.teacher_name));
        lesson.findViewById(R.id.order_name).performClick();
        Intent classScreen = nextStarted(lesson);
        assertEquals(TeachClassDetailActivity.class.getName(), classScreen.getComponent().getClassName());
        // A class order's name opens TeachClassDetailActivity with its product under "product".
        assertEquals("30101", ((Product) classScreen.getSerializableExtra("product")).getId());

        // Course, unused: the cancel button; the course name opens the course part of the order.
        OrderCourseDetailActivity course = detail(all, "9008", OrderCourseDetailActivity.class);
        waitForText(course, R.id.order_number);
        assertEquals("未消费", text(course, R.id.order_status));
        // An unused course order gets the cancel label on btn_cancel.
        assertEquals("取消预约", text(course, R.id.btn_cancel));
        assertEquals("张经理", text(course, R.id.facilitator_name));
        course.findViewById(R.id.course_name).performClick();
        // The course name opens MyOrderCourseOrderDetail with the tee time of the order.
        MyOrderCourseOrderDetail part = open(MyOrderCourseOrderDetail.class, nextStarted(course));
        assertEquals("2026-12-20 07:30", text(part, R.id.course_order_teetime));
    }

    @Test
    public void cancellingPlayersOfACourseOrderRefundsThemAndShowsTheRefund() throws Exception {
        ListView all = allOrders();
        OrderCourseDetailActivity course = detail(all, "9008", OrderCourseDetailActivity.class);
        waitForText(course, R.id.order_number);
        // The refund count is read before cancelling, so the test can check that exactly one
        // refund is added.
        int before = server.data().orders().refunds(token()).size();
        course.findViewById(R.id.btn_cancel).performClick();
        CourseOrderCancelActivity cancel = open(CourseOrderCancelActivity.class, nextStarted(course));

        cancel.findViewById(R.id.btn_submit).performClick();
        // Submitting with no player picked only shows a toast.
        assertEquals("请先选择退款人！", ShadowToast.getTextOfLatestToast());

        String player = ((TextView) cancel.findViewById(R.id.player_name)).getText().toString();
        // findViewById returns the first match in the list, so this picks the first player.
        cancel.findViewById(R.id.listview).findViewById(R.id.btn_cancel).performClick();
        // Picking that player sets the shown refund price to 680.0.
        assertEquals("￥680.0", text(cancel, R.id.order_price));
        cancel.findViewById(R.id.btn_submit).performClick();
        TestServer.waitFor(cancel::isFinishing);
        // The screen finishes with RESULT_OK once the server call ends.
        assertEquals(Activity.RESULT_OK, shadowOf(cancel).getResultCode());
        CourseOrderCancelSucessActivity done = open(CourseOrderCancelSucessActivity.class, nextStarted(cancel));
        done.findViewById(R.id.btn_submit).performClick();
        // The success screen's button opens the refund detail for this cancellation.
        CourseOrderCancelDetailActivity refund = open(CourseOrderCancelDetailActivity.class, nextStarted(done));
        // The refund detail formats the same amount as 680, with no decimal.
        assertEquals("￥680", text(refund, R.id.back_price));
        assertEquals(player, text(refund, R.id.cancel_player));
        // The cancel line of the refund detail has two child views.
        assertEquals(2, ((ViewGroup) refund.findViewById(R.id.order_cancel_line)).getChildCount());

        // The server took the player off the order; the refund tab lists the new refund first.
        JsonArray refunds = server.data().orders().refunds(token());
        assertEquals(before + 1, refunds.size());
        // The server lists refunds newest first, so the new refund is at index 0.
        assertEquals(player, refunds.get(0).getAsJsonObject().get("playerName").getAsString());
        OrderFragment tab = ordersTab();
        tab.getView().findViewById(R.id.view_order_refund).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final ListView shown = list(tab, OrderRefundFragment.TAG);
        TestServer.waitFor(() -> rows(shown) == refunds.size());
        // The refund tab shows the same newest-first order, so its first row is the player just
        // cancelled.
        assertEquals(player, ((CourseOrderRefund) shown.getItemAtPosition(shown.getHeaderViewsCount())).getPlayerName());
        shown.performItemClick(null, shown.getHeaderViewsCount(), 0);
        // Tapping that row opens the refund detail again, this time from the main screen.
        refund = open(CourseOrderCancelDetailActivity.class, nextStarted(tab.getActivity()));
        assertEquals(player, text(refund, R.id.cancel_player));
    }

    @Test
    public void ratingAnOrderMarksItRatedAndChangesTheMerchantsStar() throws Exception {
        ListView all = allOrders();
        // The star and review count of merchant 401 are read before rating, so they can be
        // compared after.
        String starBefore = server.data().orders().merchant("401").get("star").getAsString();
        int countBefore = CourseQueries.commentStar(server.data(), "401").get("sumNum").getAsInt();
        OrderCourseDetailActivity course = detail(all, "9009", OrderCourseDetailActivity.class);
        waitForText(course, R.id.order_number);
        // For this order, the btn_cancel id carries the rate label instead of the cancel label.
        assertEquals("评价订单", text(course, R.id.btn_cancel));
        course.findViewById(R.id.btn_cancel).performClick();
        CommenEvaluationActivity rate = open(CommenEvaluationActivity.class, nextStarted(course));
        assertEquals("张经理", text(rate, R.id.facilitator_name));

        ((EditText) rate.findViewById(R.id.evaluation_content)).setText("球道很好，服务周到");
        rate.findViewById(R.id.btn_submit).performClick();
        // A comment without a star rating only shows a toast.
        assertEquals("请先评论星级！", ShadowToast.getTextOfLatestToast());

        ((RatingBar) rate.findViewById(R.id.ratingbar)).setRating(1);
        rate.findViewById(R.id.btn_submit).performClick();
        TestServer.waitFor(rate::isFinishing);
        Intent home = nextStarted(rate);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // On success the screen returns to MainActivity with CLEAR_TOP set, so the screens above
        // it are closed.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        // Only order 9009 is checked; it now has status 3 on the server.
        for (JsonElement e : server.data().orders().list(token(), "0", "4")) {
            if (e.getAsJsonObject().get("id").getAsString().equals("9009")) {
                assertEquals("3", e.getAsJsonObject().get("status").getAsString());
            }
        }
        // The course's review count (what its detail screen shows) and star follow the new comment.
        JsonObject summary = CourseQueries.commentStar(server.data(), "401");
        assertEquals(countBefore + 1, summary.get("sumNum").getAsInt());
        String star = server.data().orders().merchant("401").get("star").getAsString();
        // The merchant star follows the comment summary's average.
        assertEquals(summary.get("avgLevel").getAsString(), star);
        // Adding a 1-star comment must move the star away from its earlier value.
        assertTrue(!starBefore.equals(star));

        // A product order is rated with a plain comment, without the agent part.
        OrderDrivingRangeDetailActivity range = detail(allOrders(), "9002", OrderDrivingRangeDetailActivity.class);
        waitForText(range, R.id.order_number);
        // For this order, the rating screen is reached through btn_submit.
        range.findViewById(R.id.btn_submit).performClick();
        rate = open(CommenEvaluationActivity.class, nextStarted(range));
        // The agent part of the rating screen is hidden for a product order.
        assertEquals(View.GONE, rate.findViewById(R.id.layout_special).getVisibility());
        ((EditText) rate.findViewById(R.id.evaluation_content)).setText("打位干净");
        ((RatingBar) rate.findViewById(R.id.ratingbar)).setRating(5);
        rate.findViewById(R.id.btn_submit).performClick();
        TestServer.waitFor(rate::isFinishing);
        JsonArray comments = server.data().comments("itemId", "10201");
        // The comments stored for itemId 10201 list the new text first.
        assertEquals("打位干净", comments.get(0).getAsJsonObject().get("content").getAsString());
    }
}
