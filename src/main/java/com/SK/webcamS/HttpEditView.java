/*
 * Shows one camera image fetched from a URL passed in the intent, together with a status line and
 * the camera name. downloadImage opens a progress dialog and starts a worker thread. The thread
 * gets a stream from openHttpConnection, decodes it into a Bitmap and posts a Message to
 * messageHandler. The handler runs on the UI thread, where it updates the views by the message's
 * what code and dismisses the dialog. progressDialog, bitmap and the credential fields are shared
 * between the UI thread and the worker.
 */
package com.SK.webcamS;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import net.iharder.Base64;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

/**
 * カメラ画像を表示するアクティビティ
 * Shows one camera image fetched over HTTP. Basic auth is added when a user name is given.
 */
public class HttpEditView extends Activity {

    private AdView adView; /*広告バナー*/

    /**
     * メニューの戻るボタンに割り当てられる数値
     */
    public static final int CLOSE_HELP_INDEX = Menu.FIRST;
    /**
     * Written by the worker thread, then handed to the UI thread inside the message bundle.
     */
    private Bitmap bitmap = null;
    TextView text;
    TextView text2;
    ImageView img;
    private String url;

    private String name;
    private String username;
    private String password;

    private ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.editview);
                
        adView = (AdView)findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
        
        
        text = (TextView) this.findViewById(R.id.textview01);
        text2 = (TextView) this.findViewById(R.id.textview02);
        img = (ImageView) this.findViewById(R.id.imageview01);
        
        // The extras keys param1 to param4 carry the name, URL, user name and password, in that
        // order.
        Bundle data = getIntent().getExtras(); 
        name = data.getString( "param1" ); 
        url = data.getString( "param2" ); 
        username = data.getString( "param3" );
        password = data.getString( "param4" );
        
        downloadImage(url);

    }

    /**
     * メニューに戻るボタンを表示
     * @param menu   メニューのインスタンス
     * @return    true：メニュー表示
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        // Adds a single menu item whose id is CLOSE_HELP_INDEX. Selecting it finishes the activity
        // in onOptionsItemSelected.
        MenuItem item = menu.add(0, CLOSE_HELP_INDEX, 0, R.string.back);
        item.setIcon(android.R.drawable.ic_menu_revert);

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * 選択されたアイテムに対する処理流れ
     * @param item 選択されたアイテム
     * @return  スーパークラスの処理結果
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

            if (item.getItemId() == CLOSE_HELP_INDEX) {
            finish();
        }
        return super.onOptionsItemSelected(item);
        }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses the dialog and finishes, so leaving the screen ends this view even while a
        // download is running.
        progressDialog.dismiss();
        finish();

    }

    private void downloadImage(final String url) {
        // 進捗ダイアログ
        progressDialog = ProgressDialog.show(
            this,
            String.format(this.getResources().getString(R.string.camview)),
            String.format(this.getResources().getString(R.string.loadingimage)));

        // 非同期処理を別スレッドで実行
        new Thread() {
            @Override
            public void run() {
            	// The what codes mean: 2 is an image decoded, 1 is data that is no image or an
            	// exception while reading, 3 is the connection could not be opened or gave no stream.
            	// When opening fails, openHttpConnection has already posted its own 3, so the handler
            	// may run twice.
            	Message message = Message.obtain(); /*スレッドとスレッドをつなげるメッセージ*/
            	// Starts as success; each failure path below replaces it before the message is
            	// sent.
            	message.what = 2;

                try {
                    // Try to download the image
                    InputStream input = openHttpConnection(url);
                    if (input == null) {

                    	message.what = 3;

                    	messageHandler.sendMessage(message);
                    	// Only sets this thread's interrupt flag. run ends right after, because
                    	// nothing follows in this branch.
                    	this.interrupt();
                    	                       
                    } else {
                        BufferedInputStream bis = new BufferedInputStream(input);

                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // BitmapFactory treats any value below 1 as 1, so the image is decoded at
                        // full size.
                        options.inSampleSize = 0;
                        // decodeStream returns null for data it cannot decode, which is reported
                        // as what 1.
                        bitmap = BitmapFactory.decodeStream(bis, null, options);
                        if (bitmap == null) message.what = 1;
                        Bundle data = new Bundle();
                        // The bitmap travels as a Parcelable in the bundle, and case 2 of the
                        // handler reads it back under the same key.
                        data.putParcelable("bitmap", bitmap);
                        message.setData(data);
                        input.close();
                        messageHandler.sendMessage(message);
                        
                    }
                } catch (final NullPointerException ex) {
                    
                	//表示
                	message.what = 1;
					messageHandler.sendMessage(message);

                    this.interrupt();
                    
                } catch (final UnsupportedOperationException ex) {
                	
                	//表示
                	message.what = 1;
                	messageHandler.sendMessage(message);
                	this.interrupt();
                	
                } catch (final IOException ex) {
                	
                	//表示
                	message.what = 1;
                	messageHandler.sendMessage(message);
                	this.interrupt();
                	
                }
            }
        }.start();
    }
    /**
     * Returns an open stream for a 200 response, or null otherwise. Before returning null on a
     * non-HTTP URL, a timeout, a malformed URL or an IOException, it posts its own what-3 message.
     */
    private InputStream openHttpConnection(String urlString) {
        InputStream in = null;
        int response = -1;
        // try to open connection
        try {
            final URL url = new URL(urlString); // Create an URL instance
            final URLConnection conn = url.openConnection(); // URL connection

            // Any URL whose connection is not HTTP or HTTPS, such as a file: URL, stops here.
            if (!(conn instanceof HttpURLConnection)) /*Not HTTP or not HTTPS connection*/ {

                    Message message = Message.obtain();
                    message.what = 3;
                    messageHandler.sendMessage(message);
                	
                Log.d("TAG Http1","IOException->OpenHttpConnection Not an HTTP connection");
                return null;
            }

            Log.d("TAG Http2","OpenHttpConnection" + urlString);

            final HttpURLConnection httpConn = (HttpURLConnection) conn; /*HTTP connection*/

            //ユーザーとの対話を許可しない
            httpConn.setAllowUserInteraction(false);
            //リダイレクトに従う
            httpConn.setInstanceFollowRedirects(true);
            httpConn.setRequestMethod("GET"); /*Request Method GET*/
            
            //WEBCAM認証
            if(!username.equals("")){
            	// conn and httpConn are the same object, so the header goes on the request that is
            	// sent. It has to be set before connect.
            	conn.setRequestProperty("Authorization", "Basic " + getCredentials()); /*Basic Auth*/	
            }

            //接続タイムアウト
            httpConn.setConnectTimeout(2000);

            //以下でコネクションを確立
            httpConn.connect();
            
            if (httpConn.getConnectTimeout() > 2000) {
             	 
                        Message message = Message.obtain();
                        message.what = 3;
                        messageHandler.sendMessage(message);

                  return null;

                }
            
            // Only a 200 response gives a stream. Any other code closes the connection and leaves
            // in null, which run reports as what 3.
            response = httpConn.getResponseCode();
            if (response == HttpURLConnection.HTTP_OK) {/*request response code*/
                in = httpConn.getInputStream();
            } else {
                // Frees the connection when no stream will be read from it.
                httpConn.disconnect();
            }

        } catch (final MalformedURLException e) {
        	 Message message = Message.obtain();
             message.what = 3;
             messageHandler.sendMessage(message);
             return null;
             
        } catch (final IOException e) {
        	  Message message = Message.obtain();
              message.what = 3;
              messageHandler.sendMessage(message); 
             return null;
        }
        return in;
    }
    
    private String getCredentials() {
        // Basic auth encodes "user:password" in Base64 using the platform default charset; for
        // example, "a:b" becomes "YTpi".
        return Base64.encodeBytes((username + ":" + password ).getBytes());
    }

    // 画像のロードの後に呼ばれる
    private Handler messageHandler = new Handler() {
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
            case 1: /*HTTP Exceptionエラー*/
            {

                // Codes 1 and 3 show the same nohttp text.
                text.setText(String.format(getResources().getString(R.string.nohttp)));

            }    
            break;
            case 2: /*通信OK*/
            {

                // Code 2 shows the decoded bitmap, the viewok status text and the camera name
                // taken from the intent.
                img.setImageBitmap(message.getData().getParcelable("bitmap"));
                text.setText(String.format(getResources().getString(R.string.viewok)));
                text2.setText(name);

            }    
            break;
            case 3: /*URL Exceptionエラー*/
            {
            	
            	text.setText(String.format(getResources().getString(R.string.nohttp)));
            	
            }    
            break;
            }
            // Runs after every message, including a second what-3 message when opening the
            // connection fails.
            progressDialog.dismiss();
        }
    };
}
