/*
 * Turns one cursor row from the notes table into a Note by looking up each of its five columns by
 * name, so the column order in the query does not matter.
 */
package com.solraren.minimalwriter.data.model;

import android.database.Cursor;
import android.support.annotation.NonNull;

import com.pushtorefresh.storio.sqlite.operations.get.DefaultGetResolver;
import com.solraren.minimalwriter.data.local.util.DatabaseContract.NotesTable;

/**
 * Just map cursor to the new Note object
 */
public class NoteStorIOSQLiteGetResolver extends DefaultGetResolver<Note> {
    @NonNull
    @Override
    public Note mapFromCursor(@NonNull Cursor cursor) {
        // Fields are set directly, which compiles because Note is in the same package; every
        // column must be present in the cursor, as getColumnIndex returns -1 for an absent name.
        final Note object = new Note();

        object.mCreatedTimestamp = cursor.getLong(cursor.getColumnIndex(NotesTable.COLUMN_TIMESTAMP_CREATED));
        object.mId = cursor.getString(cursor.getColumnIndex(NotesTable.COLUMN_ID));
        object.mModifiedTimestamp = cursor.getLong(cursor.getColumnIndex(NotesTable.COLUMN_TIMESTAMP_MODIFIED));
        object.mTitle = cursor.getString(cursor.getColumnIndex(NotesTable.COLUMN_TITLE));
        object.mContent = cursor.getString(cursor.getColumnIndex(NotesTable.COLUMN_CONTENT));

        return object;
    }
}
