package com.torvolio.gqt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torvolio.gqt.fragment.OrderAllFragment;
import com.torvolio.gqt.fragment.OrderFragment;
import com.torvolio.gqt.fragment.OrderRefundFragment;
import com.torvolio.gqt.fragment.OrderUnusedFragment;
import com.torvolio.gqt.model.CourseOrderRefund;
import com.torvolio.gqt.model.MyOrder;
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
 * The orders tab: the lists and their filters, the four order details with their QR tickets,
 * cancelling a course order and rating an order, against the stub server's order store. The seed
 * user 13800000001 owns orders of every merchant type and status.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        UserServiceImpl.getInstance(RuntimeEnvironment.getApplication()).loginOut();
        ShadowToast.reset();
    }

    private static String token() {
        return UserServiceImpl.getInstance(RuntimeEnvironment.getApplication()).getCurrentUser().getToken();
    }

    /** Starts the screen from the intent its starter put, as the app would. */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The orders tab of a new main screen, opened by its tab button. */
    private static OrderFragment ordersTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_order).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (OrderFragment) main.getSupportFragmentManager().findFragmentByTag(OrderFragment.TAG);
    }

    private static ListView list(OrderFragment tab, String childTag) {
        Fragment child = tab.getChildFragmentManager().findFragmentByTag(childTag);
        return ((PullToRefreshListView) child.getView().findViewById(R.id.listview)).getRefreshableView();
    }

    /** The rows between the pull-to-refresh header and footer. */
    private static int rows(ListView list) {
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static MyOrder row(ListView list, int index) {
        return (MyOrder) list.getItemAtPosition(index + list.getHeaderViewsCount());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The ids of the server's rows for that status and type filter. */
    private String serverIds(String status, String type) {
        StringBuilder ids = new StringBuilder();
        for (JsonElement e : server.data().orders().list(token(), status, type)) {
            ids.append(e.getAsJsonObject().get("id").getAsString()).append(' ');
        }
        return ids.toString();
    }

    private static String shownIds(ListView list) {
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < rows(list); i++) {
            ids.append(row(list, i).getId()).append(' ');
        }
        return ids.toString();
    }

    @Test
    public void ordersTabListsTheUsersOrdersByTabAndChosenType() throws Exception {
        ordersTab();
        assertEquals("尚未登录，请先登录！", ShadowToast.getTextOfLatestToast());

        AccountTest.logIn(AccountTest.MOBILE, AccountTest.PASSWORD);
        OrderFragment tab = ordersTab();
        final ListView all = list(tab, OrderAllFragment.TAG);
        TestServer.waitFor(() -> rows(all) > 0);
        assertEquals(serverIds("0", ""), shownIds(all));
        assertTrue(rows(all) >= 10);

        // The title opens the type picker; its choice reloads the tab with that type only.
        TextView title = (TextView) tab.getView().findViewById(R.id.top_title_view);
        title.performClick();
        OrderTypeChoseActivity chooser = open(OrderTypeChoseActivity.class,
                shadowOf(tab.getActivity()).getNextStartedActivity());
        ListView types = (ListView) chooser.findViewById(R.id.listview);
        types.performItemClick(null, 4, 4);
        assertEquals("球场订单", title.getText().toString());
        TestServer.waitFor(() -> rows(all) == 3);
        for (int i = 0; i < rows(all); i++) {
            assertEquals("4", row(all, i).getMerchantType());
        }

        // The unused tab lists status 1 only; picking driving ranges leaves their unused orders.
        tab.getView().findViewById(R.id.view_order_unused).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final ListView unused = list(tab, OrderUnusedFragment.TAG);
        TestServer.waitFor(() -> rows(unused) > 0);
        assertEquals(serverIds("1", ""), shownIds(unused));
        title.performClick();
        chooser = open(OrderTypeChoseActivity.class, shadowOf(tab.getActivity()).getNextStartedActivity());
        ((ListView) chooser.findViewById(R.id.listview)).performItemClick(null, 1, 1);
        TestServer.waitFor(() -> rows(unused) == 1);
        assertEquals("9001 ", shownIds(unused));
        assertEquals("2张未消费", ((TextView) unused.getAdapter().getView(unused.getHeaderViewsCount(), null, unused)
                .findViewById(R.id.order_status)).getText().toString());

        // The refund tab lists the user's refunds of course orders.
        tab.getView().findViewById(R.id.view_order_refund).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final ListView refunds = list(tab, OrderRefundFragment.TAG);
        JsonArray expected = server.data().orders().refunds(token());
        TestServer.waitFor(() -> rows(refunds) == expected.size());
        CourseOrderRefund first = (CourseOrderRefund) refunds.getItemAtPosition(refunds.getHeaderViewsCount());
        assertEquals(expected.get(0).getAsJsonObject().get("playerName").getAsString(), first.getPlayerName());
    }
}
