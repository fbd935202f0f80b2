/*
 * Checks two ways of running work off the main thread. UtilWork.doBackGround is expected to run
 * onDoBackGround on a thread other than the main looper's, then onCompleted on the main thread.
 * The two-slot array records which thread ran each callback. The first test runs the main looper
 * until the second slot is filled. The second test checks that an AsyncTaskLoader cancelled before
 * its executor starts it ends cancelled, without an exception when the main looper is idled.
 */
package com.garbevio.huy.utils;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garbevio.huy.asyntask.AsyncCallBack;
import com.garbevio.huy.asyntask.AsyncTaskLoader;
import com.garbevio.huy.asyntask.IDoBackGround;
import com.teldanix.makequote.TestUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilWorkTest {
    @Test
    public void doBackGroundWorksOffMainAndCompletesOnIt() {
        Thread[] threads = new Thread[2];
        UtilWork.doBackGround(new IDoBackGround() {
            @Override
            public void onDoBackGround(boolean isComplete) {
                threads[0] = Thread.currentThread();
            }

            @Override
            public void onCompleted() {
                // onCompleted must follow the background step, so the first slot is already set by
                // the time it runs.
                assertNotNull(threads[0]);
                threads[1] = Thread.currentThread();
            }
        });
        // The completion is posted to the main looper, so without this loop threads[1] would stay
        // null.
        TestUtil.idleUntil(() -> threads[1] != null);
        Thread main = Looper.getMainLooper().getThread();
        assertNotSame(main, threads[0]);
        assertSame(main, threads[1]);
    }

    @Test
    public void loaderCancelledBeforeItStartsEndsQuietly() {
        // an executor that has not got to the task yet
        AsyncTaskLoader loader = new AsyncTaskLoader();
        // The executor lambda drops the command, so the task never starts and the cancel below
        // hits a task that is not yet running.
        loader.executeOnExecutor(command -> { }, new AsyncCallBack(null));
        loader.cancel(true);
        // Runs whatever the cancellation posted to the main thread; the test fails if any of it
        // throws.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(loader.isCancelled());
    }
}
