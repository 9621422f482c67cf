package com.SK.webcamS;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows the help text. IPWebCam's Help menu item opens it.
 */
public class Help extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help);
    }
}
