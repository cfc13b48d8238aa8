/*
 * Runs the app once outside a test suite. main starts ApiServer and publishes its URL in the
 * netprofit.server property. It sets the Robolectric and Maven properties, then runs show through
 * JUnitCore under the Robolectric runner. show builds MainActivity, lets pending work run for
 * about a second, prints every visible non-empty text and draws the window into a PNG. main prints
 * any failure traces, stops the server and exits with 0 on success, 1 otherwise.
 */
package com.tg.netprofit.host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import apiserver.ApiServer;

import com.tg.netprofit.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command's host: starts the API server stand-in, then the app under Robolectric
 * (MyApplication, then MainActivity, as Android would), prints the texts on the screen and saves a
 * PNG of it as target/screen.png.
 * mvn -q test-compile exec:java -Dexec.mainClass=com.tg.netprofit.host.AppHost -Dexec.classpathScope=test
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppHost {

    public static void main(String[] args) {
        // The first argument, if any, is the port; otherwise 0 is passed.
        ApiServer server = ApiServer.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.setProperty("netprofit.server", server.url());
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // Keeps a maven.repo.local given on the command line, and only otherwise falls back to the
        // home folder's .m2/repository.
        System.setProperty("maven.repo.local", System.getProperty("maven.repo.local",
                System.getProperty("user.home") + "/.m2/repository"));
        System.out.println("API server stand-in: " + server.url());
        // Runs after all properties are set, so they are in place when the Robolectric runner and
        // the app start.
        Result result = JUnitCore.runClasses(AppHost.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        server.stop();
        // The exit code reports the test outcome, and the server is stopped before the process
        // ends.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void show() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 50 rounds of idling with 20 ms sleeps give about one second for asynchronous loads to
        // post results to the main looper.
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        printTexts(root);
        // The qualifiers set a 360x640 dp screen at xhdpi (2 px per dp), so the decor view is
        // sized for a 720x1280 px bitmap.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so Android ignores the quality value of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved to " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // isShown is false when the view or any ancestor is not visible, so hidden subtrees are
        // skipped entirely.
        if (!view.isShown()) {
            return;
        }
        // Only texts with at least one character are printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
