/*
 * Stores text rows in a table with one column. Callers append with putInformation, read all rows
 * in insertion order with getInformation, and clear them all with deleteInformation. Each of these
 * acts on the helper passed in as dop rather than on this.
 */
package com.teltezo.allmarathinewspaper.Sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Keeps the rate-us state as rows of one text column, in the order written.
 */
public class DatabaseOperations extends SQLiteOpenHelper {
    public static final String TABLE_NAME = "rate_info";
    public static final String INFO = "info";

    public DatabaseOperations(Context context) {
        // Version 1. onUpgrade does nothing, so raising the version would leave the existing table
        // and rows as they are.
        super(context, "rate_us.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_NAME + " (" + INFO + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public Cursor getInformation(DatabaseOperations dop) {
        // Ordered by rowid, so the last row is the one written most recently. The caller owns the
        // cursor and must close it.
        return dop.getReadableDatabase().query(TABLE_NAME, new String[]{INFO}, null, null, null, null, "rowid");
    }

    public void putInformation(DatabaseOperations dop, String info) {
        ContentValues values = new ContentValues();
        values.put(INFO, info);
        dop.getWritableDatabase().insert(TABLE_NAME, null, values);
    }

    public void deleteInformation(DatabaseOperations dop) {
        dop.getWritableDatabase().delete(TABLE_NAME, null, null);
    }
}
