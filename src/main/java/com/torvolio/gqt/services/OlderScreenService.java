/*
 * Declares blocking Retrofit calls that return their parsed reply directly, together with the
 * small reply classes some of them use. The nested classes are implicitly public and static, being
 * members of an interface, so callers refer to them as OlderScreenService.Photos and so on. Their
 * fields are public and have no accessors.
 */
package com.torvolio.gqt.services;

import com.torvolio.gqt.model.Advertisement;
import com.torvolio.gqt.model.ArticleGroup;
import com.torvolio.gqt.model.BookingGoods;
import com.torvolio.gqt.modeltype.BaseModelType;
import com.torvolio.gqt.modeltype.CityInfoType;
import com.torvolio.gqt.modeltype.CourseType;
import com.torvolio.gqt.modeltype.CoursesType;

import java.util.ArrayList;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * The calls of the older screens, which run them inside their AsyncTasks, so each call returns its
 * reply. Course lists, search and the city at a point are the paths of {@link CourseService};
 * adverts are the
 * {@link ViewPagerImgService} pictures of the advert's slot type.
 */
public interface OlderScreenService {

    @GET(CourseService.COURSES)
    CoursesType loadCourses(@Query("lat") String lat, @Query("lng") String lng,
                            @Query("city") String city, @Query("sort") String sort);

    @GET(CourseService.FIND_CITY)
    CityInfoType findCity(@Query("lat") String lat, @Query("lng") String lng);

    @GET(CourseService.SEARCH_COURSE)
    CoursesType searchCourse(@Query("name") String name, @Query("lat") String lat,
                             @Query("lng") String lng);

    /** One course with its detail. */
    @GET("/course_detail/{id}")
    CourseType loadCourse(@Path("id") String id);

    /**
     * Returns the same Photos shape as loadLayouts; only the path differs.
     */
    @GET("/course_photos/{id}")
    Photos loadPhotos(@Path("id") String id);

    /** The hole layout pictures of a course. */
    @GET("/course_layouts/{id}")
    Photos loadLayouts(@Path("id") String id);

    /**
     * Sends type as the only query to the shared PICS path; the results land in
     * Adverts.viewPagerPics.
     */
    @GET(ViewPagerImgService.PICS)
    Adverts loadAdverts(@Query("type") String type);

    /** What can be booked near a point, or in one city when city is given. */
    @GET("/booking_goods")
    Goods loadBookingGoods(@Query("lat") String lat, @Query("lng") String lng, @Query("city") String city);

    /**
     * playerCount is an int, so it is always sent, while a null userId is left out of the form.
     */
    @FormUrlEncoded
    @POST("/booking_orders")
    BaseModelType saveBookingOrder(@Field("courseName") String courseName,
                                   @Field("serviceName") String serviceName, @Field("date") String date,
                                   @Field("time") String time, @Field("playerCount") int playerCount,
                                   @Field("userId") Long userId, @Field("mobile") String mobile,
                                   @Field("name") String name);

    /**
     * Takes no arguments, so every call requests the same list.
     */
    @GET("/article_groups")
    ArticleGroups loadArticleGroups();

    /**
     * Reply body of both loadPhotos and loadLayouts, each photo a String.
     */
    class Photos extends BaseModelType {
        public String[] photos;
    }

    class Adverts extends BaseModelType {
        public ArrayList<Advertisement> viewPagerPics;
    }

    /**
     * Reply of loadBookingGoods, the bookable items as BookingGoods.
     */
    class Goods extends BaseModelType {
        public ArrayList<BookingGoods> goods;
    }

    class ArticleGroups extends BaseModelType {
        public ArrayList<ArticleGroup> articleGroups;
    }
}
