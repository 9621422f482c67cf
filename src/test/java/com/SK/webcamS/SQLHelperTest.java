/*
 * Calls SQLHelper.onUpgrade directly on a fresh database and counts cam_table's columns. After an
 * upgrade from version 3 the table has six columns, and after a further one from version 1 it has
 * seven.
 */
package com.SK.webcamS;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SQLHelperTest {

    @Test
    public void upgradeAddsTheNoteColumnOnlyFromVersionOne() {
        SQLHelper helper = new SQLHelper(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = helper.getWritableDatabase();
        helper.onUpgrade(db, 3, 4);
        assertEquals(6, columns(db));
        helper.onUpgrade(db, 1, 2);
        assertEquals(7, columns(db));
        db.close();
    }

    private static int columns(SQLiteDatabase db) {
        try (Cursor c = db.rawQuery("pragma table_info(cam_table)", null)) {
            return c.getCount();
        }
    }
}
