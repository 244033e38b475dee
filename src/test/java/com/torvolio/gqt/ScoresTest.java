/*
 * Drives the score-card screens against the stub server: choosing city, course, halves, tee and
 * date; scoring and saving a round; browsing saved cards; and opening fairway details. Before each
 * test the server is restarted from its seed, the seed user logs in again and a location is fixed,
 * so every request runs as user 1. Each screen is built as a real activity from the intent the
 * previous screen queued, and its results are handed back with receiveResult, since the shadow
 * does not chain activities itself. Loads finish after setup returns, so the tests poll with
 * TestServer.waitFor before asserting, and check stored state through StubScores.
 */
package com.torvolio.gqt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torvolio.gqt.manager.AccountManager;
import com.torvolio.gqt.model.City;
import com.torvolio.gqt.model.Course;
import com.torvolio.gqt.model.PlayerScoreCard;
import com.torvolio.gqt.model.UserLocation;
import com.torvolio.gqt.server.StubScores;
import com.torvolio.gqt.services.UserServiceImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * The older score cards against the stub server (seed: two halves for each course, 湘江A场 with
 * par 36 and 3373 yards from the blue tee; players 李华 and 王磊 and card 1 for the first user).
 */
@RunWith(RobolectricTestRunner.class)
public class ScoresTest {

    /**
     * Read back after the screens save or delete, to confirm what actually reached the server's
     * players and cards.
     */
    private StubScores scores;

    @Before
    public void setUp() throws Exception {
        // Logging out before logging in clears any user left over from an earlier test. The
        // location in 长沙 is set for the screens that depend on the user's position.
        scores = TestServer.start().data().scores();
        UserServiceImpl.getInstance(RuntimeEnvironment.getApplication()).loginOut();
        AccountTest.logIn(AccountTest.MOBILE, AccountTest.PASSWORD);
        AccountManager.getInstance(RuntimeEnvironment.getApplication())
                .setLocation(new UserLocation(28.2102, 112.9011, "长沙"));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Clicking a half field opens an alert dialog of halves, and the items of the latest dialog
     * are returned. The caller must then dismiss the dialog or pick from it, because later lookups
     * also read the latest dialog.
     */
    private static CharSequence[] courtChoices(ScoreSupplementActivity card, int id) {
        card.findViewById(id).performClick();
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems();
    }

    /** Opens a new card for the course as the older course detail does. */
    private static ScoreSupplementActivity newCard(Course course) throws Exception {
        // The course is passed under the extra key the course detail screen uses. The card loads
        // the course's halves after setup, so outCourse stays null until that load ends.
        ScoreSupplementActivity card = Robolectric.buildActivity(ScoreSupplementActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ScoreSupplementActivity.class)
                        .putExtra("com.torvolio.gqt.SCORE_COURSE_", course)).setup().get();
        TestServer.waitFor(() -> card.outCourse != null);
        return card;
    }

    @Test
    public void courseDetailScoreButtonOpensACardWhoseCityCourseHalvesAndTeeReachTheScoring() throws Exception {
        CoursesDetailActivity detail = Robolectric.buildActivity(CoursesDetailActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), CoursesDetailActivity.class)
                .putExtra("com.torvolio.gqt.COURSES_ID", 401L)).setup().get();
        // The score button is only tested once the course detail has arrived.
        TestServer.waitFor(() -> detail.course.getDetail() != null);
        detail.findViewById(R.id.cd_score).performClick();
        Intent started = shadowOf(detail).getNextStartedActivity();
        assertEquals(ScoreSupplementActivity.class.getName(), started.getComponent().getClassName());
        // Building the card from the queued intent means it sees exactly the extras the detail
        // screen put in.
        ScoreSupplementActivity card = Robolectric.buildActivity(ScoreSupplementActivity.class, started).setup().get();
        TestServer.waitFor(() -> card.outCourse != null);
        assertEquals("湘江高尔夫球场", text(card, R.id.ss_course_name));
        assertEquals("湘江A场", text(card, R.id.ss_court_out));
        assertEquals("湘江B场", text(card, R.id.ss_court_in));
        // By default the out half is the first half and the in half the second, and the dialog
        // offers both.
        assertEquals(Arrays.asList("湘江A场", "湘江B场"), Arrays.asList(courtChoices(card, R.id.ss_court_out)));
        // Dismissing is needed because courtChoices always reads the latest dialog, and the later
        // checks open new dialogs.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        card.findViewById(R.id.ss_city_choose).performClick();
        Intent pick = shadowOf(card).getNextStartedActivity();
        assertEquals(CityActivity.class.getName(), pick.getComponent().getClassName());
        City beijing = new City();
        beijing.setServerId("1");
        beijing.setName("北京");
        beijing.setLatitude(39.9042);
        beijing.setLongitude(116.4074);
        // The city is returned as the city screen would return it. The card then loads a course in
        // that city, which is why the half name is polled instead of asserted at once.
        shadowOf(card).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("city", beijing));
        assertEquals("北京", text(card, R.id.ss_city));
        TestServer.waitFor(() -> text(card, R.id.ss_court_out).equals("京北东场"));
        assertEquals("京北国际高尔夫俱乐部", text(card, R.id.ss_course_name));

        card.findViewById(R.id.ss_course_choose).performClick();
        Intent choose = shadowOf(card).getNextStartedActivity();
        // Only one course is listed for the chosen city. Clicking that row finishes the course
        // screen, and its result code is passed back to the card.
        ScoreCourseActivity courses = Robolectric.buildActivity(ScoreCourseActivity.class, choose).setup().get();
        ListView list = courses.findViewById(R.id.score_course_list);
        assertEquals(1, list.getAdapter().getCount());
        shadowOf(list).performItemClick(0);
        assertTrue(courses.isFinishing());
        shadowOf(card).receiveResult(choose, shadowOf(courses).getResultCode(), null);
        // loadDetailTask returns to null when the course detail load started by that result is
        // done.
        TestServer.waitFor(() -> card.loadDetailTask == null);
        // The half dialog lists the halves of the course loaded last.
        assertEquals(Arrays.asList("京北东场", "京北西场"), Arrays.asList(courtChoices(card, R.id.ss_court_in)));
        // Choosing the first item puts the same half on both sides, and the card accepts that.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("京北东场", text(card, R.id.ss_court_in));
        card.findViewById(R.id.ss_tee_red).performClick();
        // DatePickerDialog months are zero-based, so month 4 and day 9 are shown as 05 and 09.
        pickDate(card, 2020, 4, 9);
        assertEquals("2020-05-09", text(card, R.id.ss_time));
        // A far-future date is refused, and the field keeps the earlier pick.
        pickDate(card, 2999, 0, 1);
        assertEquals("2020-05-09", text(card, R.id.ss_time));
        card.findViewById(R.id.ss_start).performClick();

        Intent scoring = shadowOf(card).getNextStartedActivity();
        assertEquals(ScoreCardsActivity.class.getName(), scoring.getComponent().getClassName());
        // The scoring screen receives one PlayerScoreCard holding the chosen out half, the in half
        // with code E, the red tee, the date text and member id 1 of the logged-in user.
        PlayerScoreCard sent = (PlayerScoreCard) scoring.getSerializableExtra("com.torvolio.gqt.SCORE_MINE_DETAIL");
        assertEquals("京北东场", sent.getOutCourse().getName());
        assertEquals("E", sent.getInCourse().getCode());
        assertEquals("red", sent.getTeeColor());
        assertEquals("2020-05-09", sent.getDate());
        assertEquals(Long.valueOf(1), sent.getMemberId());
    }

    /**
     * The looper is idled after OK is pressed so that the card's date listener has run before the
     * field is read.
     */
    private static void pickDate(ScoreSupplementActivity card, int year, int month, int day) {
        card.findViewById(R.id.ss_time).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks or enters the player of a slot; returns the player screen. */
    private static ScorePlayerActivity player(ScoreCardsActivity cards, int nameId) {
        cards.findViewById(nameId).performClick();
        Intent open = shadowOf(cards).getNextStartedActivity();
        return Robolectric.buildActivity(ScorePlayerActivity.class, open).setup().get();
    }

    /** Types strokes and putts for each player into the row of the hole and keeps them. */
    private static void scoreHole(ListView list, int position, String... values) {
        ViewGroup row = (ViewGroup) list.getAdapter().getView(position, null, list);
        for (int i = 0; i < values.length; i++) {
            ViewGroup line = (ViewGroup) row.getChildAt(1 + i / 2);
            ((EditText) line.getChildAt(1 + i % 2)).setText(values[i]);
        }
        // The last child keeps the typed values. Without this click the totals and the saved card
        // would not change.
        row.getChildAt(row.getChildCount() - 1).performClick();
    }

    private static String totals(ListView list) {
        // The adapter's last row is the totals line for par, yards, strokes and putts.
        return ((TextView) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).getText().toString();
    }

    @Test
    public void roundWithPlayersFromTheListAndTypedInIsTotalledSavedAndRemoved() throws Exception {
        Course course = new Course();
        course.setId("401");
        course.setName("湘江高尔夫球场");
        ScoreSupplementActivity card = newCard(course);
        card.findViewById(R.id.ss_start).performClick();
        ScoreCardsActivity cards = Robolectric.buildActivity(ScoreCardsActivity.class,
                shadowOf(card).getNextStartedActivity()).setup().get();
        ListView list = cards.findViewById(R.id.list);
        TestServer.waitFor(() -> list.getAdapter() != null);
        // There are nine hole rows for the first half plus the totals row, giving 10. Par 36 and
        // 3373 yards come from the seed's first half.
        assertEquals(10, list.getAdapter().getCount());
        assertEquals("标准杆 36 码数 3373 杆数 0 推杆 0", totals(list));

        ScorePlayerActivity listed = player(cards, R.id.score_second_name);
        ListView players = listed.findViewById(R.id.sp_list);
        TestServer.waitFor(() -> players.getAdapter() != null);
        shadowOf(players).performItemClick(0);
        assertTrue(listed.isFinishing());
        // The result carries no data; the cards screen learns the chosen player in some way other
        // than this intent's extras.
        shadowOf(cards).receiveResult(new Intent(cards, ScorePlayerActivity.class), Activity.RESULT_OK, null);
        assertEquals("李华", text(cards, R.id.score_second_name));

        ScorePlayerActivity typed = player(cards, R.id.score_third_name);
        // Confirming with an empty name puts an error on the field and leaves the screen open.
        typed.findViewById(R.id.sp_confirm).performClick();
        assertEquals("此项不能为空", ((EditText) typed.findViewById(R.id.sp_name)).getError().toString());
        ((EditText) typed.findViewById(R.id.sp_name)).setText("赵强");
        typed.findViewById(R.id.sp_tee_golden).performClick();
        typed.findViewById(R.id.sp_confirm).performClick();
        assertTrue(typed.isFinishing());
        // Confirming a typed-in player stores it on the server for user 1, making three players
        // with the two seeded ones.
        TestServer.waitFor(() -> scores.players("1").size() == 3);
        shadowOf(cards).receiveResult(new Intent(cards, ScorePlayerActivity.class), Activity.RESULT_OK, null);
        assertEquals("赵强", text(cards, R.id.score_third_name));
        assertEquals("golden", cards.thirdCard.getTeeColor());

        // For hole 1 the slots get strokes 5, 6 and 4 and putts 2, 3 and 1. For hole 3 the second
        // slot is left empty.
        scoreHole(list, 0, "5", "2", "6", "3", "4", "1");
        scoreHole(list, 2, "3", "1", "", "", "4", "2");
        // Only the first slot is totalled: strokes 5 + 3 = 8 and putts 2 + 1 = 3.
        assertEquals("标准杆 36 码数 3373 杆数 8 推杆 3", totals(list));
        ShadowToast.reset();
        cards.findViewById(R.id.score_save).performClick();
        TestServer.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("计分卡已保存", ShadowToast.getTextOfLatestToast());
        // The stored card lists one score entry for each hole played. The third player's second
        // entry is therefore hole 3 of half A, with 4 strokes.
        JsonObject saved = scores.card(String.valueOf(cards.getRecordId()));
        assertEquals(3, saved.getAsJsonArray("players").size());
        JsonObject third = saved.getAsJsonArray("players").get(2).getAsJsonObject();
        assertEquals("赵强", third.get("name").getAsString());
        JsonObject thirdHole = third.getAsJsonArray("scores").get(1).getAsJsonObject();
        assertEquals(3, thirdHole.get("holeNumber").getAsInt());
        assertEquals("A", thirdHole.get("course").getAsString());
        assertEquals(4, thirdHole.get("score").getAsInt());

        cards.findViewById(R.id.score_court).performClick();
        // Switching to the other half resets the totals to that half's par and its 3336 yards,
        // with nothing scored yet.
        assertEquals("标准杆 36 码数 3336 杆数 0 推杆 0", totals(list));
        cards.findViewById(R.id.back).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(cards.isFinishing());
        // Removing deletes the card saved above, so user 1 is left with only the seeded card.
        cards.findViewById(R.id.score_remove).performClick();
        TestServer.waitFor(cards::isFinishing);
        assertEquals("计分卡已删除", ShadowToast.getTextOfLatestToast());
        assertEquals(1, scores.cards("1").size());
    }

    @Test
    public void historyListsSavedCardsAndItsDetailShowsEachPlayerAndRemovesTheCard() throws Exception {
        ScoreHistoryActivity history = Robolectric.buildActivity(ScoreHistoryActivity.class).setup().get();
        ListView list = history.findViewById(R.id.list);
        TestServer.waitFor(() -> list.getAdapter() != null);
        // Only the seeded card is listed, because setUp restarted the server from its seed.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("2026-11-08 湘江A场 / 湘江B场", SignTest.row(list, 0, android.R.id.text1));
        assertEquals("我的杆数 12 共2位球员", SignTest.row(list, 0, android.R.id.text2));
        list.getAdapter().getView(0, null, list).performClick();
        // The row click loads the card before starting the detail screen. peek polls for that
        // start without removing it, so it is still queued for the build below.
        TestServer.waitFor(() -> shadowOf(history).peekNextStartedActivity() != null);
        ScoreHistoryDetailActivity detail = Robolectric.buildActivity(ScoreHistoryDetailActivity.class,
                shadowOf(history).getNextStartedActivity()).setup().get();
        assertEquals("李华", text(detail, R.id.score_second_name));
        ListView holes = detail.findViewById(R.id.list);
        // There is one row per scored hole. Row 2 is hole 3 and shows strokes/putts for the user
        // and then for the second player.
        assertEquals(3, holes.getAdapter().getCount());
        assertEquals("第3洞", SignTest.row(holes, 2, android.R.id.text1));
        assertEquals("我 3/1  李华 4/2", SignTest.row(holes, 2, android.R.id.text2));

        detail.findViewById(R.id.score_remove).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.waitFor(detail::isFinishing);
        assertEquals(0, scores.cards("1").size());
    }

    @Test
    public void fairwayDetailLoadsTheFairwayByIdOrSaysThereIsNone() throws Exception {
        // Fairway 40103 is in the seed and shows its strategy text.
        FairwayDetailActivity fairway = Robolectric.buildActivity(FairwayDetailActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), FairwayDetailActivity.class)
                .putExtra("com.torvolio.gqt.SCORE_FAIRWAY_ID", 40103L)).setup().get();
        TestServer.waitFor(() -> fairway.fairwayDetail != null);
        assertEquals("果岭前有水，攻果岭宁长勿短。", text(fairway, R.id.fairway_strategy));
        assertTrue(fairway.findViewById(R.id.fairway_detail).isShown());

        ShadowToast.reset();
        // Fairway 40199 is not found, so the screen shows a toast and hides its loading view.
        FairwayDetailActivity none = Robolectric.buildActivity(FairwayDetailActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), FairwayDetailActivity.class)
                .putExtra("com.torvolio.gqt.SCORE_FAIRWAY_ID", 40199L)).setup().get();
        TestServer.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("没有该球道！", ShadowToast.getTextOfLatestToast());
        assertFalse(none.findViewById(R.id.loading).isShown());
    }
}
