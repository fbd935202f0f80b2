/*
 * Runs the app once outside the suite. main stores the output folder and the stub data folder as
 * system properties, runs the single launch test through JUnitCore, prints each failure's trace
 * and exits with 0 or 1. The properties must be set before runClasses, because startServer and the
 * screenshot path read them inside the test. The test finds the package's one launcher activity,
 * builds it and runs the main looper until the grid's first thumbnail has a drawable. It then
 * prints visible texts depth-first, draws the decor view into a bitmap, writes it as a PNG and
 * stops the server.
 */
package com.teldanix.makequote;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The README's start command: starts the stub picture server on 127.0.0.1, opens the manifest's
 * MAIN/LAUNCHER activity in Robolectric (the app's host), waits until the online packages show,
 * prints the texts on screen and saves a screenshot. Not a test of the suite (surefire skips the name).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    public static void main(String[] args) {
        // args[0] is the output folder and args[1] the project root; an array shorter than two
        // throws ArrayIndexOutOfBoundsException here.
        System.setProperty("launch.out", args[0]);
        System.setProperty("stub.data", args[1] + "/stubs/server-data");
        // Going through JUnitCore gives the test the Robolectric runner and sandbox that its
        // annotations declare, which a plain call of launch() would not have.
        org.junit.runner.Result result = JUnitCore.runClasses(Launch.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // The exit code lets a calling script tell success from failure after the traces are
        // printed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        TestUtil.startServer();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        // Exactly one launcher activity is required; zero or several fail here rather than one
        // being chosen.
        assertEquals(1, launchers.size());
        Class<? extends Activity> launcher = Class.forName(launchers.get(0).activityInfo.name)
                .asSubclass(Activity.class);
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // and are laid out.
        Activity activity = Robolectric.buildActivity(launcher, main).setup().get();
        RecyclerView packages = activity.findViewById(R.id.grid_package);
        // Waits for the first grid cell and also for its thumbnail drawable, since the cell can
        // appear before its picture arrives from the stub server.
        TestUtil.idleUntil(() -> packages.getChildCount() > 0 && ((ImageView) packages.getChildAt(0)
                .findViewById(R.id.iv_thumbnail)).getDrawable() != null);
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen " + launcher.getSimpleName() + ", texts shown:");
        printTexts(root);
        // The bitmap takes the decor view's laid-out size, so the screenshot matches the window.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File file = new File(System.getProperty("launch.out"), "screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file);
        TestUtil.stopServer();
    }

    private static void printTexts(View view) {
        // isShown is false when the view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        // Texts of length zero are left out of the printout.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
