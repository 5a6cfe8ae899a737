/*
 * start walks the app screen by screen, all in the JVM under Robolectric with native graphics on a
 * 360x640 dp screen. Each intent is built into a real activity and taken through its start-up
 * lifecycle, then drawn to a PNG. waitForNextScreen then advances simulated time, answering
 * permission requests as granted, until the activity starts another activity of this package. The
 * walk ends when no launcher intent exists or when a screen starts nothing of the app's own within
 * the limit.
 */
package com.zendavan.who.try_.unlock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

/**
 * The start: plays the phone's part only. It opens the activity that the manifest names as launcher, grants each
 * permission the app asks for, lets the clock run, follows each activity the app starts, prints which screen shows
 * and saves a screenshot of each under target/screens. Run it with: mvn test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppLauncher {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // This is null when the manifest names no launcher activity; the loop then never runs and
        // no screen is saved.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        File screens = new File("target/screens");
        screens.mkdirs();
        // The screen number prefixes each file name, as in 2-Name.png, so the files list in the
        // order the screens appeared.
        for (int screen = 1; intent != null; screen++) {
            // The class named in the intent is loaded by reflection and must be an Activity. setup
            // runs create, start, post-create, resume and makes the activity visible, and the
            // intent's extras reach it.
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            String name = activity.getClass().getSimpleName();
            File picture = new File(screens, screen + "-" + name + ".png");
            screenshot(activity, picture);
            System.out.println("Screen " + screen + ": " + name + " (" + picture + ")");
            intent = waitForNextScreen(app, activity);
        }
    }

    /** Lets the clock run up to 20 s, granting what the activity asks for, until it starts another screen of the app. */
    private static Intent waitForNextScreen(Application app, Activity activity) {
        ShadowActivity shadow = shadowOf(activity);
        // Remembers the request already answered, because getLastRequestedPermission keeps
        // returning it until the activity asks again.
        ShadowActivity.PermissionsRequest answered = null;
        for (int second = 0; second < 20; second++) {
            // Moves the simulated clock one second, running posted tasks and timers due by then,
            // so splash delays pass without real waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
            if (request != null && request != answered) {
                answered = request;
                System.out.println("Granted: " + Arrays.toString(request.requestedPermissions));
                // The grant goes on the application first, so later permission checks agree, and
                // then an all-granted result is delivered as the system would deliver it.
                shadowOf(app).grantPermissions(request.requestedPermissions);
                int[] results = new int[request.requestedPermissions.length];
                Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            }
            // Drains every intent started in this second; implicit ones without a component, or
            // those for another package, are skipped and not followed.
            for (Intent started; (started = shadow.getNextStartedActivity()) != null; ) {
                if (started.getComponent() != null && app.getPackageName().equals(started.getComponent().getPackageName()))
                    return started;
            }
        }
        // A null return ends the walk in start.
        return null;
    }

    private static void screenshot(Activity activity, File file) throws Exception {
        // Runs the pending layout work first, so the decor view has its measured size.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // createBitmap throws for a zero width or height, so the view must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Draws the whole window into the bitmap; native graphics mode makes these real pixels.
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
