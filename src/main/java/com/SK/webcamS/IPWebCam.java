/*
 * Shows the latest still image of one webcam chosen from a local SQLite table, and refreshes it on
 * a timer. onCreate reads the camera list, seeding ten default rows on first run, and loads the
 * row whose curcamno is "1" into the current* fields. This must happen before onResume, which
 * starts a ticker thread that posts to httprepeathandler every mTime milliseconds. Each tick runs
 * RunBitmap on the UI thread, which starts a download thread. Results return to messageHandler as
 * codes 1 to 3, and code 3 also lengthens the tick interval. onPause and onDestroy interrupt the
 * ticker and close the database helper.
 */
package com.SK.webcamS;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import net.iharder.Base64;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * IPWebCam Activity Class
 */

public class IPWebCam extends Activity implements DialogInterface.OnClickListener {

    /**
     * Item ids for the options menu; onOptionsItemSelected switches on these values, so each must
     * stay distinct.
     */
    private final static int MENU_ID_SETTINGS = 1;
    private final static int MENU_ID_HELP = 2;
    private final static int MENU_ID_INFO = 3;
    private final static int MENU_ID_EXIT = 4;

    protected ImageView mImageView;
    protected TextView mProgressMessage, mHttpMessage;

    /**
     * One-based position of the active camera row as counted by currentCamNumber; it is shown in
     * the header text and used as the cursor offset in readCamData.
     */
    private int currentNumberWebCam;

    /**
     * Copied from the active row in SetCamera; an empty login name means no Authorization header
     * is sent.
     */
    private String currentURL;
    private String currentLoginName;
    private String currentPassword;
    private String currentCamname;

    /**
     * URL column of every row, filled by readCamURLDataAL in onCreate.
     */
    ArrayList<String> camURLs=new ArrayList<String>();

    Button googleplaybutton;
    /**
     * Static so that the static readCamURLDataAL can use it; several lifecycle and menu paths
     * close it, and later getReadableDatabase or getWritableDatabase calls reopen it.
     */
    static SQLHelper myData;
    /**
     * Row count of cam_table, set by readCamURLDataAL and shown in brackets after the camera
     * number.
     */
    static long listidmax;
    /**
     * Screen size in pixels, set in onCreate; only height is read here, to decide whether
     * downloaded images are doubled.
     */
    static int height;
    static int width;

    Thread httprepeatthread = null;
    /**
     * Delay in milliseconds between ticker messages; messageHandler code 3 raises it by 1000 up to
     * 10000 and then wraps it back to 1000.
     */
    static int mTime = 1000;

    boolean HttpOK = true;

    /**
     * Six columns of the active row in the order readCamData returns them: _id, curcamno, name,
     * url, username, password.
     */
    private String[] str_array = {"","","","","","",};

    // ADMOB
    private AdView adView;

    // ---------------------------------------------------
    Handler httprepeathandler = new Handler()
    {
        // Runs on the main thread for each ticker message, so RunBitmap may touch the views
        // directly.
        public void handleMessage(Message msg) {
            if (HttpOK)	// Wenn Webcam erreichbar
            {	// erneut das Bild holen
                RunBitmap();
            }
        }
    };

    // ---------------------------------------------------
    private Handler messageHandler = new Handler()
    {
        // Receives results from the download threads on the main thread, since only that thread
        // may change mImageView and mHttpMessage. Code 1 is a failed read, code 2 carries the
        // decoded bitmap under the key "bitmap", and code 3 means no image stream was obtained.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: {
                    mHttpMessage.setText(String.format(getResources().getString(R.string.nohttp)));
                }
                break;
                case 2: {
                    Bundle data = msg.getData();
                    Bitmap bitmap = data.getParcelable("bitmap");
                    mImageView.setImageBitmap(bitmap);
                }
                break;
                case 3: {
                    mHttpMessage.setText(String.format(getResources().getString(R.string.nohttp)));
                    // Backoff: each code 3 adds one second. For example, 9000 becomes 10000, and
                    // the next code 3 finds 10000 not below the limit and resets it to 1000.
                    if (mTime < 10*1000) { mTime = mTime + 1000; }
                    else { mTime = 1*1000;}
                }
                break;
            }
        }
    };


    /**
     * Called when the activity is created.
     */
    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // getRealSize includes the system bars; the catch falls back to getSize where the method
        // is absent.
        Display disp = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        try{disp.getRealSize(size);}
        catch(NoSuchMethodError e){disp.getSize(size);}
        width = size.x;
        height = size.y;
        setContentView(R.layout.main);

        // Google Playbutton
        googleplaybutton = (Button) findViewById(R.id.googleplaybutton);
        googleplaybutton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A market: URI needs a store app to handle it; without one, startActivity throws
                // ActivityNotFoundException, which is swallowed so the click does nothing.
                Uri uri = Uri.parse("market://search?q=examplepublisher");
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                }
            }
        });

        // Initializes the Mobile Ads SDK; the completion callback is empty, and the banner request
        // below is issued without waiting for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        {// ADMOB
            mImageView = (ImageView) findViewById(R.id.camview);

            mProgressMessage = (TextView) findViewById(R.id.textoben);
            // Point units keep the header and status text the same physical size across screen
            // densities.
            mProgressMessage.setTextSize(TypedValue.COMPLEX_UNIT_PT, 6.0f);

            mHttpMessage = (TextView) findViewById(R.id.textunten);
            mHttpMessage.setTextColor(Color.rgb(255, 153, 0));
            mHttpMessage.setTextSize(TypedValue.COMPLEX_UNIT_PT, 10.0f);
            mHttpMessage.setText(String.format(getResources().getString(R.string.loading)));

            adView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            // Start loading the ad in the background.
            adView.loadAd(adRequest);
        }

        // ---------------------------------------------------

        mHttpMessage.setText(String.format(getResources().getString(R.string.loading)));

        // If the database file cannot be opened, the table is seeded with the defaults before the
        // URLs are read, so both branches leave camURLs filled and listidmax set.
        myData= new SQLHelper(this);
        if (checkDataBase()) {camURLs=readCamURLDataAL(); // Daten aus DB holen
        }
        else {datenbankFuellen(); camURLs=readCamURLDataAL();}

        // Must run before onResume starts the ticker, because RunBitmap reads currentURL and the
        // credentials.
        SetCamera(); // --- Webcam - Get Url, Username, password ---
    }

    @Override protected void onResume()
    {
        super.onResume();
        // Ticker loop: it posts an empty message, then sleeps for mTime, which is read again each
        // round so backoff changes apply to the next wait. An interrupt from onPause, onDestroy or
        // the menu makes sleep throw InterruptedException, and the catch absorbs it, ending the
        // thread. onResume starts a fresh ticker each time.
        httprepeatthread = new Thread(new Runnable()
        {public void run(){try{while (true){httprepeathandler.sendMessage(httprepeathandler.obtainMessage()); Thread.sleep(mTime); }
        }catch (Throwable t){}
        }
        });
        httprepeatthread.start();
    }



/**
 * Creates the menu items
 * @param menu Menu
 * @return boolean
 */
@Override public boolean onCreateOptionsMenu(Menu menu)
{
    // The literal titles are replaced at once by the localized strings set with setTitle.
    menu.add(0, MENU_ID_SETTINGS, 1, "Webcam settings")
        .setIcon(android.R.drawable.ic_menu_preferences)
        .setTitle(String.format(getResources().getString(R.string.webcamsettings)));

    menu.add(0, MENU_ID_HELP, 2, "Help")
        .setIcon(android.R.drawable.ic_menu_help)
        .setTitle(String.format(getResources().getString(R.string.help)));

    menu.add(0, MENU_ID_INFO, 3, "Info")
        .setIcon(android.R.drawable.ic_menu_info_details)
        .setTitle(String.format(getResources().getString(R.string.info)));

    menu.add(0, MENU_ID_EXIT, 4, "Exit")
        .setIcon(android.R.drawable.ic_menu_revert)
        .setTitle(String.format(getResources().getString(R.string.exit)));

    return super.onCreateOptionsMenu(menu);
}

/**
 * Event Handling for Individual menu item
 * @param item MenuItem
 * @return boolean
 */
@Override public boolean onOptionsItemSelected(MenuItem item)
{
    switch (item.getItemId())
    {   case MENU_ID_SETTINGS:
        {httprepeatthread.interrupt();  myData.close(); finish();// Close activity
            Intent settingsActivityIntent = new Intent(IPWebCam.this, AndroDBList.class);
        // Temp hold an intent that calls for the settings activity to open
            startActivityForResult(settingsActivityIntent, 0);return true;
        }

        case MENU_ID_HELP:
        {
            Intent helpActivityIntent = new Intent(IPWebCam.this, Help.class);
            // Temp hold an intent that calls for the help activity to open
            startActivityForResult(helpActivityIntent, 0);return true;
        }

        case MENU_ID_INFO: {
            {
                // Opens the store page in whichever app handles the link; if none exists the
                // failure is ignored.
                Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=examplepublisher");
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

                try {startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {}
                return true;
            }
        }

        case MENU_ID_EXIT: {
            // Exit releases the same resources as onPause before finishing.
            httprepeatthread.interrupt(); myData.close(); finish();return true;
        }

        }
         return super.onOptionsItemSelected(item);}

    /**
     * Results from the settings and help activities are ignored.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    }

    /**
     * Creates the info dialog
     * @param id int dialog id
     * @return dialog Dialog
     */
    @Override protected Dialog onCreateDialog(int id)
    {
        // Open Info Dialog
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        // The id is not examined, so every dialog request yields this info dialog.
        alertDialog.setTitle("Info");
        alertDialog.setIcon(R.drawable.attation);

        alertDialog.setMessage(String.format(getResources().getString(R.string.info2)));
        // setButton, setButton2 and setButton3 fill the positive, negative and neutral slots; the
        // first only dismisses the dialog.
        alertDialog.setButton("OK\n", new DialogInterface.OnClickListener() {public void onClick(DialogInterface dialog, int which)
            {}
        });
        alertDialog.setButton2("example\npublisher Apps", new DialogInterface.OnClickListener() {public void onClick(DialogInterface dialog, int which)
        {Uri uri = Uri.parse("market://search?q=examplepublisher");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {}
        }
        });

        alertDialog.setButton3("example\npublisher Webcam", new DialogInterface.OnClickListener() {public void onClick(DialogInterface dialog, int which)
        {Uri uri = Uri.parse("market://search?q=pname:com.SK.webcamLp");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {}
        }
        });

        return alertDialog;
    }


    /**
     * Required by the DialogInterface.OnClickListener interface the activity implements; it does
     * nothing.
     */
    @Override public void onClick(DialogInterface dialog,int which){}

/**
 * Intercept the Back Button and used it as a Exit Button
 * @param keyCode Key Code
 * @param event Key event
 * @return boolean
 */
@Override public boolean onKeyDown(int keyCode, KeyEvent event)
{
    // Back closes the database and finishes; the ticker is then stopped by onPause during
    // teardown.
    if (keyCode == KeyEvent.KEYCODE_BACK)
    {myData.close(); finish(); return true; }
    return super.onKeyDown(keyCode, event);
}

/**
 * onDestroy Close the Database and Threads
 */
protected void onDestroy()
{
    // The ticker ends once its sleep is interrupted; the null check covers a destroy before
    // onResume ever ran.
    super.onDestroy(); myData.close();
    if(httprepeatthread != null)
    	{httprepeatthread.interrupt();} // Close Thread
 }

public void onTerminate()
{super.onDestroy(); myData.close();
if(httprepeatthread != null)
{httprepeatthread.interrupt();} // Close Thread
}

/**
 * Stops fetching when the activity leaves the foreground; onResume creates a new ticker on return.
 */
protected void onPause()
{super.onPause(); myData.close();
if(httprepeatthread != null)
{httprepeatthread.interrupt();} // Close Thread
}


/**
 * Basic authentication token: the Base64 encoding of "login:password" in the default charset. For
 * example, login "a" and password "b" give "a:b" and then "YTpi".
 */
private String getCredentials()
{return Base64.encodeBytes((currentLoginName + ":" + currentPassword).getBytes());
}

/**
 * Each call starts its own thread, so a slow fetch can overlap later ticks; results reach the UI
 * only through messageHandler.
 */
private void downloadImage(final String url)
{Thread thread = new Thread()
{public void run()
	    {Message msg = Message.obtain();
		msg.what = 2;  // Alles OK
		try
		{InputStream stream = openHttpConnection(url);

		// A null stream means openHttpConnection failed or the server answered with something
		// other than 200. Code 3 makes messageHandler lengthen the interval. When
		// openHttpConnection has already posted 3 itself, the interval grows twice for that tick.
		if(stream == null)
        {Message msg2 = Message.obtain();
		msg2.what = 3; // no values
	    messageHandler.sendMessage(msg2);
	    // interrupt only sets this thread's flag; the thread then ends normally after the if.
	    interrupt(); // Close Thread
	    }
		else
        {Bitmap bitmap = BitmapFactory.decodeStream(new BufferedInputStream(stream, 8192));
		stream.close();

		// Every image is first scaled to 640x480 whatever its aspect ratio, then doubled to
		// 1280x960 on displays taller than 1000 pixels.
		bitmap = Bitmap.createScaledBitmap(bitmap, 640, 480, true);

		if (height > 1000)
		{bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * 2, bitmap.getHeight() * 2, true);}

		// Bitmap is Parcelable, so it can travel in the message bundle to the main thread.
		Bundle bundle = new Bundle(); // Give the Bitmap back to the caller
		bundle.putParcelable("bitmap", bitmap);
		msg.setData(bundle);

		messageHandler.sendMessage(msg);
		}
		}
		catch (NullPointerException e)
		{msg.what = 1;  // Failed
		messageHandler.sendMessage(msg);
		interrupt(); // Close Thread
		}

		catch (UnsupportedOperationException e)
		{msg.what = 1;  // Failed
		messageHandler.sendMessage(msg);
		interrupt(); // Close Thread
		}

		catch (IOException e)
		{msg.what = 1;  // Failed
		messageHandler.sendMessage(msg);
		interrupt(); // Close Thread
		}

		}
	};
	thread.start();
	}


	/**
	 * Returns the response body stream only for HTTP 200; anything else yields null. For a
	 * non-HTTP URL, a malformed URL or an I/O error, it also posts code 3 itself.
	 */
	private InputStream openHttpConnection(String url) {
		InputStream inStream = null;
		try{URL myUrl = new URL(url);
		URLConnection connection;

		connection = myUrl.openConnection();

		// URL OK ????
		if (!(connection instanceof HttpURLConnection))
		{Message msg = Message.obtain(); msg.what = 3; messageHandler.sendMessage(msg);
		 return null;}
		HttpURLConnection httpConnection = (HttpURLConnection) connection;
		
		httpConnection.setAllowUserInteraction(false);
		httpConnection.setInstanceFollowRedirects(true);
		httpConnection.setRequestMethod("GET");
		// Authorization is added only when a login name is set; an empty password still sends
		// "name:".
		if (!currentLoginName.equals("")) {
			connection.setRequestProperty("Authorization", "Basic " + this.getCredentials());
			}
		// A connect attempt that takes longer than two seconds fails with an IOException, which
		// the catch reports as code 3.
		httpConnection.setConnectTimeout(2000);
		httpConnection.connect();

		if (httpConnection.getConnectTimeout()>2000) 
			{Message msg = Message.obtain(); msg.what = 3; messageHandler.sendMessage(msg);
		 return null;}
		
		// A non-200 response is disconnected without posting a message; downloadImage then posts
		// code 3 for the null result.
		if (httpConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
			inStream = httpConnection.getInputStream();}
		else {httpConnection.disconnect();}
		}
		catch (MalformedURLException e){Message msg = Message.obtain(); msg.what = 3; messageHandler.sendMessage(msg); return null;}
		catch (IOException e){Message msg = Message.obtain(); msg.what = 3; messageHandler.sendMessage(msg); return null;}
		return inStream;
	}

	//***************************************************************************************************************
	void RunBitmap()
	{this.downloadImage(currentURL);
	// The header and status text are refreshed at once, before the download thread finishes, so
	// the timestamp marks the request time rather than the arrival time.
	setDateTimeWebcamName(mProgressMessage);
	mHttpMessage.setText(currentCamname);
	}


    private void SetCamera()
    {
        // Must run first, because readCamData uses this position as its cursor offset.
        currentNumberWebCam=currentCamNumber(); // --- index of the active camera ---

        // CAM-String mit allen Daten aus der Datenbank holen
        str_array = readCamData(currentNumberWebCam);

        // These indices follow the column order of FROM in readCamData.
        currentCamname = str_array[2]; // assigning cameras URL with credentials to global variables
        currentURL = str_array[3];
        currentLoginName = str_array[4];
        currentPassword = str_array[5];
    }

	//********************************************************************/	
void setDateTimeWebcamName(TextView mTxt)
{Calendar calender1 = Calendar.getInstance();
	Date date1 = calender1.getTime();

	SimpleDateFormat sdf;
	// German-language devices get day.month.year order; every other language gets year-month-day.
	String LAN = getResources().getConfiguration().locale.getLanguage();
	
	if (LAN.equals("de")){sdf = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.GERMAN);}
	else {sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);}
	
	String strdate1 = sdf.format(date1);	
	// For example, active camera 2 with 10 rows gives "IP Cam 2(10) " followed by the timestamp.
	mTxt.setText("IP Cam " + currentNumberWebCam + "(" + listidmax + ") " + strdate1);
	}
//********************************************************************/
static void setProgressBar(ProgressBar pb1)
{pb1.setVisibility(View.VISIBLE);
 } 

//********************************************************************/ 	
private boolean checkDataBase() {
	// Opening read-only serves only as a presence check; the handle is closed at once, and only
	// whether it opened is returned.
	SQLiteDatabase checkDB = null;
	// This path must match the file that SQLHelper creates, or the defaults are inserted again on
	// every start.
	try{String path = SQLHelper.DB_PATH + SQLHelper.DATABASE_NAME;
    checkDB = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
    }catch(SQLiteException e){} // database doesn't exist yet.
    if(checkDB != null){checkDB.close();}
    
	return checkDB != null;
	}

//********************************************************************/
private void datenbankFuellen() {
	// Only the first row gets curcamno 1, which makes it the active camera after the first start;
	// the others get 0.
	addCamData(1,"Germany Baltrum Markt","http://baltrumcam.md-systemhaus.de/webcam/markt.jpg","","");
	addCamData(0,"Salzburg","http://europe.vs.oiccam.com:443/ftp/capcom/swiss00/image.jpg","","");
	addCamData(0,"Italy Rom","https://www.vaticanstate.va/images/webcam/braccio-carlo-magno.jpg","","");
	addCamData(0,"Bayrische Zugspitzbahn","https://www.foto-webcam.eu/webcam/zugspitze-nord/current/720.jpg","","");
	addCamData(0,"Wetterwarte Zugspitze","https://www.foto-webcam.eu/webcam/zugspitze/current/720.jpg","",""); 
	addCamData(0,"Kölner Dom","https://www.wdr.de/themen/global/webcams/domcam/domcam_960_live.jpg","",""); 
	addCamData(0,"Karlshagen","https://webcams.usedom.de/karlshagen/HausdesGastes.jpg","",""); 
	addCamData(0,"Germany Berlin Dom1","https://www.berlin.de/webcams/rathaus/webcam.jpg","","");
	addCamData(0,"Uni Innsbruck","https://www.foto-webcam.eu/webcam/innsbruck-uni-west/current/720.jpg","",""); 
	addCamData(0,"Germany Harzer Bahn","https://www.hsb-wr.de/out/pictures/webcam/BRO/CAM-PIC-BRO.jpg","","");
}

//********************************************************************/ 	
private void addCamData(int curcamno, String name, String url, String username, String password) {
     
        // Each call inserts one row without checking for an existing one, so seeding twice would
        // double the list.
        SQLiteDatabase db = myData.getWritableDatabase(); 
        ContentValues val = new ContentValues();
        
        val.put("curcamno", curcamno);
        val.put("name", name);
        val.put("url", url);
        val.put("username", username);
        val.put("password", password);        
         
        db.insert("cam_table", null, val);
       
}

//********************************************************************/ 
private int currentCamNumber()
{String[] FROM = {"curcamno"};
String[] dbTexte = {""};

SQLiteDatabase db = myData.getReadableDatabase();
Cursor c = db.query("cam_table", FROM, null, null, null, null, null);
int numberCamData = 0;

// x counts rows from 1. Each round reads the curcamno of the current row, advances the cursor
// while x is below 10, and returns x at the first value of "1". For example, the values 0, 1, 0
// return 2. At most ten rows are examined, and if none holds "1" the result is 0.
int x = 1; // Start bei 1
c.moveToFirst();
while (true)
{if (x<11)
{dbTexte[0] = c.getString(0);// curcamno AKTUELLE CAM

if (x<10){c.moveToNext();}

if (dbTexte[0].matches("1")){numberCamData = x;c.close(); return numberCamData;}
x++;
}
else{c.close(); return numberCamData;}
}
}

//********************************************************************/ 	
  public static ArrayList<String> readCamURLDataAL() 
{
	String[] FROM = {"url"};
	ArrayList<String>  URLData = new ArrayList<String>();
	SQLiteDatabase db = myData.getReadableDatabase();
	Cursor c = db.query("cam_table", FROM, null, null, null, null, null);
	// listidmax is also the loop bound, so the list holds one URL per row; the cursor advances
	// only between rows, never past the last one.
	listidmax = c.getCount(); //  Filteranzahl setzen
	c.moveToFirst();
	for (int i=0; i<listidmax; i++)
	{URLData.add(c.getString(0)); if (i<listidmax-1){c.moveToNext();}}

	// Closes the helper and database after reading; later queries reopen them through myData.
	myData.close();
	c.close();
	db.close();
	return URLData;
	}

//********************************************************************/ 	
  	// Get Data from current cam
  	private String[] readCamData(long y) {
  		int fieldCount =  6; // Anzahl der Felder auf dem Smar gespeichert
  		String[] FROM = {"_id","curcamno","name","url","username","password"};
  		String[] outputstrdata = {"","","","","",""};
  		
  		SQLiteDatabase db = myData.getReadableDatabase();  		
  		Cursor c = db.query("cam_table", FROM, null, null, null, null, null);
  		  		
  		// The cursor starts before the first row, so move(y) lands on position y-1. The one-based
  		// number from currentCamNumber, for example 1, therefore selects the first row.
  		c.move((int)y); // Cursor auf die Uebergebene ID Position setzen 
  		// Reads every column with getString, so _id and curcamno come back as text.
  		for (int i=0; i<fieldCount; i++){outputstrdata[i] = c.getString(i);}
  		c.close();
  		return outputstrdata;
  		}  
    
  
//********************************************************************/ 	
// Edit Auto Replace Dialog
	void EditDialogUpdate(){	
	
	// custom dialog
	Dialog dialog = new Dialog(IPWebCam.this);
	// Builds a custom dialog from the only1edit_dialog layout and fills it with the update title,
	// the update message and the app icon; it is shown without any buttons wired here.
	dialog.setContentView(R.layout.only1edit_dialog);
	dialog.setTitle(getResources().getString(R.string.update_title));

	TextView text = (TextView) dialog.findViewById(R.id.text);
	text.setText(getResources().getString(R.string.update_message));
	ImageView image = (ImageView) dialog.findViewById(R.id.image);
	image.setImageResource(R.drawable.icon);
	dialog.show();} // Edit Dialog

}
