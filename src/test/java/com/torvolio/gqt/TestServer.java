/*
 * Shared helpers for Robolectric tests that talk to an in-process StubServer. start keeps one
 * server per application and replaces it when Robolectric hands a test a new application. Both
 * start and serve set the system property that ApiServices reads for its endpoint, so the last
 * call wins. waitFor pumps the main looper until a condition holds; the other helpers set or clear
 * the device-position properties or feed a drag gesture to a view.
 */
package com.torvolio.gqt;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torvolio.gqt.api.ApiServices;
import com.torvolio.gqt.server.StubData;
import com.torvolio.gqt.server.StubServer;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

/**
 * Starts the backend stand-in afresh for each test (each test has its own application), so that no
 * test sees another's changes, points the app at it, and waits for replies on the main looper.
 */
final class TestServer {

    /**
     * The current shared server and the application object it was started for; the two are
     * compared by identity to notice that a new test has begun.
     */
    private static StubServer server;
    private static Object application;

    private TestServer() {
    }

    static StubServer start() throws IOException {
        // Within one test, repeated calls reuse the server; port 0 lets the system pick a free
        // port each time a new one starts.
        if (server == null || application != RuntimeEnvironment.getApplication()) {
            if (server != null) {
                server.stop();
            }
            server = new StubServer(0).start();
            application = RuntimeEnvironment.getApplication();
        }
        // Set on every call, even when the server is reused, so an endpoint left behind by serve
        // is replaced.
        System.setProperty(ApiServices.ENDPOINT_PROPERTY, server.url());
        return server;
    }

    /** The default seed, read afresh so that a test may change it. */
    static JsonObject seed() throws IOException {
        // The file is read on each call, so every caller gets a fresh tree it may edit without
        // affecting the others.
        return JsonParser.parseString(new String(Files.readAllBytes(
                StubServer.defaultSeedFile().toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** A server of its own for a changed seed, which the app is pointed at. */
    static StubServer serve(JsonObject seed) throws IOException {
        // Kept out of the shared field, so start neither reuses nor stops this server; the caller
        // has to stop it.
        StubServer own = new StubServer(0, new StubData(seed)).start();
        System.setProperty(ApiServices.ENDPOINT_PROPERTY, own.url());
        return own;
    }

    /**
     * Runs the main looper until the condition holds; fails after ten seconds.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline is wall-clock time, 10000 ms from now; the 20 ms sleep between polls lets
        // background threads post their replies.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // idle() runs every message that is already due, so callbacks posted by network
            // replies run before the condition is tested.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            // The condition is tested before the deadline check, so a condition that has just
            // become true passes even at the deadline.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            Thread.sleep(20);
        }
    }

    /** Puts the device in Changsha at this position; set before the application starts, its location client delivers it. */
    static void placeDevice(String latitude, String longitude) {
        System.setProperty("gqt.latitude", latitude);
        System.setProperty("gqt.longitude", longitude);
        System.setProperty("gqt.city", "长沙市");
    }

    /** A finger drags the view's content down by 400 pixels and lets go. */
    static void pullDown(View view) {
        // All events use time 0 and x 10. The moves step y from 30 to 410 in steps of 20, which is
        // 20 moves, so the release at 410 is 400 pixels below the press at 10.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int y = 30; y <= 410; y += 20) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 410, 0));
    }

    /**
     * Clears the three properties placeDevice sets, so applications started later get no fixed
     * position.
     */
    static void unplaceDevice() {
        System.clearProperty("gqt.latitude");
        System.clearProperty("gqt.longitude");
        System.clearProperty("gqt.city");
    }
}
