/*
 * Runs the app's launcher flow without a device. main hands the single test to JUnit, which boots
 * Robolectric, starts the server through AppTest, opens the splash, follows the intent it starts,
 * and renders the reached screen into a PNG under target/screenshots. The process exits 0 only
 * when the test passed.
 */
package com.rentevel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import com.rentevel.Activity.ActivitySplashScreen;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start: runs the server replacement, then the manifest's launcher activity under Robolectric,
 * lets the splash route on, prints the screen it reached and saves a screenshot of it.
 *   mvn -q test-compile exec:java
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {
    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false"); // as surefire's argLine
        Result r = JUnitCore.runClasses(LaunchApp.class);
        // Each failure prints its full stack trace to stderr before the summary line.
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.out.println("LaunchApp: " + (r.wasSuccessful() ? "ok" : "failed"));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        AppTest.startServer();
        // setup() drives the splash through create, start and resume.
        Activity splash = Robolectric.buildActivity(ActivitySplashScreen.class).setup().get();
        System.out.println("LaunchApp: started " + splash.getClass().getName());
        // The splash has up to 15 seconds to route. The activity named in the intent is built from
        // that same intent so its extras arrive.
        Intent next = AppTest.waitForStarted(splash, 15_000);
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        // Three seconds let the reached screen load its data before it is drawn.
        AppTest.idle(3_000);
        File png = screenshot(screen, new File("target/screenshots/start.png"));
        System.out.println("LaunchApp: the splash routed to " + screen.getClass().getName() + ", screenshot " + png.getAbsolutePath());
    }

    static File screenshot(Activity a, File out) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View root = a.getWindow().getDecorView();
        // The decor view must already be laid out, because its width and height size the bitmap;
        // the native graphics mode makes draw produce real pixels.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return out;
    }
}
