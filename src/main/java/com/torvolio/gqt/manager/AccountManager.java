package com.torvolio.gqt.manager;

import android.content.Context;

import com.torvolio.gqt.model.User;
import com.torvolio.gqt.model.UserLocation;
import com.torvolio.gqt.services.UserServiceImpl;

/**
 * The signed-in user and where the device is. The user is the one {@link UserServiceImpl} keeps;
 * the location listener writes the position here each time a fix arrives.
 */
public class AccountManager {

    private static volatile AccountManager instance;

    private final Context context;
    private UserLocation location;

    private AccountManager(Context context) {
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
}
