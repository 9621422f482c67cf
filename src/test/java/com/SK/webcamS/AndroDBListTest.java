/*
 * Checks the camera list screen against cam_table as LoopbackCam leaves it before each test: ten
 * cameras, with camera 1 current and pointed at the loopback server. Rows are compared with
 * AndroDBList.readCamData, whose index 1 holds the current flag, 2 the name and 3 the URL. Taps
 * and long presses go through the ListView, and the intents they start are replayed into IPWebCam
 * or IPWebCamEdit to see what those screens then show.
 */
package com.SK.webcamS;

import static com.SK.webcamS.IPWebCamTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AndroDBListTest {

    @Rule
    public final LoopbackCam cam = new LoopbackCam();

    @Test
    public void rowsShowNameAndUrlAndMarkTheCurrentCamera() {
        AndroDBList list = Robolectric.setupActivity(AndroDBList.class);
        ListAdapter adapter = list.getListAdapter();
        // There are ten rows, one per camera that the rule's fill step wrote.
        assertEquals(10, adapter.getCount());
        for (int i = 0; i < 10; i++) {
            // Row i shows camera i + 1, because list positions start at 0 and camera ids start at
            // 1.
            String[] camera = AndroDBList.readCamData(i + 1);
            View row = adapter.getView(i, null, list.getListView());
            assertEquals(camera[2], ((TextView) row.findViewById(R.id.text1)).getText().toString());
            assertEquals(camera[3], ((TextView) row.findViewById(R.id.text2)).getText().toString());
            // Only row 0 carries the ok mark, because the rule stored camera 1 with flag 1.
            int mark = i == 0 ? R.drawable.ok : R.drawable.icon;
            assertEquals(mark, ((Map<?, ?>) adapter.getItem(i)).get("icon"));
        }
    }

    @Test
    public void tapMakesThatCameraCurrent() throws Exception {
        // Camera 4 is pointed at the loopback picture with flag 0, so the live view opened after
        // the tap has something to load.
        AndroDBList.updateCamData(4, 0, "Fourth cam", cam.url("/cam.jpg"), "", "");
        AndroDBList list = Robolectric.setupActivity(AndroDBList.class);
        // Position 3 is the fourth row, camera 4.
        list.getListView().performItemClick(null, 3, 3);

        for (int i = 1; i <= 10; i++) {
            // After the tap there is one current camera: flag "1" on camera 4 and "0" on the other
            // nine.
            assertEquals(i == 4 ? "1" : "0", AndroDBList.readCamData(i)[1]);
        }
        Intent next = shadowOf(list).getNextStartedActivity();
        ActivityController<IPWebCam> live = Robolectric.buildActivity(IPWebCam.class, next).setup();
        // The live view downloads on its own thread, so idleUntil keeps running the main looper
        // until camera 4's name is shown.
        LoopbackCam.idleUntil(() -> text(live.get(), R.id.textunten).equals("Fourth cam"));
        live.pause().destroy();
    }

    @Test
    public void longPressEditsOnlyTheFirstCamera() {
        AndroDBList list = Robolectric.setupActivity(AndroDBList.class);
        ListView rows = list.getListView();
        // A long press on row 2 (camera 3) only shows the editsave notice and starts nothing.
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, 2, 2);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertEquals(list.getString(R.string.editsave), ((TextView) notice.findViewById(R.id.text)).getText().toString());
        assertNull(shadowOf(list).getNextStartedActivity());

        // A long press on row 0 opens the editor, filled with camera 1's name and URL.
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, 0, 0);
        Intent edit = shadowOf(list).getNextStartedActivity();
        IPWebCamEdit editor = Robolectric.buildActivity(IPWebCamEdit.class, edit).setup().get();
        assertEquals("Loopback cam", text(editor, R.id.name));
        assertEquals(cam.url("/cam.jpg"), text(editor, R.id.url));
    }
}
