package com.torvolio.gqt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torvolio.gqt.model.City;
import com.torvolio.gqt.services.CityServiceImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The city picker and the golf course screens, from the home tab's course button, against the
 * stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class CoursesTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add((String) list.getAdapter().getItem(i));
        }
        return rows;
    }

    @Test
    public void pickingACityReturnsItToTheListScreen() throws Exception {
        CourseLocationListActivity courses = Robolectric.buildActivity(CourseLocationListActivity.class).setup().get();
        courses.findViewById(R.id.user_location).performClick();
        ShadowActivity.IntentForResult started = shadowOf(courses).getNextStartedActivityForResult();
        assertEquals(CityActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(CourseLocationListActivity.CITY, started.requestCode);

        CityActivity picker = Robolectric.buildActivity(CityActivity.class, started.intent).setup().get();
        final ListView list = (ListView) picker.findViewById(R.id.city_list);
        TestServer.waitFor(() -> list.getAdapter() != null);
        // Hot cities first, then each index letter followed by its cities in reading order.
        List<String> expected = new ArrayList<String>();
        java.util.Collections.addAll(expected, "热点城市", "长沙", "北京", "G", "广州", "S", "上海", "深圳");
        assertEquals(expected, rows(list));
        LinearLayout side = (LinearLayout) picker.findViewById(R.id.sideIndex);
        assertEquals(2, side.getChildCount());
        assertEquals("S", ((TextView) side.getChildAt(1)).getText().toString());

        list.getAdapter().getView(2, null, list).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        City city = (City) shadowOf(picker).getResultIntent().getSerializableExtra("city");
        assertEquals("1", city.getServerId());
        assertEquals("北京", CityServiceImpl.getInstance(picker).getCurrentCity().getName());

        shadowOf(courses).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("北京", ((TextView) courses.findViewById(R.id.user_location)).getText().toString());
    }
}
