/*
 * Full-screen start screen that animates an LView and counts down 30 seconds in text4, then opens
 * IPWebCam for a result. The animation runs between onResume and onPause. If IPWebCam returns
 * RESULT_CANCELED, this screen finishes too.
 */
package com.SK.webcamS;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class LStartActivity extends Activity
{
	TextView textwiev1;
	TextView textwiev2;
	TextView textwiev3;
	TextView textwiev4;
    private LView lissajous;
    private CountDownTimer countDownTimer;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
      super.onCreate(savedInstanceState);
      requestWindowFeature(Window.FEATURE_NO_TITLE);
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
      setContentView(R.layout.main2);
      
      long cameratimer = 30000;
      
      textwiev1 = (TextView)findViewById(R.id.text1);
      textwiev2 = (TextView)findViewById(R.id.text2);
      textwiev3 = (TextView)findViewById(R.id.text3);
      textwiev4 = (TextView)findViewById(R.id.text4);

      lissajous = (LView)findViewById(R.id.lissajous);

	  countDownTimer = new CountDownTimer(cameratimer, 1000) 
        {

	            public void onTick(long millisUntilFinished) 
	        {
	                  // Shows whole seconds left, rounded down by integer division; e.g. 29400 ms
	                  // shows 29.
	                  textwiev4.setText(String.valueOf(millisUntilFinished/1000));
	            }

	        public void onFinish() 
	        {
			    lissajous.stop();
                
                startIpCam();
                
	        }
        }.start();
    }
    
    public boolean startIpCam()
    {
        Intent i = new Intent(this,IPWebCam.class);
        // Uses request code 0, but onActivityResult below checks only the result code.
        startActivityForResult(i, 0);
        lissajous.stop();
        
        return true;
    }

    @Override
    protected void onPause()
    {
     lissajous.stop();

     super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Paired with stop() in onPause, so only one self-reposting frame message is queued at a
        // time.
        lissajous.start();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Cancelling the timer keeps onFinish from opening IPWebCam after this screen is gone.
        countDownTimer.cancel();
        lissajous.stop();
        }

    public void onTerminate()
    {
        super.onDestroy();
        lissajous.stop();
    } 
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Backing out of IPWebCam also closes this screen.
            if (resultCode == RESULT_CANCELED) {
                    lissajous.stop();
                       finish();
            }
    }

}
