/*
 * Drives both screens through the Robolectric main looper and real sleeps. Looper time moves the
 * splash countdown, and real sleeps give the live view's download threads time to post back. show
 * walks a screen's view tree depth first and prints each non-empty text. capture draws the decor
 * view into a bitmap and writes it as PNG, which relies on the native graphics mode set on the
 * class.
 */
package com.SK.webcamS;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start in its host, Robolectric: `mvn -q test -Dtest=AppLauncher`. It points camera 1
 * at a camera on 127.0.0.1, launches LStartActivity, lets its countdown run out, opens the
 * IPWebCam intent that the splash started and lets it run a few seconds. It prints what each
 * screen shows and draws each into target/splash.png and target/ipwebcam.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Rule
    public final LoopbackCam cam = new LoopbackCam();

    @Test
    public void run() throws Exception {
        LStartActivity splash = Robolectric.setupActivity(LStartActivity.class);
        // Three 10-second steps of looper time print the splash after each step. With the extra
        // second below, 31 seconds pass, the same span LStartActivityTest waits before the splash
        // has started IPWebCam.
        for (int second = 0; second < 30; second += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            show("splash", splash);
        }
        capture(splash, "target/splash.png");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The splash starts IPWebCam for a result, so the intent is taken from the for-result
        // queue.
        Intent started = shadowOf(splash).getNextStartedActivityForResult().intent;
        ActivityController<IPWebCam> live = Robolectric.buildActivity(IPWebCam.class, started).setup();
        // Thirty rounds of 100 ms real sleep plus 100 ms of looper time give downloads about three
        // seconds to finish and post their results.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        show("IPWebCam", live.get());
        capture(live.get(), "target/ipwebcam.png");
        live.pause().destroy();
    }

    private static void show(String screen, Activity activity) {
        System.out.println("== " + screen);
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // TextViews with empty text are skipped, so only labels that hold something are printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void capture(Activity activity, String path) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; a zero width or height would make
        // createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + path);
    }
}
