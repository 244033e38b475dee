/*
 * Checks the start flow across two launches in one application. On the first launch the launcher
 * forwards straight to the intro and finishes, and the intro's last page opens MainActivity and
 * stores the first-run flag as false. On the second launch the splash stays put until three
 * seconds of looper time pass. The stub server is started before each test so the app has an
 * endpoint.
 */
package com.torvolio.gqt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The start: the launcher shows the intro on a first run and the splash later, and both end on
 * MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    /**
     * Builds the intent the system would use to launch the app, failing the test if the manifest
     * declares no launcher.
     */
    private static Intent launcherIntent() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull("the manifest names a launcher", intent);
        return intent;
    }

    @Test
    public void firstRunShowsTheIntroWhoseLastPageOpensMain() {
        AdvHomeActivity splash = Robolectric.buildActivity(AdvHomeActivity.class, launcherIntent()).setup().get();
        // On a first run the splash finishes itself during setup and has already started the
        // intro, with no delay.
        assertTrue(splash.isFinishing());
        Intent intro = shadowOf(splash).getNextStartedActivity();
        assertEquals(PromptActivity.class.getName(), intro.getComponent().getClassName());

        PromptActivity prompt = Robolectric.buildActivity(PromptActivity.class, intro).setup().get();
        ViewPager pager = (ViewPager) prompt.findViewById(R.id.view_page);
        // Four pages, so the last index used below is 3.
        assertEquals(4, pager.getAdapter().getCount());
        // Only the last page answers a click.
        assertNull(clickablePage(pager));
        // With smooth scrolling off the switch is immediate; clickablePage must now find a page,
        // or the next line throws NullPointerException.
        pager.setCurrentItem(3, false);
        clickablePage(pager).performClick();

        Intent main = shadowOf(prompt).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(prompt.isFinishing());
        // The intro stores false under key "item" in preferences "isFirstRunning"; a missing key
        // reads as the default true, which is how a first run looks.
        assertFalse(prompt.getSharedPreferences("isFirstRunning", 0).getBoolean("item", true));

        // The next start shows the splash, which opens MainActivity after its delay.
        splash = Robolectric.buildActivity(AdvHomeActivity.class, launcherIntent()).setup().get();
        // The flag written above sends this launch down the splash path, so the splash neither
        // finishes nor starts anything until its timer fires.
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Advances the paused looper's clock by 3000 ms, long enough for the splash's delayed
        // start to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /**
     * Scans only the pager's current children and returns the first one with a click listener, or
     * null when none has one.
     */
    private static View clickablePage(ViewGroup pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.hasOnClickListeners()) {
                return page;
            }
        }
        return null;
    }
}
