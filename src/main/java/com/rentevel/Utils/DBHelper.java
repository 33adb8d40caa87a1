/*
 * SQLiteOpenHelper for search.db at version 1. The schema is built only when the file is first
 * created. onUpgrade does nothing, so raising DATABASE_VERSION would leave existing tables as they
 * are.
 */
package com.rentevel.Utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local database holding the recent search terms (table tblsearch, column search).
 */
public class DBHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "search.db";
    private static final int DATABASE_VERSION = 1;

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT keeps SQLite from reusing ids of deleted rows.
        db.execSQL("create table tblsearch (id integer primary key autoincrement, search text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
