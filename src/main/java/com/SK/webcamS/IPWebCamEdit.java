/*
 * Edits one stored camera entry. onCreate fills four text fields from AndroDBList.str_array: index
 * 0 is the row id, index 1 is passed on as an int, and indices 2 to 5 are name, url, username and
 * password. Save and Test apply the same checks: the name must be at least 3 characters, and the
 * url at least 11 characters and ending in .jpg or .cgi in any case; a failed check opens an
 * alert. Save writes through AndroDBList.updateCamData and reopens IPWebCam, Test hands the typed
 * values to HttpEditView, and Cancel reopens IPWebCam without writing. Only the row whose id is 1
 * can be saved here.
 */
package com.SK.webcamS;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class IPWebCamEdit extends Activity {
  
	  private EditText nameEditText;
	  private EditText urlEditText;
	  private EditText usernameEditText;
	  private EditText passwordEditText;
	  
	  private Button save;
	  private Button cancel;
	  private Button test;
	  static Bitmap bitmap;
	  Button googleplaybutton;
	  /**
	   * Working copies of the four values: filled from str_array on create, then overwritten from
	   * the fields by Test and by SetEditCameraParameters.
	   */
	  String name = "";
	  String url = "";
	  String username = "";
	  String password = "";
	  
	  @Override
	    public void onCreate(Bundle savedInstanceState)
	    {
		  super.onCreate(savedInstanceState);
		  setContentView(R.layout.edit_webcam);
		  
		  googleplaybutton = (Button) findViewById(R.id.googleplaybutton);

		    googleplaybutton.setOnClickListener(new View.OnClickListener()
		    {
				public void onClick(View view)
				{
					// If no installed app handles the market: link, the exception is caught and
					// the click does nothing.
					Intent viewIntent =
						new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://search?q=sampledeveloper"));

						try
						{
						startActivity(viewIntent);
						}
						catch (ActivityNotFoundException e)
						{
						}
					}
				});

  //				ANZEIGEN
 		
  adView = (AdView) findViewById(R.id.adView);
  // A default ad request is loaded into the banner found just above.
  AdRequest adRequest = new AdRequest.Builder().build();
  adView.loadAd(adRequest);
  
  
  save = (Button) findViewById(R.id.save);
  cancel = (Button) findViewById(R.id.cancel);
  test = (Button) findViewById(R.id.test);
  nameEditText = (EditText) findViewById(R.id.name);
  urlEditText = (EditText) findViewById(R.id.url);
  usernameEditText = (EditText) findViewById(R.id.username);
  passwordEditText = (EditText) findViewById(R.id.password); 
  
  // str_array must already hold at least six entries when this screen opens, or this throws.
  name = AndroDBList.str_array[2];
  url = AndroDBList.str_array[3];
  username = AndroDBList.str_array[4];
  password = AndroDBList.str_array[5];
  
  nameEditText.setText(name);
  urlEditText.setText(url);
  usernameEditText.setText(username);
  passwordEditText.setText(password);
  
  save.setOnClickListener(new View.OnClickListener() {
      public void onClick(View view) {
              nameEditText= (EditText) findViewById(R.id.name);
              urlEditText = (EditText) findViewById(R.id.url);
              usernameEditText = (EditText) findViewById(R.id.username);
              passwordEditText = (EditText) findViewById(R.id.password);
              
              // Long.parseLong throws NumberFormatException if str_array[0] is not a whole number.
              long rowId = Long.parseLong(AndroDBList.str_array[0]);
              
              // For any row other than id 1 only this dialog appears, and the id-1 branch below is
              // skipped, so nothing is written.
              if (rowId  != 1)  
                 {
              	EditDialog2(); 	
                 }
              
              if (rowId  == 1)  
              {
            	  
		             if (nameEditText.getText().toString().length() < 3 || urlEditText.getText().toString().length() <11)
	                     {
		            	   EditDialog();
		            	   return;
				         }
		             
		            // The lower-cased copy is used only for the suffix test.
		            // SetEditCameraParameters re-reads the field, so "CAM.JPG" passes and is
		            // stored exactly as typed.
		            url = urlEditText.getText().toString();
		             url = url.toLowerCase();
		                      
		                if (url.endsWith(".jpg") || url.endsWith(".cgi")) 
		                    {
		                	SetEditCameraParameters();
		                	Toast.makeText(IPWebCamEdit.this, String.format(getResources().getString(R.string.toastsaved)), Toast.LENGTH_LONG).show();
		                    toIPWebCam();
		                    }
		                    else
		                    {
		                    EditDialog_keinBild();
		                    }
                    }
      }
  });
 
  cancel.setOnClickListener(new View.OnClickListener() {
      public void onClick(View view) {
              Toast.makeText(IPWebCamEdit.this, String.format(getResources().getString(R.string.toastcanceld)), Toast.LENGTH_LONG).show();
              toIPWebCam();
      }
  });
  
  test.setOnClickListener(new View.OnClickListener() {
      public void onClick(View view) {
         name = nameEditText.getText().toString();
  		 url = urlEditText.getText().toString();
  		 username = usernameEditText.getText().toString();
  		 password = passwordEditText.getText().toString();
        	  
      	         // Same length and suffix rules as saving: the suffix is checked in lower case, the
      	         // url is previewed as typed.
      	         if (nameEditText.getText().toString().length() < 3 || urlEditText.getText().toString().length() <11)
  		         {
         	        EditDialog();
         	        return;
  		         }
      	     if (url.toLowerCase().endsWith(".jpg") || url.toLowerCase().endsWith(".cgi"))  
  		     {  
      	    	 	Toast.makeText(IPWebCamEdit.this, String.format(getResources().getString(R.string.toasttesting))+url, Toast.LENGTH_LONG).show();
                    toHttpEditView(name,url,username,password);
  		     } 
         	         else
  		     {
         	        EditDialog_keinBild();
  		     }
      }
  });
  
  }

  /**
   * Packs the four values as param1 to param4 and starts HttpEditView with request code 0. It
   * always returns true, and the caller ignores the result.
   */
  private boolean toHttpEditView(String name, String url, String username, String password) {
  
      Bundle bundle = new Bundle();
      bundle.putString("param1", name);
      bundle.putString("param2", url);
      bundle.putString("param3", username);
      bundle.putString("param4", password);
      
      Intent newActivity = new Intent(getApplicationContext(),HttpEditView.class);
      newActivity.putExtras(bundle);
      startActivityForResult(newActivity,0);
  return true;
  }
  
  /**
   * finish() only marks this activity to close, so the lines after it still run: IPWebCam.myData
   * is closed and a new IPWebCam activity is started.
   */
  private boolean toIPWebCam() {
	  
	  finish();

	  IPWebCam.myData.close();
	  
      Intent i = new Intent(this, IPWebCam.class);
      startActivity(i);
          
    return true;
  }
  
  /**
   * Reads the current text of each field, then updates the row identified by str_array[0], passing
   * str_array[1] unchanged as the second value, and finally closes IPWebCam.myData.
   */
  private void SetEditCameraParameters() {
	    
	    name = nameEditText.getText().toString();
  		url = urlEditText.getText().toString();
  		username = usernameEditText.getText().toString();
  		password = passwordEditText.getText().toString(); 
 		
        AndroDBList.updateCamData(Long.parseLong(AndroDBList.str_array[0]),Integer.parseInt(AndroDBList.str_array[1]),  name, url, username, password);
        
        IPWebCam.myData.close();
  }
  
/**
 * Alert for the length rule. Its single button has no listener, so pressing it only dismisses the
 * alert.
 */
void EditDialog() {
      String dialogmessage = getResources().getString(R.string.youneed);
      String tilestring =  getResources().getString(R.string.editdialog);
      String quit =  getResources().getString(R.string.quit);
      AlertDialog.Builder dialog = new AlertDialog.Builder(this);
      dialog
              .setTitle(String.format(tilestring))
              .setMessage(String.format(dialogmessage))
              .setPositiveButton(String.format(quit), null)
              .show();

}
/**
 * Same alert with the no-picture message, shown when the url lacks a .jpg or .cgi ending.
 */
void EditDialog_keinBild() {
    String dialogmessage = getResources().getString(R.string.nopicture);
    String tilestring =  getResources().getString(R.string.editdialog);
    String quit =  getResources().getString(R.string.quit);
    AlertDialog.Builder dialog = new AlertDialog.Builder(this);
    dialog
            .setTitle(String.format(tilestring))
            .setMessage(String.format(dialogmessage))
            .setPositiveButton(String.format(quit), null)
            .show();

}
/**
 * The only1edit_dialog layout must contain views with ids text and image; otherwise findViewById
 * returns null and setText throws.
 */
void EditDialog2() {
	
	String tilestring =  getResources().getString(R.string.editonly);
	
	final Dialog dialog = new Dialog(this);
	
	dialog.setContentView(R.layout.only1edit_dialog);
	dialog.setTitle(String.format(tilestring));

	String msg = getResources().getString(R.string.editsave);
	
	TextView tv = (TextView) dialog.findViewById(R.id.text);
	tv.setText(String.format(msg));

	ImageView image = (ImageView) dialog.findViewById(R.id.image);
	image.setImageResource(R.drawable.icon);
	dialog.show();
	
 }

/**
 * Banner view, assigned in onCreate before loadAd is called.
 */
private AdView adView;
  
}
