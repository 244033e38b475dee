package com.torvolio.gqt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torvolio.gqt.model.Merchant;
import com.torvolio.gqt.server.StubServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Driving ranges and indoor bars: the list screens from the home tab, their detail screens and the
 * indoor bar map, against the stub server, with the device in Changsha.
 */
@RunWith(RobolectricTestRunner.class)
public class DrivingRangesTest {

    private StubServer server;

    /** Before the application starts, so its location client delivers this position. */
    @BeforeClass
    public static void placeDevice() {
        System.setProperty("gqt.latitude", "28.2000");
        System.setProperty("gqt.longitude", "112.9000");
        System.setProperty("gqt.city", "长沙市");
    }

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @AfterClass
    public static void unplaceDevice() {
        System.clearProperty("gqt.latitude");
        System.clearProperty("gqt.longitude");
        System.clearProperty("gqt.city");
    }

    /** Clicks a home tab shortcut and starts the screen it asked for, with the intent it put. */
    private <T extends Activity> T openFromHome(int shortcut, Class<T> screen) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(shortcut).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof Merchant) {
                names.add(((Merchant) item).getName());
            }
        }
        return names;
    }

    private static void waitForNames(final ListView list, final List<String> expected) throws Exception {
        TestServer.waitFor(() -> names(list).equals(expected));
    }

    @Test
    public void drivingRangeListSortsSearchesAndOpensCityMapAndDetail() throws Exception {
        final DrivingRangeLocationListActivity screen =
                openFromHome(R.id.driving_range, DrivingRangeLocationListActivity.class);
        final ListView list = (ListView) screen.findViewById(android.R.id.list);
        final ViewPager banner = (ViewPager) screen.findViewById(R.id.viewpager);

        // Nearest first from the device (梅溪湖 is 1.5 km away, 星沙 about 20 km), then by price
        // and by rating; the banner holds the driving range pictures.
        waitForNames(list, Arrays.asList("梅溪湖练习场", "星沙练习场"));
        TestServer.waitFor(() -> banner.getAdapter() != null);
        assertEquals(server.data().picturesOfType(2).size(), banner.getAdapter().getCount());
        assertEquals("长沙", ((TextView) screen.findViewById(R.id.user_location)).getText().toString());
        screen.findViewById(R.id.view_price).performClick();
        waitForNames(list, Arrays.asList("星沙练习场", "梅溪湖练习场"));
        screen.findViewById(R.id.view_evaluation).performClick();
        waitForNames(list, Arrays.asList("梅溪湖练习场", "星沙练习场"));

        // Search: an empty name and an unmatched one give the screen's messages; a match lists it.
        EditText name = (EditText) screen.findViewById(R.id.search_name);
        screen.findViewById(R.id.btn_search).performClick();
        assertEquals("请输入练习场名称！", ShadowToast.getTextOfLatestToast());
        name.setText("高尔夫");
        screen.findViewById(R.id.btn_search).performClick();
        TestServer.waitFor(() -> "搜索无此练习场!".equals(ShadowToast.getTextOfLatestToast()));
        name.setText("星沙");
        screen.findViewById(R.id.btn_search).performClick();
        waitForNames(list, Arrays.asList("星沙练习场"));

        // The map gets the list shown; the city label opens the picker; a row opens its detail.
        screen.findViewById(R.id.top_right_btn).performClick();
        Intent map = shadowOf(screen).getNextStartedActivity();
        assertEquals(CourseLocationActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(1, ((ArrayList<?>) map.getSerializableExtra("COURSE")).size());
        screen.findViewById(R.id.user_location).performClick();
        assertEquals(CityActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        list.performItemClick(null, 1, 1);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(DrivingRangeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("102", ((Merchant) detail.getSerializableExtra("COURSE")).getId());
    }
}
