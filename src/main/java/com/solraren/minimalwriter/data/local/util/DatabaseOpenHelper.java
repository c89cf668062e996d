/*
 * Creates the local SQLite database file, with one notes table, the first time the database is
 * opened. The schema lives in CREATE_NOTES_TABLE and the version number in DATABASE_VERSION.
 */
package com.solraren.minimalwriter.data.local.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.solraren.minimalwriter.data.local.util.DatabaseContract.NotesTable;

public class DatabaseOpenHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "minimalwriter.db";
    private static final int DATABASE_VERSION = 1;

    /**
     * The id is a text primary key, so no two rows can share an id. Title and both timestamps must
     * be set, while content may be null, and timestamps are stored as integers.
     */
    private static final String CREATE_NOTES_TABLE =
            "CREATE TABLE " + NotesTable.NAME + " ("
                    + NotesTable.COLUMN_ID + " TEXT NOT NULL PRIMARY KEY, "
                    + NotesTable.COLUMN_TITLE + " TEXT NOT NULL, "
                    + NotesTable.COLUMN_CONTENT + " TEXT, "
                    + NotesTable.COLUMN_TIMESTAMP_CREATED + " INTEGER NOT NULL, "
                    + NotesTable.COLUMN_TIMESTAMP_MODIFIED + " INTEGER NOT NULL)";

    public DatabaseOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper calls this only when the database file does not exist yet, so a change
        // to CREATE_NOTES_TABLE reaches only new installs.
        db.execSQL(CREATE_NOTES_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
