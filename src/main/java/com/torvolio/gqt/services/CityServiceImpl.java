/*
 * Holds city data for the whole process. getInstance lazily creates one shared instance, and each
 * list and the current city is a plain field. Callers fill them through setters and read them
 * back, getting null until something is set. It also holds endpoint paths and default-city
 * constants as statics.
 */
package com.torvolio.gqt.services;

import android.content.Context;

import com.torvolio.gqt.model.City;
import com.torvolio.gqt.utils.DatabaseHelper;
import com.torvolio.gqt.utils.SharedPreferencesEditor;

import java.util.List;

public class CityServiceImpl {

    private final String TAG = "RegionService";
    public static final String SERVICE_FIND_HOT_CITIES = "/order/hotCity/search.ws";
    public static final String SERVICE_FIND_CRS_CITIES = "/crs/course/findCrsCities.ws";
    public static final String REGION_CHINA_ID = "4";
    /**
     * Default city uid, coordinates (decimal degrees latitude and longitude) and name, kept as
     * boxed constants.
     */
    public static final Long DEFAULT_CITY_UID = 749L;
    public static final Double DEFAULT_LAT = 28.2282;
    public static final Double DEFAULT_LNG = 112.9388;
    public static final String DEFAULT_CITY_NAME = "长沙";
    /**
     * Preference key name, exposed for callers.
     */
    public static final String PREFS_CITY = "city_id";
    private List<City> hotRegions;
    private List<City> normalRegions;
    /**
     * Package-private lists with no initial value. Callers set them through the setters below.
     */
    List<String> grouped;
    List<String> index;
    List<String> hotGrouped;

    private DatabaseHelper databaseHelper;
    private SharedPreferencesEditor editor;
    private City currentCity;
    /**
     * volatile, so a thread that reads a non-null value sees a fully constructed instance.
     */
    private static volatile CityServiceImpl service;

    /**
     * The context is not kept. The database helper comes from a static getter, and the preferences
     * editor is created fresh for this instance.
     */
    private CityServiceImpl(Context context) {
        databaseHelper = DatabaseHelper.getHelper();
        editor = new SharedPreferencesEditor();
    }

    /**
     * The method is synchronized on the class, so the inner block and the second null check run
     * under the same lock. The first caller creates the instance, and every later caller gets that
     * same object back.
     */
    public static synchronized CityServiceImpl getInstance(Context context) {
        if (service == null)
            synchronized (CityServiceImpl.class) {
                if (service == null) {
                    service = new CityServiceImpl(context);
                }
            }

        return service;
    }

    public City getCurrentCity() {
        return currentCity;
    }

    public void setCurrentCity(City city) {
        this.currentCity = city;
    }

    public List<City> getHotRegions() {
        return hotRegions;
    }

    public void setHotRegions(List<City> regions) {
        this.hotRegions = regions;
    }

    public void retriveRegions() {
    }
    /**
     * Returns the same list as getHotRegions, null until setHotRegions is called.
     */
    public List<City> retriveHotRegions(){
        return hotRegions;
    }

    public List<String> getGrouped() {
        return grouped;
    }

    public void setGrouped(List<String> grouped) {
        this.grouped = grouped;
    }

    public List<String> getIndex() {
        return index;
    }

    public void setIndex(List<String> index) {
        this.index = index;
    }

    public List<String> getHotGrouped() {
        return hotGrouped;
    }

    public void setHotGrouped(List<String> hotGrouped) {
        this.hotGrouped = hotGrouped;
    }

    public List<City> getNormalRegions() {
        return normalRegions;
    }

    public void setNormalRegions(List<City> normalRegions) {
        this.normalRegions = normalRegions;
    }
}
