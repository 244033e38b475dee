/*
 * Declares asynchronous Retrofit calls: each returns void and passes its reply to the
 * TeacherCallBack or CityInfoCallBack given last. Class lists, searches, class details and a
 * coach's classes are all read as TeacherClassType, while getTeacherInfo alone returns a
 * TeacherType. The path ids mid and id fill the {mid} and {id} segments and must not be null.
 */
package com.torvolio.gqt.services;

import com.torvolio.gqt.callback.CityInfoCallBack;
import com.torvolio.gqt.callback.TeacherCallBack;
import com.torvolio.gqt.modeltype.CityInfoType;
import com.torvolio.gqt.modeltype.TeacherClassType;
import com.torvolio.gqt.modeltype.TeacherType;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * Coaches and their classes. loadTeachers and loadClassBySort send the same four queries to the
 * same path; only the argument order differs.
 */
public interface TeacherService {
    public static final String TEACHER_CLASSES = "/teacher_classes";
    /**
     * Read by loadCurrentCityInfo with lat and lng only.
     */
    public static final String FIND_CITY = "/find_city";
    public static final String SEARCH_COACHE = "/search_coache";
    /**
     * {mid} is the coach's merchant id.
     */
    public static final String TEACHER_INFO = "/coache/{mid}";
    /**
     * {id} is the class's item id.
     */
    public static final String CLASS_INFO = "/teacher_class/{id}";
    /**
     * Uses the same {mid} as TEACHER_INFO, with classes appended.
     */
    public static final String COACHE_CLASSES = "/coache/{mid}/classes";

    @GET(TEACHER_CLASSES)
    public void loadTeachers(@Query("lat") String lat,
                             @Query("lng") String lng,
                             @Query("city") String city,
                             @Query("sort") String sort,
                             TeacherCallBack<TeacherClassType> callBack);

    /**
     * Callers must pass sort first here but fourth to loadTeachers; swapping one call for the
     * other without reordering the arguments sends values under the wrong names.
     */
    @GET(TEACHER_CLASSES)
    public void loadClassBySort(@Query("sort") String sort,
                                @Query("lat") String lat,
                                @Query("lng") String lng,
                                @Query("city") String city,
                                TeacherCallBack<TeacherClassType> callBack);

    /**
     * The final modifiers have no effect on the request; the city is read into CityInfoType.
     */
    @GET(FIND_CITY)
    public void loadCurrentCityInfo(@Query("lat") final String lat,
                                    @Query("lng") final String lng,
                                    CityInfoCallBack<CityInfoType> callBack);

    /**
     * Searches by name near lat and lng, reusing TeacherClassType for the results.
     */
    @GET(SEARCH_COACHE)
    public void searchCoache(@Query("name") String name,
                             @Query("lat") String lat,
                             @Query("lng") String lng,
                             TeacherCallBack<TeacherClassType> callBack);

    @GET(TEACHER_INFO)
    public void getTeacherInfo(@Path("mid") String mid, TeacherCallBack<TeacherType> callBack);

    @GET(CLASS_INFO)
    public void getClassInfo(@Path("id") String id, TeacherCallBack<TeacherClassType> callBack);

    /**
     * The coach's classes: status "0" those not yet ended, "1" those ended.
     */
    @GET(COACHE_CLASSES)
    public void loadCoacheClasses(@Path("mid") String mid, @Query("status") String status,
                                  TeacherCallBack<TeacherClassType> callBack);
}
