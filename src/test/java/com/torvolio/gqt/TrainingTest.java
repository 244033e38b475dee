/*
 * Drives the training list, detail, search and category screens against the per-test stub server.
 * It checks what they show, which screens they start and which toasts they raise. Each test builds
 * activities with Robolectric, waits through TestServer.waitFor for the asynchronous replies, then
 * inspects views. tapRow and open chain one screen to the next: they read the intent the previous
 * screen started and build the named class from it. Rows are read through SignTest.row, and login
 * goes through AccountTest.logIn.
 */
package com.torvolio.gqt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torvolio.gqt.manager.AccountManager;
import com.torvolio.gqt.services.UserServiceImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The older training screens against the stub server (seed: six training items, three with "挥杆" in
 * the title).
 */
@RunWith(RobolectricTestRunner.class)
public class TrainingTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    /** Taps a list row and returns the intent of the screen it starts, as the app put it. */
    static Intent tapRow(Activity activity, ListView list, int position) {
        // The view argument is null and the position doubles as the row id; the list's item-click
        // listener decides what to start.
        list.performItemClick(null, position, position);
        // Null when the tap started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * buildActivity builds type whatever the intent names, so this assertion is what checks that
     * the tap opened the expected screen.
     */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void trainingListOpensTheDetailOfATappedItem() throws Exception {
        // Built without an intent; the list fills from the server after setup.
        TrainingActivity training = Robolectric.buildActivity(TrainingActivity.class).setup().get();
        ListView list = training.findViewById(R.id.training_result_list);
        // The seed holds six items, so a count of 6 means the whole reply has been applied.
        TestServer.waitFor(() -> list.getAdapter().getCount() == 6);
        assertEquals("三米推杆", SignTest.row(list, 1, android.R.id.text1));

        TrainingDetailActivity detail = open(TrainingDetailActivity.class, tapRow(training, list, 0));
        // The title is checked without waiting, so it is set during setup and not by the server
        // reply.
        assertEquals("挥杆节奏练习", ((TextView) detail.findViewById(R.id.training_detail_title)).getText().toString());
        LinearLayout content = detail.findViewById(R.id.td_detail_layout);
        // Three children is the full content for this item; the loading view is expected to be
        // gone once it has arrived.
        TestServer.waitFor(() -> content.getChildCount() == 3);
        assertEquals("上杆与下杆的时间比约为三比一。", ((TextView) content.getChildAt(0)).getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.loading).getVisibility());
    }

    @Test
    public void likeSavesTheItemAsACollectionOnce() throws Exception {
        // Logs in a seeded user, so the like below is saved for that user.
        AccountTest.logIn("13800000002", "654321");
        // Item 4 is opened directly through the extras the detail screen reads, skipping the list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainingDetailActivity.class)
                .putExtra("com.torvolio.gqt.TRAINING_ID", 4L)
                .putExtra("com.torvolio.gqt.TRAINING_TITLE", "球场礼仪");
        TrainingDetailActivity detail = Robolectric.buildActivity(TrainingDetailActivity.class, intent).setup().get();
        TestServer.waitFor(() -> detail.dataLoaded);
        View like = detail.findViewById(R.id.td_like);
        assertFalse(like.isSelected());
        // Reset so that the wait below sees only the toast raised by this click.
        ShadowToast.reset();
        like.performClick();
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertTrue(like.isSelected());

        // A fresh screen for the same item. The server now reports it as collected, so the button
        // comes up selected after loading and a second like gets a different toast.
        TrainingDetailActivity again = Robolectric.buildActivity(TrainingDetailActivity.class, intent).setup().get();
        TestServer.waitFor(() -> again.dataLoaded && again.likeButton.isSelected());
        ShadowToast.reset();
        again.likeButton.performClick();
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("已经收藏过了！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void likeWantsTheLoadedItemAndSendsAGuestToLogIn() throws Exception {
        // The singletons outlive a test's application, and AccountManager reads the user through
        // the first one's: forget the saved user there.
        AccountManager.getInstance(RuntimeEnvironment.getApplication()).getCurrentUser();
        // After this no user is logged in, which is what makes the like on item 4 below open the
        // login screen.
        UserServiceImpl.getInstance(null).loginOut();
        // An item the server no longer has: its like does nothing.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainingDetailActivity.class)
                .putExtra("com.torvolio.gqt.TRAINING_ID", 6L)
                .putExtra("com.torvolio.gqt.TRAINING_TITLE", "旧项目");
        // Item 6 is absent from the seed, so the screen raises the "not found" toast that the wait
        // below looks for.
        TrainingDetailActivity gone = Robolectric.buildActivity(TrainingDetailActivity.class, intent).setup().get();
        TestServer.waitFor(() -> "没有这个训练项目".equals(ShadowToast.getTextOfLatestToast()));
        gone.likeButton.performClick();
        // With nothing loaded the like starts no activity, not even the login screen, although no
        // one is logged in.
        assertNull(shadowOf(gone).getNextStartedActivity());

        // The same Intent object is reused, with both extras overwritten to point at item 4.
        intent.putExtra("com.torvolio.gqt.TRAINING_ID", 4L).putExtra("com.torvolio.gqt.TRAINING_TITLE", "球场礼仪");
        TrainingDetailActivity detail = Robolectric.buildActivity(TrainingDetailActivity.class, intent).setup().get();
        TestServer.waitFor(() -> detail.dataLoaded);
        detail.likeButton.performClick();
        // With the item loaded and no user, the like starts LoginActivity instead of saving.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchByKeywordAndByCategory() throws Exception {
        TrainingSearchActivity search = Robolectric.buildActivity(TrainingSearchActivity.class).setup().get();
        // With the input still empty, the search only raises a toast.
        search.findViewById(R.id.ts_search).performClick();
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());

        ((EditText) search.findViewById(R.id.search_input)).setText("挥杆");
        search.findViewById(R.id.ts_search).performClick();
        ListView results = search.findViewById(R.id.ts_result_list);
        TestServer.waitFor(() -> results.getAdapter().getCount() == 3);
        assertEquals("挖起杆挥杆", SignTest.row(results, 1, android.R.id.text1));
        // The condition box is hidden once a keyword search has shown results.
        assertEquals(View.GONE, search.findViewById(R.id.ts_search_condition_box).getVisibility());
        // Tapping row 1 opens the detail of that same item, whose title matches the row.
        TrainingDetailActivity detail = open(TrainingDetailActivity.class, tapRow(search, results, 1));
        assertEquals("挖起杆挥杆", ((TextView) detail.findViewById(R.id.training_detail_title)).getText().toString());

        // This category box starts a separate category search screen.
        search.findViewById(R.id.ts_category3_box).performClick();
        TrainingTypeSearchActivity type = open(TrainingTypeSearchActivity.class,
                shadowOf(search).getNextStartedActivity());
        ListView typed = type.findViewById(R.id.tts_result_list);
        // Waits until the adapter is set, then expects exactly one matching item.
        TestServer.waitFor(() -> typed.getAdapter() != null);
        assertEquals(1, typed.getAdapter().getCount());
        assertEquals("核心力量训练", SignTest.row(typed, 0, android.R.id.text1));
    }
}
