/*
 * Opens the app's camera database and creates its single table of camera entries on first use. The
 * constructor also points the static DB_PATH at the directory the platform uses for this database
 * file.
 */
package com.SK.webcamS;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SQLHelper extends SQLiteOpenHelper {

    public static final String DATABASE_TABLE = "cam_table";

    public static final String DATABASE_ROWID = "_id";
    public static final String CURCAMNO = "curcamno";
    public static final String NAME = "name";
    public static final String URL = "url";
    public static final String USERNAME = "username";
    public static final String PASSWORD = "password";

    //DATABASE is also Filename 
    public static String DB_PATH = "/data/data/com.SK.webcamS/databases/";
    static final String DATABASE_NAME = "cam_name.db";
    private static final int DATABASE_VERSION = 1;

    public SQLHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // getParent() drops the file name; the appended slash keeps DB_PATH ending in a separator,
        // like its default.
        DB_PATH = context.getDatabasePath(DATABASE_NAME).getParent() + "/";
    }

    //#############   table Anlegen
    @Override
    public void onCreate(SQLiteDatabase db) {
        //CreateDatabase_and_Table
        String sql = "create table "+DATABASE_TABLE+"( "+ DATABASE_ROWID+" integer primary key autoincrement, "+ CURCAMNO + " integer, " + NAME + " text, " + URL +" text not null, "+USERNAME+" text, "+PASSWORD+" text);";
        // url is the only column declared not null, so an insert without it fails. With
        // autoincrement, SQLite never reuses an _id.
        db.execSQL(sql);
    }

    //#############   update_table
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Nothing runs unless the version increases.
        if (oldVersion >= newVersion)
            return;
        
        int GO_UPDATE = 1;
        int GO_INSERT = 2;

        String sql = null;
        
        // Upgrading from version 1 adds a text column named note to the table.
        if (oldVersion == GO_UPDATE)
            sql = "alter table "+DATABASE_TABLE+" add note text;";
        
        if (oldVersion == GO_INSERT)
        	sql = "";

        if (sql != null)
            db.execSQL(sql);
    }  
    
}
