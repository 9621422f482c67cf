/*
 * Runs the live view IPWebCam against the loopback server. It covers the picture download, the
 * header line, refresh across pause and resume, cam_table on start, an unreachable camera, and the
 * intents from the menu and the button. Download results come from other threads, so tests wait
 * with LoopbackCam.idleUntil and then pause and destroy the activity. text reads a TextView's text
 * and is shared with the other test classes.
 */
package com.SK.webcamS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class IPWebCamTest {

    @Rule
    public final LoopbackCam cam = new LoopbackCam();

    @Test
    public void showsCameraOneWithBasicAuth() throws Exception {
        ActivityController<IPWebCam> live = Robolectric.buildActivity(IPWebCam.class).setup();
        ImageView picture = live.get().findViewById(R.id.camview);
        // The picture appears once the download thread has posted it to the main looper.
        LoopbackCam.idleUntil(() -> picture.getDrawable() != null);
        live.pause().destroy();

        assertEquals("Basic dXNlcjpwYXNzd29yZA==", cam.authorization);
        // The top line names camera 1 out of 10 cameras, followed by further text.
        assertTrue(text(live.get(), R.id.textoben).startsWith("IP Cam 1(10) "));
        assertEquals("Loopback cam", text(live.get(), R.id.textunten));
    }

    @Test
    public void refreshGoesOnAfterPauseAndResume() throws Exception {
        ActivityController<IPWebCam> live = Robolectric.buildActivity(IPWebCam.class).setup();
        ImageView picture = live.get().findViewById(R.id.camview);
        LoopbackCam.idleUntil(() -> picture.getDrawable() != null);
        live.pause();
        for (int i = 0; i < 3; i++) {
            // While the view is paused, 1.5 seconds of real time pass, with the looper idled each
            // half second.
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
        }
        live.resume();
        // Clearing the picture after resume means only a new download can make the wait below
        // succeed.
        picture.setImageDrawable(null);
        LoopbackCam.idleUntil(() -> picture.getDrawable() != null);
        live.pause().destroy();
    }

    @Test
    public void restartKeepsTheTenCameras() {
        // With the count reset to 0, starting the activity must find 10 cameras again without
        // adding rows to cam_table.
        IPWebCam.listidmax = 0;
        Robolectric.buildActivity(IPWebCam.class).setup().pause().destroy();

        assertEquals(10, IPWebCam.listidmax);
        assertEquals(10, DatabaseUtils.queryNumEntries(IPWebCam.myData.getReadableDatabase(), "cam_table"));
    }

    @Test
    public void unreachableCameraShowsNohttpAndWaitsLonger() throws Exception {
        // Camera 1 now points at a path that answers 404 and has no user or password.
        AndroDBList.updateCamData(1, 1, "Gone", cam.url("/gone.jpg"), "", "");
        // The wait starts at 5000 ms; after the failed download it must be 6000 ms, as asserted
        // below.
        IPWebCam.mTime = 5000;
        ActivityController<IPWebCam> live = Robolectric.buildActivity(IPWebCam.class).setup();
        String nohttp = live.get().getString(R.string.nohttp);
        LoopbackCam.idleUntil(() -> text(live.get(), R.id.textunten).equals(nohttp));
        live.pause().destroy();

        assertEquals(6000, IPWebCam.mTime);
        // Camera 1 has no credentials, so no Authorization header was sent.
        assertEquals(null, cam.authorization);
    }

    @Test
    public void menuAndPlayButtonOpenTheirScreens() {
        IPWebCam live = Robolectric.setupActivity(IPWebCam.class);
        RoboMenu menu = new RoboMenu(live);
        live.onCreateOptionsMenu(menu);
        assertEquals(live.getString(R.string.webcamsettings), menu.getItem(0).getTitle().toString());

        live.findViewById(R.id.googleplaybutton).performClick();
        // The play button opens a view intent on the market search URI.
        assertView("market://search?q=examplepublisher", shadowOf(live).getNextStartedActivity());

        live.onOptionsItemSelected(menu.getItem(1));
        Help help = Robolectric.buildActivity(Help.class, shadowOf(live).getNextStartedActivity()).setup().get();
        assertEquals(help.getString(R.string.app_Help), text(help, R.id.help));

        live.onOptionsItemSelected(menu.getItem(2));
        assertView("https://play.google.com/store/apps/developer?id=examplepublisher", shadowOf(live).getNextStartedActivity());

        // Item 0 opens the camera list and finishes the live view.
        live.onOptionsItemSelected(menu.getItem(0));
        assertEquals(AndroDBList.class.getName(), shadowOf(live).getNextStartedActivity().getComponent().getClassName());
        assertTrue(live.isFinishing());

        // A second activity takes item 3, which finishes it without starting anything.
        IPWebCam other = Robolectric.setupActivity(IPWebCam.class);
        other.onOptionsItemSelected(menu.getItem(3));
        assertTrue(other.isFinishing());
        assertEquals(null, shadowOf(other).getNextStartedActivity());
    }

    private static void assertView(String uri, Intent intent) {
        assertNotNull(intent);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(uri, intent.getDataString());
    }

    /**
     * Returns the text of the TextView with the given id; a view of another type would throw
     * ClassCastException.
     */
    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
