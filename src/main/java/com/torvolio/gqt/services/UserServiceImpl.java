/*
 * Keeps the logged-in user and two push ids in one private preferences file, behind a single
 * shared instance. The currentUser field is a cache that getCurrentUser fills lazily from the
 * stored JSON. The cache and the stored entry can differ until both setCurrentUser and
 * saveCurrentUser have been called. Every read and write reopens the preferences through the
 * context held at that moment, and getInstance may replace that context on any call.
 */
package com.torvolio.gqt.services;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.torvolio.gqt.model.User;

/**
 * Local store of the logged-in user and of the push ids. setCurrentUser changes only the copy in
 * memory; saveCurrentUser writes the user as JSON to the app's preferences, where getCurrentUser
 * finds it again after a restart. loginOut forgets the user in both places and keeps the push
 * ids, which belong to the device.
 */
public class UserServiceImpl {

    public static final String PREFS_NAME = "gqt_user";
    public static final String KEY_USER = "current_user";
    public static final String KEY_REGISTER_ID = "push_register_id";
    public static final String KEY_CHANNEL_ID = "push_channel_id";

    /**
     * volatile so that a thread reading a non-null value outside the lock also sees the fully
     * built instance.
     */
    private static volatile UserServiceImpl service;

    private final Gson gson = new Gson();
    private Context context;
    private User currentUser;

    private UserServiceImpl(Context context) {
        // Holding the application context rather than the caller's keeps the singleton from tying
        // itself to one screen; the fallback covers a context that reports no application context.
        this.context = context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
    }

    /**
     * The first caller creates the instance. Later calls return it and, when given a context,
     * keep its application context for reading and writing the preferences.
     */
    public static UserServiceImpl getInstance(Context context) {
        // Double-checked: the unlocked test skips the lock once the instance exists, and the test
        // inside the lock stops two threads that both saw null from each creating one.
        if (service == null) {
            synchronized (UserServiceImpl.class) {
                if (service == null) {
                    service = new UserServiceImpl(context);
                    // A new instance already holds this context, so it returns before the update
                    // below.
                    return service;
                }
            }
        }
        // A null context keeps the one already held.
        if (context != null) {
            Context app = context.getApplicationContext();
            service.context = app != null ? app : context;
        }
        return service;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The user in memory, or else the one last saved, or null when nobody is logged in. A saved
     * value that no longer parses counts as no user.
     */
    public synchronized User getCurrentUser() {
        if (currentUser == null) {
            // Read only when the cache is empty, so after loginOut or a failed parse this runs
            // again on the next call.
            String json = prefs().getString(KEY_USER, null);
            if (json != null) {
                try {
                    currentUser = gson.fromJson(json, User.class);
                } catch (JsonParseException e) {
                    currentUser = null;
                }
            }
        }
        return currentUser;
    }

    /**
     * Replaces the user in memory only.
     */
    public synchronized void setCurrentUser(User user) {
        this.currentUser = user;
    }

    /**
     * Writes the user to the preferences; null removes the saved user.
     */
    public synchronized void saveCurrentUser(User user) {
        SharedPreferences.Editor editor = prefs().edit();
        if (user == null) {
            editor.remove(KEY_USER);
        } else {
            editor.putString(KEY_USER, gson.toJson(user));
        }
        // commit writes synchronously, so a read made right after this call sees the new value.
        editor.commit();
    }

    /**
     * Forgets the logged-in user in memory and in the preferences.
     */
    public synchronized void loginOut() {
        // Clearing the cache first makes the next getCurrentUser go to the preferences, which the
        // next line empties, so it returns null.
        currentUser = null;
        prefs().edit().remove(KEY_USER).commit();
    }

    /**
     * The push service's user id for this device.
     */
    public void setRegisterId(String registerId) {
        prefs().edit().putString(KEY_REGISTER_ID, registerId).commit();
    }

    public String getRegisterId() {
        return prefs().getString(KEY_REGISTER_ID, null);
    }

    /**
     * The push service's channel id for this device.
     */
    public void setChannelId(String channelId) {
        prefs().edit().putString(KEY_CHANNEL_ID, channelId).commit();
    }

    public String getChannelId() {
        return prefs().getString(KEY_CHANNEL_ID, null);
    }
}
