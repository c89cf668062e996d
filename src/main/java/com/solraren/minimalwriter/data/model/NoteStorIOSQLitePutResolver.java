/*
 * Tells StorIO how to write a Note: the update query targets the row with the note's id, the
 * insert query names only the table, and the content values supply all five columns for either.
 * DefaultPutResolver tries the update first and falls back to the insert when no row matched,
 * which is how a put ends up reported as inserted or updated.
 */
package com.solraren.minimalwriter.data.model;

import android.content.ContentValues;
import android.support.annotation.NonNull;

import com.pushtorefresh.storio.sqlite.operations.put.DefaultPutResolver;
import com.pushtorefresh.storio.sqlite.queries.InsertQuery;
import com.pushtorefresh.storio.sqlite.queries.UpdateQuery;
import com.solraren.minimalwriter.data.local.util.DatabaseContract.NotesTable;

/**
 * Handles the storage mechanism
 */
public class NoteStorIOSQLitePutResolver extends DefaultPutResolver<Note> {

    @NonNull
    @Override
    protected InsertQuery mapToInsertQuery(@NonNull Note object) {
        return InsertQuery.builder()
                .table(NotesTable.NAME)
                .build();
    }

    @NonNull
    @Override
    protected UpdateQuery mapToUpdateQuery(@NonNull Note object) {
        return UpdateQuery.builder()
                .table(NotesTable.NAME)
                .where(NotesTable.COLUMN_ID + " = ?")
                .whereArgs(object.mId)
                .build();
    }

    @NonNull
    @Override
    public ContentValues mapToContentValues(@NonNull Note object) {
        // The capacity of 5 matches the five columns put below; the id is included so that an
        // inserted row gets the note's own id.
        final ContentValues contentValues = new ContentValues(5);

        contentValues.put(NotesTable.COLUMN_TIMESTAMP_CREATED, object.mCreatedTimestamp);
        contentValues.put(NotesTable.COLUMN_ID, object.mId);
        contentValues.put(NotesTable.COLUMN_TIMESTAMP_MODIFIED, object.mModifiedTimestamp);
        contentValues.put(NotesTable.COLUMN_TITLE, object.mTitle);
        contentValues.put(NotesTable.COLUMN_CONTENT, object.mContent);

        return contentValues;
    }
}
