/*
 * Drives the splash countdown with looper time only and checks where it leads. After 10 seconds
 * the countdown shows 19, and by 31 seconds the splash has started IPWebCam for a result. That
 * intent is then run to see camera 1 appear in the live view. A splash closed early must start
 * nothing.
 */
package com.SK.webcamS;

import static com.SK.webcamS.IPWebCamTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LStartActivityTest {

    @Rule
    public final LoopbackCam cam = new LoopbackCam();

    @Test
    public void countdownEndsInTheLiveView() throws Exception {
        LStartActivity splash = Robolectric.setupActivity(LStartActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("19", text(splash, R.id.text4));
        // Another 21 seconds bring the total to 31.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));

        Intent started = shadowOf(splash).getNextStartedActivityForResult().intent;
        assertEquals(IPWebCam.class.getName(), started.getComponent().getClassName());
        ActivityController<IPWebCam> live = Robolectric.buildActivity(IPWebCam.class, started).setup();
        TextView top = live.get().findViewById(R.id.textoben);
        LoopbackCam.idleUntil(() -> top.getText().toString().startsWith("IP Cam 1(10) "));
        live.pause().destroy();
    }

    @Test
    public void closingTheSplashStopsTheCountdown() {
        ActivityController<LStartActivity> splash = Robolectric.buildActivity(LStartActivity.class).setup();
        // The splash is destroyed long before its countdown ends, so 31 seconds of looper time
        // must then pass without starting the live view.
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertNull(shadowOf(splash.get()).getNextStartedActivityForResult());
    }
}
