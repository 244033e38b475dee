package com.torvolio.gqt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torvolio.gqt.model.Product;
import com.torvolio.gqt.model.TeacherClass;
import com.torvolio.gqt.server.StubServer;
import com.torvolio.gqt.services.UserServiceImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Coaches and classes, one-yuan deals, corporate customization and adverts, each from the screen
 * that starts it, against the stub server. The device is in 上海, where the seed has no classes
 * and no deals; the city picker moves the lists to 长沙.
 */
@RunWith(RobolectricTestRunner.class)
public class CoachesTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        UserServiceImpl.getInstance(RuntimeEnvironment.getApplication()).loginOut();
        ShadowToast.reset();
    }

    /** Starts the screen from the intent its starter put, as the app would. */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void waitForToast(String message) throws Exception {
        TestServer.waitFor(() -> message.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The rows of a list, leaving out its header and footer rows. */
    private static List<Object> rows(ListView list) {
        List<Object> rows = new ArrayList<Object>();
        ListAdapter adapter = list.getAdapter();
        for (int i = list.getHeaderViewsCount(); adapter != null && i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            rows.add(adapter.getItem(i));
        }
        return rows;
    }

    private static List<String> classNames(ListView list) {
        List<String> names = new ArrayList<String>();
        for (Object row : rows(list)) {
            names.add(((TeacherClass) row).getName());
        }
        return names;
    }

    /** Picks a city in the city picker the screen starts, and hands it back to the screen. */
    private static void pickCity(Activity screen, String name) throws Exception {
        screen.findViewById(R.id.user_location).performClick();
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        CityActivity picker = open(CityActivity.class, started.intent);
        final ListView cities = (ListView) picker.findViewById(R.id.city_list);
        TestServer.waitFor(() -> cities.getAdapter() != null);
        for (int i = 0; i < cities.getAdapter().getCount(); i++) {
            if (name.equals(cities.getAdapter().getItem(i))) {
                cities.getAdapter().getView(i, null, cities).performClick();
                break;
            }
        }
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    private static MainActivity home() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.waitFor(() -> main.findViewById(R.id.view_one_yuan).hasOnClickListeners()
                && main.findViewById(R.id.view_customization).hasOnClickListeners());
        return main;
    }

    @Test
    public void coachListLoadsByCitySortsSearchesAndOpensAClass() throws Exception {
        MainActivity main = home();
        main.findViewById(R.id.trainer).performClick();
        TeacherLocationListActivity screen = open(TeacherLocationListActivity.class, next(main));
        ListView list = (ListView) screen.findViewById(android.R.id.list);
        ViewPager banner = (ViewPager) screen.findViewById(R.id.viewpager);
        // 上海 has no classes: the code's own message, and the banner of slot 4.
        waitForToast("很抱歉，该城市暂时没有可购买的课程，我们会更加努力补充您的需求。");
        TestServer.waitFor(() -> banner.getAdapter() != null);
        assertEquals(server.data().picturesOfType(4).size(), banner.getAdapter().getCount());
        assertEquals(0, rows(list).size());

        pickCity(screen, "长沙");
        assertEquals("长沙", text(screen, R.id.user_location));
        TestServer.waitFor(() -> rows(list).size() == 3);
        // By start time, the ended class left out.
        assertEquals(List.of("短杆提高课", "新手入门课", "一元体验课"), classNames(list));
        screen.findViewById(R.id.view_price).performClick();
        TestServer.waitFor(() -> classNames(list).get(0).equals("一元体验课"));
        assertEquals(List.of("一元体验课", "新手入门课", "短杆提高课"), classNames(list));

        EditText name = (EditText) screen.findViewById(R.id.search_name);
        screen.findViewById(R.id.btn_search).performClick();
        assertEquals("请输入球吧名称！", ShadowToast.getTextOfLatestToast());
        name.setText("高尔夫大师");
        screen.findViewById(R.id.btn_search).performClick();
        waitForToast("搜索无此教练或课程!");
        name.setText("短杆");
        screen.findViewById(R.id.btn_search).performClick();
        TestServer.waitFor(() -> rows(list).size() == 1);

        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Intent detail = next(screen);
        assertEquals(TeachClassDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("30102", ((TeacherClass) detail.getSerializableExtra("product")).getItemId());
    }
}
