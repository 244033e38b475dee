/*
 * Checks that the Robolectric application is the single MyApplication instance, also reachable as
 * GqtApplication.getInstance, and that its city and coordinates are those the location client
 * delivered.
 */
package com.torvolio.gqt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torvolio.gqt.app.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The one application object: GqtApplication's set-up under MyApplication, whose location members
 * read what the location client delivered.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplicationTest {

    @Test
    public void locatedCityAndPositionComeFromTheLocationClient() {
        MyApplication app = MyApplication.getInstance();
        assertSame(RuntimeEnvironment.getApplication(), app);
        assertSame(app, GqtApplication.getInstance());
        // Runs the tasks posted to the main looper, so the location result is delivered before the
        // getters are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The expected values come from the gqt.* system properties when set, and otherwise from
        // the defaults written here.
        assertEquals(System.getProperty("gqt.city", "上海"), MyApplication.getsCity());
        assertEquals(Double.valueOf(System.getProperty("gqt.latitude", "31.2304")),
                Double.valueOf(app.getLatitude()));
        assertEquals(Double.valueOf(System.getProperty("gqt.longitude", "121.4737")),
                Double.valueOf(app.getLongitude()));
    }
}
