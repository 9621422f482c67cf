/*
 * Lists the ten cameras stored in cam_table, marks the current one with its own icon, and lets the
 * user pick a camera or edit one. onCreate reads the current-camera flag and the name and URL
 * columns through the shared helper in IPWebCam.myData, then feeds them to a SimpleAdapter. A tap
 * rewrites the curcamno flag of every row so that only the tapped row holds 1, then switches to
 * IPWebCam. A long press on the first row opens IPWebCamEdit; a long press on any other row shows
 * a notice dialog. The static str_array carries the last row read into the update calls, so each
 * read must come right before its write.
 */
package com.SK.webcamS;

import android.app.Dialog;
import android.app.ListActivity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AndroDBList extends ListActivity {

			String[] items={"","","","","","","","","",""};
			private final static String ICON_KEY = "icon";
			private final static String LABEL_KEY = "label";
			private final static String DETAIL_KEY = "detail";
			/**
			 * Placeholder values only; onCreate overwrites every entry before the list is built.
			 */
			private int[] ICONS = {
					R.drawable.ok,
					0,
					0,
					0,
					0,
					0,
					0,
					0,
					0,
					0};
			private String[] LABELS = {"","","","","","","","","","",};
			private String[] DETAILS = {"","","","","","","","","","",};
			View.OnLongClickListener previewListener ;
			/**
			 * Holds the six columns of the row last read, in query order: _id, curcamno, name,
			 * url, username, password. Indexes 2 to 5 are written back on update.
			 */
			static String[] str_array={"","","","","","",};
			static int camno=0;
			/** Called when the activity is first created. */
			@Override
			public void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState); 
				IPWebCam.mTime=1000;
				
				//背景色
				ListView listView = getListView();
				listView.setBackgroundColor(Color.rgb(24, 109, 140));
				
				//リスト選択
				ListView selectlist=getListView();
				// Taps and long presses are sent to the two handlers below, which replace
				// ListActivity's own click handling.
				selectlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		        public void onItemClick(AdapterView<?> listView,View v, int position,long id) {
	            	onListItemClick(v, position, id);
		        }
		        });
				selectlist.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener(){
		            @Override
		            public boolean onItemLongClick(AdapterView<?> listView, View v, int position, long id) {
		            	return onLongListItemClick(v,position,id);
		            }
		        });
			    //データベースのオブジェクトを生成
			    IPWebCam.myData = new SQLHelper(this);
				
				// 背景画像の設定
				for(int i=0; i<ICONS.length; i++) {
				        ICONS[i]=R.drawable.icon;  
				 }
				 // currentCamNumber is 1-based, so camera 3 sets ICONS[2]. Every other row keeps
				 // the generic icon set in the loop above.
				 ICONS[currentCamNumber()-1]=R.drawable.ok;
				 
				 LABELS = readCamNameData();
				 DETAILS = readCamURLData();
					    
			    // アイコン・カメラ名・URLからリスト項目を作成
			    List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			   
					// Builds one map per row. The from and to arrays bind each key to a view in
					// row_icon.
					for (int i = 0; i < ICONS.length; i++) list.add(createIconDetailListItemMap
			        (ICONS[i], LABELS[i], DETAILS[i]));
			    String[] from = { ICON_KEY, LABEL_KEY, DETAIL_KEY };
			    int[] to = { R.id.icon, R.id.text1, R.id.text2 };
			    SimpleAdapter adapter = new SimpleAdapter(this,
			        list, R.layout.row_icon, from, to);
			    setListAdapter(adapter);
			}
			private boolean toIPWebCamEdit(){
				        //Activityの切り替え
				IPWebCam.myData.close();
				// Finishing before the next activity starts keeps this list off the back stack.
				finish();
				Intent i = new Intent(AndroDBList.this,IPWebCamEdit.class);
				startActivity(i);
				return true;
			}
			private boolean toIPWebCam(){
		        //Activityの切り替え
		IPWebCam.myData.close();
		finish();
		Intent i = new Intent(AndroDBList.this,IPWebCam.class);
		startActivity(i);
		return true;
	}
			protected void onListItemClick(View listView, int position,
			long id) {
			    
				str_array = readCamData(id+1);
			    
				// 各カメラのカレントカメラNOをリセット
				for(int i=1;i<11;i++){
					str_array = readCamData(i);
					SetupdateCamNoCameraParameters(i,0);
				}
				str_array = readCamData(id+1);
				// SimpleAdapter ids equal positions, which start at 0, while readCamData counts
				// rows from 1. Tapping the third row gives id 2, which selects row 3.
				SetupdateCamNoCameraParameters(id+1,1);
				
				camno=currentCamNumber();
				toIPWebCam();
				
			}
			 protected boolean onLongListItemClick(View listView, int position,
                     long id) {
				 // Only the row at position 0 opens the editor.
				 if(position>0){
					 EditDialog2();
					 return true;
				 }
				 //編集画面へ切り替え
				 str_array = readCamData(id+1);
				 toIPWebCamEdit();
				 return true;
			
			}
			 @Override
				protected void onPause() {
				 super.onPause();
				 IPWebCam.myData.close();
				
				// Finishing here ends the list whenever it leaves the screen.
				finish();
			
			}
			
			public void onDestroy(){
				   //データベースをクローズ
				   IPWebCam.myData.close();
				   super.onDestroy();
				}
			
			public boolean onKeyDown(int keyCode, KeyEvent event) {
   			 // The back key returns to IPWebCam instead of only closing this screen.
   			 if (keyCode == KeyEvent.KEYCODE_BACK) {
   		//バックキーが押された場合
   				IPWebCam.myData.close();
   			    finish();
   		    toIPWebCam();
   		    return true;
   			    }
   			    return super.onKeyDown(keyCode, event);
   			}
			
			//データ更新用のメソッド
			public static void updateCamData(long colId1,int strCurrentCamNo, String strname,
			String strurl, String strusername, String strpassword) {
				SQLiteDatabase db;
				db = IPWebCam.myData.getWritableDatabase();
				
				ContentValues values = new ContentValues();
				values.put("curcamno", strCurrentCamNo);
				values.put("name", strname);
				values.put("url", strurl);
				values.put("username", strusername);
				values.put("password", strpassword);
				
				// The row is matched by its _id value, and all five columns are overwritten with
				// the given values.
				db.update("cam_table", values, "_id=" + colId1, null);
				IPWebCam.myData.close();
				db.close();
			}

			//データ参照用のメソッド
			public static String [] readCamData(long id) {
				SQLiteDatabase db;
				int i;
				String[] param = {"_id","curcamno","name","url","username","password"};
				String strDatas[] = {"","","","","",""};
			    String table = "cam_table";
			    db = IPWebCam.myData.getReadableDatabase();
			    // The query has no selection or order. The cursor starts before the first row at
			    // position -1, so move(id) lands on position id-1, and id 1 means the first row.
			    Cursor c = db.query(table, param, null, null, null, null, null);
			  	//指定された行へ移動
			    c.move((int) id);
			    // Copies the six columns in the order of param.
			    for(i=0; i<6; i++){//項目数カウント
			    	strDatas[i]=c.getString(i);
			    	
			    }
			    db.close();
			    c.close();
			    IPWebCam.myData.close();
			  	return strDatas;
			}
			
			//データ参照用のメソッド(カメラ名)
			public String []  readCamNameData() {
				SQLiteDatabase db;
				int i;
				String[] param = {"name"};
				String strname[]={"","","","","","","","","",""};
			    String table = "cam_table";
			    db = IPWebCam.myData.getReadableDatabase();
			    Cursor c = db.query(table, param, null, null, null, null, null);
			  	//一番始めのデータへ移動
			    c.moveToFirst();
			    // Reads the first ten rows in query order. The cursor advances after every row but
			    // the last, so it stays on row ten.
			    for (i=0; i<10; i++){//項目数カウント
			  	 
			    	strname[i]=c.getString(0);
			  
			    	if(i<9){
			    		c.moveToNext();
			    	}
			     
			    }
			    db.close();
			    c.close();
		    	return strname;
			 }
			
			//データ参照用のメソッド(カメライメージURL)
			public String []  readCamURLData() {
				SQLiteDatabase db;
				int i;
				String[] param = {"url"};
				String strurl[]={"","","","","","","","","",""};
			    String table = "cam_table";
			    db = IPWebCam.myData.getReadableDatabase();
			    Cursor c = db.query(table, param, null, null, null, null, null);
			  	//１番始めのデータへ移動
			    c.moveToFirst();
			    // Reads the url column the same way readCamNameData reads the name column.
			    for (i=0; i<10; i++){//項目数カウント
			  	 
			    	strurl[i]=c.getString(0);
			  
			    	if(i<9){
			    		c.moveToNext();
			    	}
			     
			    }
			    db.close();
			    c.close();
		    	return strurl;
			 }
			
			//データ参照用のメソッド(カレントNo)
			public static int currentCamNumber() {
				SQLiteDatabase db;
				int i;
				
				String[] param = {"curcamno"};
			    String strDatas[]={""};
			    String table = "cam_table";
			    db = IPWebCam.myData.getReadableDatabase();
			    Cursor c = db.query(table, param, null, null, null, null, null);
			  	//１番始めのデータへ移動
			    c.moveToFirst();
			    // i counts rows from 1. The method returns the first row whose curcamno text is
			    // exactly "1", or 0 if none of the ten rows matches.
			    for (i=1; i<11; i++){//項目数カウント
			    	strDatas[0]=c.getString(0);
			    	if(i<10){
			    		c.moveToNext();
			    	}
			    	if(strDatas[0].matches("1")){
			    		c.close();
		    		return i;
			    		}
			     
			    }
			    c.close();
		    	return 0;
	    
				
			}
			
			//データをアップデートする(各カメラのカレントカメラNO)
			private void SetupdateCamNoCameraParameters(long colId1,int camno) {
				// Takes the name, URL and credentials from str_array, so readCamData for the same
				// row must run first.
				updateCamData(colId1,camno,
				str_array[2], str_array[3], str_array[4],
				str_array[5]);
			}

			public static Map<String, Object> createIconDetailListItemMap(int iconId,
			CharSequence label, CharSequence detail) {
			    Map<String, Object> item = new HashMap<String, Object>();
			    item.put(ICON_KEY, iconId);
			    item.put(LABEL_KEY, label);
			    item.put(DETAIL_KEY, detail);
			    return item;
			}
			@SuppressWarnings("unused")
			public static void showView(Context context) {
				Intent intent = new Intent(context, AndroDBList.class);
				context.startActivity(intent);
			}
			void EditDialog2(){

 		    	// Builds the notice from the only1edit_dialog layout, with the editonly title, the
 		    	// editsave text and the attation image.
 		    	Dialog dialog = new Dialog(this);

 		    	dialog.setContentView(R.layout.only1edit_dialog);
 		    	dialog.setTitle(String.format(getResources().getString(R.string.editonly)));
 		    	TextView text = (TextView)dialog.findViewById(R.id.text);
 		    	text.setText(String.format(getResources().getString(R.string.editsave)));
 		    	ImageView image = (ImageView)dialog.findViewById(R.id.image);
 		    	image.setImageResource(R.drawable.attation);

 		    	dialog.show();
 		    	
 		    }
			
		}
