/*
 * Walks through the app's start the way a person would and prints each screen on the way. It
 * starts the shared stub server, then builds the launcher activity twice in the same application,
 * so the second pass sees what the first one saved. Each pass keeps building whatever activity the
 * current screen started until MainActivity appears. Intro screens are moved on by jumping to the
 * last pager page and clicking its pages, and every other screen gets three seconds of main-looper
 * time. On MainActivity it waits through TestServer.waitFor for the list and the carousel to fill
 * before printing.
 */
package com.torvolio.gqt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The start command (README): Android's part under Robolectric. It starts the stub server, starts
 * the launcher activity as a first run and as a later run, follows each screen the app opens, and
 * prints the screens reached and their visible texts. Not a test: its name keeps it out of the
 * suite; run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // TestServer.start also points the app's endpoint system property at this server, so it
        // has to run before any activity is built.
        System.out.println("stub server: " + TestServer.start().url());
        Context context = RuntimeEnvironment.getApplication();
        // The intent comes from the package manager, so the manifest's launcher entry is what gets
        // run; the same intent is reused unchanged for both passes.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Both passes share this test's application, so preferences written during the first pass
        // decide which screens the second pass shows.
        for (String run : new String[]{"first run", "later run"}) {
            System.out.println("== " + run);
            // setup() drives the activity through create, start, resume and visible, so it has
            // already acted on its first frame when get() returns.
            Activity screen = Robolectric.buildActivity(AdvHomeActivity.class, launch).setup().get();
            // Every screen before MainActivity must start another one; if a screen starts nothing,
            // next below is null and the loop ends in an exception instead of hanging.
            while (!(screen instanceof MainActivity)) {
                print(screen);
                if (screen instanceof PromptActivity) {
                    // A person swipes to the intro's last page and taps it.
                    ViewPager pager = (ViewPager) screen.findViewById(R.id.view_page);
                    // Jumps straight to the last index (count minus one, so 3 for a four-page
                    // intro) with smooth scrolling off, so no animation has to run.
                    pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
                    // The pager's children are only its laid-out pages; clicking each one reaches
                    // the last page, and a page without a click listener does nothing.
                    for (int i = 0; i < pager.getChildCount(); i++) {
                        pager.getChildAt(i).performClick();
                    }
                } else {
                    // Robolectric's main looper runs delayed messages only when its clock moves,
                    // so this lets timed posts such as the splash's jump fire.
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
                }
                // Pops the intent the screen started; the class named in its component is then
                // built with that same intent, so its extras carry over.
                Intent next = shadowOf(screen).getNextStartedActivity();
                screen = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
            final MainActivity main = (MainActivity) screen;
            final ListView list = (ListView) main.findViewById(R.id.listview);
            // Server replies arrive off the main thread, so the looper is idled repeatedly until
            // the list has rows and the carousel has an adapter.
            TestServer.waitFor(() -> list.getAdapter().getCount() > 0
                    && ((ViewPager) main.findViewById(R.id.viewpager)).getAdapter() != null);
            // Lets the list lay out its new rows.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Safe to dereference here only because waitFor has already seen a non-null adapter.
            System.out.println("carousel pages: " + ((ViewPager) main.findViewById(R.id.viewpager)).getAdapter().getCount());
            print(main);
        }
    }

    /**
     * Prints the class name, then every visible non-empty text in the window in depth-first order,
     * each after a " | " separator.
     */
    private static void print(Activity screen) {
        System.out.println("screen: " + screen.getClass().getSimpleName());
        StringBuilder texts = new StringBuilder();
        collect(screen.getWindow().getDecorView(), texts);
        System.out.println("texts:" + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // Returning here skips the whole subtree, so nothing under an INVISIBLE or GONE parent is
        // printed, even if the child itself is VISIBLE.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped so that blank fields add no separator.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
