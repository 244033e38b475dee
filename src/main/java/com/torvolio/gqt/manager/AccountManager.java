/*
 * Process-wide holder of the current account and position, shared by the location listener and the
 * screens. The location is kept only in memory and changes only through setLocation. User data
 * always comes fresh from UserServiceImpl, while a Member view of it is cached and rebuilt
 * whenever the signed-in user's id differs from the cached one. City lookups go through
 * CityServiceImpl, with a default city built from its constants when none is set.
 */
package com.torvolio.gqt.manager;

import android.content.Context;

import com.torvolio.gqt.model.City;
import com.torvolio.gqt.model.Member;
import com.torvolio.gqt.model.User;
import com.torvolio.gqt.model.UserLocation;
import com.torvolio.gqt.services.CityServiceImpl;
import com.torvolio.gqt.services.UserServiceImpl;

/**
 * The signed-in user and where the device is. The user is the one {@link UserServiceImpl} keeps;
 * the location listener writes the position here each time a fix arrives.
 */
public class AccountManager {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile AccountManager instance;

    private final Context context;
    private UserLocation location;
    private Member member;

    private AccountManager(Context context) {
        // The application context is held, so the singleton never keeps the component passed to
        // the first call.
        this.context = context.getApplicationContext();
    }

    /**
     * The single manager. The first call keeps the application context of its argument.
     */
    public static AccountManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AccountManager.class) {
                if (instance == null) {
                    instance = new AccountManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * The latest location fix of this run, or null before the first one.
     */
    public synchronized UserLocation getLocation() {
        return location;
    }

    public synchronized void setLocation(UserLocation location) {
        this.location = location;
    }

    /**
     * The signed-in user as the older screens know it, a Member: the one last loaded for this
     * user, else one made from the user's id, name, mobile and avatar. Null when nobody is signed
     * in.
     */
    public synchronized Member getCurrentMember() {
        User user = UserServiceImpl.getInstance(context).getCurrentUser();
        if (user == null) {
            return null;
        }
        // The member is rebuilt when none is cached or it belongs to another user, for example
        // after switching accounts. A member stored through setCurrentMember is kept for as long
        // as its id matches the signed-in user.
        if (member == null || !user.getId().equals(member.getId())) {
            member = new Member();
            member.setId(user.getId());
            member.setName(user.getRealName());
            member.setMobile(user.getUsername());
            member.setAvatar(user.getAvatar());
        }
        return member;
    }

    /**
     * Keeps the member the server last sent for the signed-in user.
     */
    public synchronized void setCurrentMember(Member member) {
        this.member = member;
    }

    /**
     * Same as {@link #getCurrentMember()}.
     */
    public Member getMember() {
        return getCurrentMember();
    }

    /**
     * The signed-in user, or null when nobody is signed in.
     */
    public User getCurrentUser() {
        return UserServiceImpl.getInstance(context).getCurrentUser();
    }

    /**
     * Same as {@link #getCurrentUser()}.
     */
    public User getUser() {
        return getCurrentUser();
    }

    /**
     * The city the older course and booking lists show: the app's current city, else the
     * default city at its centre.
     */
    public City getCurrentCity() {
        // The fallback City is new on each call and is not stored, so hasCity stays false until
        // loadCity runs.
        City city = CityServiceImpl.getInstance(context).getCurrentCity();
        if (city == null) {
            city = new City();
            city.setServerId(String.valueOf(CityServiceImpl.DEFAULT_CITY_UID));
            city.setName(CityServiceImpl.DEFAULT_CITY_NAME);
            city.setLatitude(CityServiceImpl.DEFAULT_LAT);
            city.setLongitude(CityServiceImpl.DEFAULT_LNG);
        }
        return city;
    }

    /**
     * True once the app has a current city.
     */
    public boolean hasCity() {
        return CityServiceImpl.getInstance(context).getCurrentCity() != null;
    }

    /**
     * Makes the city shown by {@link #getCurrentCity()} the app's current city.
     */
    public void loadCity() {
        // When no city is set, this saves the default as current; when one is already set, it is
        // written back unchanged.
        CityServiceImpl.getInstance(context).setCurrentCity(getCurrentCity());
    }
}
