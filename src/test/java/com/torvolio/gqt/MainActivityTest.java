/*
 * Drives MainActivity through an ActivityController kept for the whole test, so a test can send it
 * a new intent or take it through destruction. setUp starts a fresh stub server and logs the
 * shared user out before creating the activity, whose creation starts the home tab's requests.
 * Expected home content is read from server.data() rather than written into the test, and the
 * asynchronous fills are awaited with TestServer.waitFor. Tab fragments are found by their tags in
 * the support fragment manager.
 */
package com.torvolio.gqt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.torvolio.gqt.fragment.MainFragment;
import com.torvolio.gqt.fragment.OrderFragment;
import com.torvolio.gqt.fragment.UserInfoFragment;
import com.torvolio.gqt.model.PushMessage;
import com.torvolio.gqt.server.StubServer;
import com.torvolio.gqt.services.UserServiceImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * MainActivity: the home tab filled from the server, the tabs, the relaunch and the close.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private StubServer server;
    /**
     * Kept next to the activity so tests can call newIntent or pause, stop and destroy on the same
     * instance.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // The user singleton outlives a test's application: a user signed in against an earlier
        // server would ask this one for messages with an unknown token.
        UserServiceImpl.getInstance(RuntimeEnvironment.getApplication()).loginOut();
        // Has to come after the logout, because creating the activity already sends its requests.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private Fragment tab(String tag) {
        // Returns null for a tag whose fragment has not been added yet.
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void homeTabShowsCarouselDiscoveryAndPromosFromTheServer() throws Exception {
        final JsonArray carousel = server.data().picturesOfType(1);
        final JsonArray discoveries = server.data().discoveries();
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        final ListView list = (ListView) activity.findViewById(R.id.listview);
        // Promo click listeners are attached only once the promos load, so the wait covers them
        // along with the carousel adapter and the full discovery count.
        TestServer.waitFor(() -> pager.getAdapter() != null && list.getAdapter().getCount() == discoveries.size()
                && activity.findViewById(R.id.view_one_yuan).hasOnClickListeners()
                && activity.findViewById(R.id.view_customization).hasOnClickListeners());

        // At least two pictures, so the count check below proves the pager shows more than a
        // single fixed page.
        assertTrue(carousel.size() > 1);
        assertEquals(carousel.size(), pager.getAdapter().getCount());
        assertEquals(activity.getString(R.string.app_name),
                ((TextView) activity.findViewById(R.id.top_title_view)).getText().toString());
        // Compares by position, so the discovery rows must keep the server's order.
        for (int i = 0; i < discoveries.size(); i++) {
            String name = discoveries.get(i).getAsJsonObject().get("name").getAsString();
            assertEquals(name, ((com.torvolio.gqt.model.Merchant) list.getAdapter().getItem(i)).getName());
        }

        // Promo type 10 opens its advert page, type 9 the one-yuan screen, each with its name.
        activity.findViewById(R.id.view_customization).performClick();
        Intent adv = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdvActivity.class.getName(), adv.getComponent().getClassName());
        // The advert page gets the name of the first picture of type 10.
        assertEquals(server.data().picturesOfType(10).get(0).getAsJsonObject().get("name").getAsString(),
                adv.getStringExtra("name"));
        activity.findViewById(R.id.view_one_yuan).performClick();
        Intent oneYuan = shadowOf(activity).getNextStartedActivity();
        assertEquals(OneYuanHomeActivity.class.getName(), oneYuan.getComponent().getClassName());
        assertEquals(server.data().picturesOfType(9).get(0).getAsJsonObject().get("name").getAsString(),
                oneYuan.getStringExtra("name"));

        // The shortcuts open their list screens.
        activity.findViewById(R.id.course).performClick();
        // The course and trainer shortcuts only start their screens; those screens are not built
        // here.
        assertEquals(CourseLocationListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.trainer).performClick();
        assertEquals(TeacherLocationListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tabsSwitchWithShowAndHide() {
        // The home tab is the one showing right after setup.
        assertFalse(tab(MainFragment.TAG).isHidden());
        activity.findViewById(R.id.main_tab_order).performClick();
        // Switching hides the old tab rather than removing it, so its fragment is still found by
        // tag.
        assertTrue(tab(MainFragment.TAG).isHidden());
        assertTrue(tab(OrderFragment.TAG).isVisible());
        // The tab button's selected state follows the visible tab.
        assertTrue(activity.findViewById(R.id.main_tab_order).isSelected());

        activity.findViewById(R.id.main_tab_user).performClick();
        assertTrue(tab(OrderFragment.TAG).isHidden());
        assertTrue(tab(UserInfoFragment.TAG).isVisible());

        // Back to the orders: the fragment registers on the bus again without complaint.
        activity.findViewById(R.id.main_tab_order).performClick();
        assertTrue(tab(OrderFragment.TAG).isVisible());
        activity.findViewById(R.id.main_tab_home).performClick();
        assertTrue(tab(MainFragment.TAG).isVisible());
        assertTrue(tab(OrderFragment.TAG).isHidden());
    }

    @Test
    public void relaunchReturnsHomeAndShowsAPushMessage() {
        // Leaves the home tab first, so the relaunch's return to home can be seen.
        activity.findViewById(R.id.main_tab_user).performClick();
        PushMessage message = new PushMessage();
        message.setContent("您的订单已确认");
        // The push action with FLAG_ACTIVITY_CLEAR_TOP and the PushMessage as the "message" extra.
        Intent push = new Intent(MainActivity.ACTION_PUSH).setClass(activity, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("message", message);
        // Delivers the intent to the running instance instead of building a new activity.
        controller.newIntent(push);

        assertTrue(tab(MainFragment.TAG).isVisible());
        assertTrue(tab(UserInfoFragment.TAG).isHidden());
        // The push content is shown in an alert dialog.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("您的订单已确认", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void closedScreenLeavesTheListOfOpenScreens() {
        // BaseActivity.activities is a static list that each screen joins on creation.
        assertTrue(BaseActivity.activities.contains(activity));
        // Destruction is what removes the screen from that list.
        controller.pause().stop().destroy();
        assertFalse(BaseActivity.activities.contains(activity));
    }
}
