/*
 * Course loading for the older screens, built around one shared list. Every server reply passes
 * through check, which turns a refused reply into an IllegalStateException carrying the server's
 * message. Network failures surface as RetrofitError, and messageOf picks the right text for
 * either kind of failure. The list loads replace the kept course list, while detail, photo and
 * layout loads leave it alone; the keyword is only stored here for the screens to read back.
 */
package com.torvolio.gqt.manager;

import com.torvolio.gqt.api.ApiServices;
import com.torvolio.gqt.model.Course;
import com.torvolio.gqt.modeltype.BaseModelType;
import com.torvolio.gqt.services.OlderScreenService;
import com.torvolio.gqt.utils.RetrofitErrorHelp;

import java.util.List;

import retrofit.RetrofitError;

/**
 * The courses of the older screens: the list last loaded, the search keyword, and the calls that
 * fetch courses, course detail and pictures. The load methods run the call on the calling thread
 * (the screens' AsyncTasks) and throw a RuntimeException whose message is for the user when it
 * fails (see {@link #messageOf(RuntimeException)}).
 */
public class CourseRepository {

    private static final CourseRepository INSTANCE = new CourseRepository();

    private List<Course> courses;
    private String keyword;

    private CourseRepository() {
    }

    public static CourseRepository getInstance() {
        return INSTANCE;
    }

    /**
     * The courses last loaded, or null before the first load.
     */
    public synchronized List<Course> getCourses() {
        return courses;
    }

    private synchronized List<Course> keep(List<Course> loaded) {
        courses = loaded;
        return loaded;
    }

    public synchronized String getKeyword() {
        return keyword;
    }

    public synchronized void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * The courses of the city at a point, nearest first; kept as the current courses.
     */
    public List<Course> loadCourses(String lat, String lng) {
        // These are two calls in sequence: the point is first resolved to a city id, then that
        // city's courses are loaded for the same point, so a failure in either one throws.
        String cityId = check(service().findCity(lat, lng)).getCityInfo().getCityId();
        return filterCourses(cityId, null, lat, lng);
    }

    /**
     * The courses of the city cityId, or, when cityId is empty, those whose name holds the
     * keyword; nearest to lat/lng first; kept as the current courses.
     */
    public List<Course> filterCourses(String cityId, String keyword, String lat, String lng) {
        // A non-empty cityId wins and the keyword is ignored. With a null or empty cityId, for
        // example "" with keyword "lake", the search call is used instead.
        if (cityId != null && cityId.length() > 0) {
            return keep(check(service().loadCourses(lat, lng, cityId, null)).getCourses());
        }
        return keep(check(service().searchCourse(keyword, lat, lng)).getCourses());
    }

    /**
     * The course with its detail.
     */
    public Course loadCourse(String id) {
        return check(service().loadCourse(id)).getCourse();
    }

    public String[] loadPhotos(String courseId) {
        return check(service().loadPhotos(courseId)).photos;
    }

    public String[] loadLayouts(String courseId) {
        // Layout pictures come back in the same photos field that loadPhotos reads.
        return check(service().loadLayouts(courseId)).photos;
    }

    private static OlderScreenService service() {
        return ApiServices.getsOlderScreenService();
    }

    /**
     * The reply when the server handled the call; otherwise throws with the server's message.
     */
    public static <T extends BaseModelType> T check(T reply) {
        // A null reply fails here with a NullPointerException instead of the server's message.
        if (!reply.isResult()) {
            throw new IllegalStateException(reply.getMessage());
        }
        return reply;
    }

    /**
     * The text to show for a failed load.
     */
    public static String messageOf(RuntimeException e) {
        return e instanceof RetrofitError ? RetrofitErrorHelp.getRetrofitErrorMessage((RetrofitError) e)
                : e.getMessage();
    }
}
