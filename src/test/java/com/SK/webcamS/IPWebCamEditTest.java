/*
 * Exercises the camera editor through its save, cancel and test buttons against the loopback
 * server. setUp sets AndroDBList.str_array to camera 1 as read from cam_table, and a test that
 * wants another camera replaces it before building the editor. Each test fills the name and URL
 * fields and clicks a button. It then checks the toast or dialog shown, what cam_table holds
 * afterwards and which screen the editor started. The test button's preview, HttpEditView, is
 * built from the started intent and polled with idleUntil until its download thread reports.
 */
package com.SK.webcamS;

import static com.SK.webcamS.IPWebCamTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class IPWebCamEditTest {

    @Rule
    public final LoopbackCam cam = new LoopbackCam();
    /**
     * Camera 1 as stored before the test, compared whole after steps that must store nothing.
     */
    private String[] cameraOne;

    @Before
    public void setUp() {
        cameraOne = AndroDBList.readCamData(1);
        // This static array is the camera record in play when the editor saves;
        // onlyTheFirstCameraIsSaved sets it to camera 2 instead.
        AndroDBList.str_array = cameraOne;
    }

    @Test
    public void saveStoresCameraOneAndReturnsToTheLiveView() {
        // An upper-case .JPG ending is accepted as a picture URL.
        IPWebCamEdit editor = editor("Harbour", cam.url("/Harbour.JPG"));
        editor.findViewById(R.id.save).performClick();

        String[] stored = AndroDBList.readCamData(1);
        assertEquals("Harbour", stored[2]);
        assertEquals(cam.url("/Harbour.JPG"), stored[3]);
        assertEquals(editor.getString(R.string.toastsaved), ShadowToast.getTextOfLatestToast());
        assertStarted(IPWebCam.class, editor);
    }

    @Test
    public void saveRefusesShortEntriesAndOtherPictures() {
        IPWebCamEdit editor = editor("ab", cam.url("/cam.jpg"));
        editor.findViewById(R.id.save).performClick();
        // A two-letter name is refused with the youneed alert.
        assertEquals(editor.getString(R.string.youneed), dialogMessage());

        editor = editor("Harbour", cam.url("/cam.png"));
        editor.findViewById(R.id.save).performClick();
        // A .png URL is refused with the nopicture alert.
        assertEquals(editor.getString(R.string.nopicture), dialogMessage());

        // Neither refused save changed camera 1, and the second editor started no screen.
        assertArrayEquals(cameraOne, AndroDBList.readCamData(1));
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void cancelStoresNothing() {
        IPWebCamEdit editor = editor("Harbour", cam.url("/Harbour.jpg"));
        // Cancel shows the toastcanceld toast and returns to the live view without writing camera
        // 1.
        editor.findViewById(R.id.cancel).performClick();

        assertEquals(editor.getString(R.string.toastcanceld), ShadowToast.getTextOfLatestToast());
        assertStarted(IPWebCam.class, editor);
        assertArrayEquals(cameraOne, AndroDBList.readCamData(1));
    }

    @Test
    public void onlyTheFirstCameraIsSaved() {
        String[] cameraTwo = AndroDBList.readCamData(2);
        // With camera 2 as the record in play, save shows the editsave notice and leaves camera 2
        // as it was.
        AndroDBList.str_array = cameraTwo;
        IPWebCamEdit editor = editor("Harbour", cam.url("/Harbour.jpg"));
        editor.findViewById(R.id.save).performClick();

        TextView notice = ShadowDialog.getLatestDialog().findViewById(R.id.text);
        assertEquals(editor.getString(R.string.editsave), notice.getText().toString());
        assertArrayEquals(cameraTwo, AndroDBList.readCamData(2));
    }

    @Test
    public void testButtonPreviewsThePicture() throws Exception {
        IPWebCamEdit editor = editor("Preview", cam.url("/cam.jpg"));
        ((EditText) editor.findViewById(R.id.username)).setText("user");
        ((EditText) editor.findViewById(R.id.password)).setText("password");
        editor.findViewById(R.id.test).performClick();

        // The preview intent carries the password as the extra param4.
        Intent preview = assertStarted(HttpEditView.class, editor);
        assertEquals("password", preview.getStringExtra("param4"));
        HttpEditView view = Robolectric.buildActivity(HttpEditView.class, preview).setup().get();
        // The preview shows viewok in textview01 once the download has set the picture, and by
        // then its progress dialog must be closed.
        LoopbackCam.idleUntil(() -> text(view, R.id.textview01).equals(view.getString(R.string.viewok)));
        assertNotNull(((ImageView) view.findViewById(R.id.imageview01)).getDrawable());
        assertEquals("Preview", text(view, R.id.textview02));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The loopback server recorded this Basic Authorization header for the preview's request.
        assertEquals("Basic dXNlcjpwYXNzd29yZA==", cam.authorization);

        RoboMenu menu = new RoboMenu(view);
        view.onCreateOptionsMenu(menu);
        // The preview's first menu item finishes it.
        view.onOptionsItemSelected(menu.getItem(0));
        assertTrue(view.isFinishing());
    }

    @Test
    public void previewOfAMissingPictureShowsNohttp() throws Exception {
        // The loopback server answers /gone.jpg with 404, so the preview shows nohttp and closes
        // its progress dialog.
        IPWebCamEdit editor = editor("Preview", cam.url("/gone.jpg"));
        editor.findViewById(R.id.test).performClick();

        Intent preview = shadowOf(editor).getNextStartedActivity();
        HttpEditView view = Robolectric.buildActivity(HttpEditView.class, preview).setup().get();
        LoopbackCam.idleUntil(() -> text(view, R.id.textview01).equals(view.getString(R.string.nohttp)));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void leavingThePreviewWhileLoadingClosesTheProgressDialog() throws Exception {
        // This socket is bound to an ephemeral port but never accepts or answers. A connection
        // waits in its backlog of 1, so the preview's download hangs and its progress dialog stays
        // open.
        ServerSocket silent = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        IPWebCamEdit editor = editor("Preview", "http://127.0.0.1:" + silent.getLocalPort() + "/cam.jpg");
        editor.findViewById(R.id.test).performClick();
        ActivityController<HttpEditView> preview = Robolectric.buildActivity(HttpEditView.class, shadowOf(editor).getNextStartedActivity()).setup();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Pausing the preview must close the dialog even though the download is still pending.
        preview.pause();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        preview.stop().destroy();
        // Closing the socket makes the pending download fail, and the preview still sets nohttp
        // even though it was destroyed.
        silent.close();
        LoopbackCam.idleUntil(() -> text(preview.get(), R.id.textview01).equals(preview.get().getString(R.string.nohttp)));
    }

    /**
     * Builds a fresh editor through create, start and resume, and fills its name and URL fields.
     */
    private IPWebCamEdit editor(String name, String url) {
        IPWebCamEdit editor = Robolectric.setupActivity(IPWebCamEdit.class);
        ((EditText) editor.findViewById(R.id.name)).setText(name);
        ((EditText) editor.findViewById(R.id.url)).setText(url);
        return editor;
    }

    /**
     * Returns the message of the most recent AlertDialog, where the editor shows its refusals.
     */
    private static String dialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /**
     * getNextStartedActivity takes the intent off the queue, so each started screen is checked
     * once; the intent is returned so its extras can be read.
     */
    private static Intent assertStarted(Class<? extends Activity> screen, Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }
}
