/*
 * Holds one RestAdapter, the address it was built for, and a map from each service interface to
 * the proxy created for it. Every gets* method goes through get, which compares the address from
 * getEndpoint with the stored one. When they differ, get rebuilds the adapter and empties the map;
 * it then returns the cached proxy or creates one. All of this state is static and guarded by get
 * being synchronized.
 */
package com.torvolio.gqt.api;

import com.torvolio.gqt.services.CourseService;
import com.torvolio.gqt.services.DrivingRangeService;
import com.torvolio.gqt.services.IndoorBarService;
import com.torvolio.gqt.services.MemberService;
import com.torvolio.gqt.services.NewDiscoveryService;
import com.torvolio.gqt.services.OlderScreenService;
import com.torvolio.gqt.services.OneYuanService;
import com.torvolio.gqt.services.OrderService;
import com.torvolio.gqt.services.RemarkService;
import com.torvolio.gqt.services.TeacherService;
import com.torvolio.gqt.services.ScoreService;
import com.torvolio.gqt.services.TrainingService;
import com.torvolio.gqt.services.UserService;
import com.torvolio.gqt.services.ViewPagerImgService;

import java.util.HashMap;
import java.util.Map;

import retrofit.RestAdapter;

/**
 * Entry point to the backend: every Retrofit service comes from one RestAdapter and is created on
 * first use. The server address is the system property {@value #ENDPOINT_PROPERTY}, or
 * {@link #DEFAULT_ENDPOINT} when it is not set. The property is read on every gets* call; when it
 * differs from the address the current RestAdapter was built for, a new RestAdapter is built and
 * the services are created again, so a test can point the app at a new server by setting the
 * property. Services handed out earlier keep the old address.
 */
public final class ApiServices {

    public static final String ENDPOINT_PROPERTY = "gqt.api.endpoint";
    /**
     * The app's server host, as named by the static file links in the app.
     */
    public static final String DEFAULT_ENDPOINT = "http://test.example";

    private static RestAdapter restAdapter;
    /**
     * The trimmed address the current adapter was built for; get compares against it on every
     * call.
     */
    private static String restAdapterEndpoint;
    /**
     * One proxy per interface for the current adapter; cleared whenever the adapter is rebuilt, so
     * no cached proxy points at an old address.
     */
    private static final Map<Class<?>, Object> services = new HashMap<Class<?>, Object>();

    private ApiServices() {
    }

    /**
     * The address requests go to now: the property, or the default.
     */
    public static String getEndpoint() {
        String endpoint = System.getProperty(ENDPOINT_PROPERTY);
        // A missing or whitespace-only property falls back to the default.
        if (endpoint == null || endpoint.trim().length() == 0) {
            return DEFAULT_ENDPOINT;
        }
        endpoint = endpoint.trim();
        // Service paths start with "/", so a trailing slash would double it.
        while (endpoint.endsWith("/")) {
            endpoint = endpoint.substring(0, endpoint.length() - 1);
        }
        return endpoint;
    }

    /**
     * Synchronized so that two threads cannot build separate adapters or create the same service
     * twice, and so that the address check and the cache update happen together.
     */
    private static synchronized <T> T get(Class<T> type) {
        String endpoint = getEndpoint();
        if (restAdapter == null || !endpoint.equals(restAdapterEndpoint)) {
            restAdapter = new RestAdapter.Builder()
                    .setEndpoint(endpoint)
                    .build();
            restAdapterEndpoint = endpoint;
            // Cleared before the lookup below, so services are created only from the new adapter.
            services.clear();
        }
        Object service = services.get(type);
        if (service == null) {
            service = restAdapter.create(type);
            services.put(type, service);
        }
        // Entries are only ever stored under their own interface, so the cast back to T does not
        // fail.
        return type.cast(service);
    }

    public static UserService getsUserService() {
        return get(UserService.class);
    }

    public static OrderService getsOrderService() {
        return get(OrderService.class);
    }

    public static CourseService getsCourseService() {
        return get(CourseService.class);
    }

    public static DrivingRangeService getsDrivingRangeService() {
        return get(DrivingRangeService.class);
    }

    public static IndoorBarService getsIndoorBarService() {
        return get(IndoorBarService.class);
    }

    public static OneYuanService getsOneYuanService() {
        return get(OneYuanService.class);
    }

    public static TeacherService getsTeacherService() {
        return get(TeacherService.class);
    }

    public static ViewPagerImgService getsViewPagerImgService() {
        return get(ViewPagerImgService.class);
    }

    public static NewDiscoveryService getsNewDiscoveryService() {
        return get(NewDiscoveryService.class);
    }

    public static MemberService getsMemberService() {
        return get(MemberService.class);
    }

    public static RemarkService getsRemarkService() {
        return get(RemarkService.class);
    }

    public static OlderScreenService getsOlderScreenService() {
        return get(OlderScreenService.class);
    }

    public static TrainingService getsTrainingService() {
        return get(TrainingService.class);
    }

    public static ScoreService getsScoreService() {
        return get(ScoreService.class);
    }
}
