package com.teldanix.makequote;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.URI;
import java.util.function.BooleanSupplier;

import stubserver.PictureServer;

/** Helpers shared by the tests: looper waits, real taps, and the stub picture server. */
public final class TestUtil {
    /** Kept in the JVM's properties: each Robolectric sandbox has its own copy of this class. */
    private static final String SERVER_KEY = "stub.server.instance";

    private TestUtil() {
    }

    /** Runs the main looper (Glide and UtilWork post back to it) until the condition holds. */
    public static void idleUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("condition not met in time");
            }
            SystemClock.sleep(20);
        }
    }

    /** A finger pressed and lifted at (x, y) of the view, as a user taps it. */
    public static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap in the middle of the view. */
    public static void tap(View view) {
        touch(view, view.getWidth() / 2f, view.getHeight() / 2f);
    }

    /** Starts the stub picture server at the address of the makequote.server setting (once). */
    public static synchronized void startServer() throws Exception {
        if (System.getProperties().get(SERVER_KEY) == null) {
            int port = URI.create(System.getProperty("makequote.server")).getPort();
            HttpServer server = PictureServer.start(new File(System.getProperty("stub.data")), port);
            System.getProperties().put(SERVER_KEY, server);
        }
    }

    /** Stops it, so that the address answers nothing until startServer runs again. */
    public static synchronized void stopServer() {
        HttpServer server = (HttpServer) System.getProperties().remove(SERVER_KEY);
        if (server != null) {
            server.stop(0);
        }
    }
}
