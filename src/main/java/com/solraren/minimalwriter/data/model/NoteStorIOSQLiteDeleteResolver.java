package com.solraren.minimalwriter.data.model;

import android.support.annotation.NonNull;

import com.pushtorefresh.storio.sqlite.operations.delete.DefaultDeleteResolver;
import com.pushtorefresh.storio.sqlite.queries.DeleteQuery;
import com.solraren.minimalwriter.data.local.util.DatabaseContract.NotesTable;

/**
 * Used by StorIO to delete a Note. Just generate a delete query using the Note unique attribute,
 * which in this case its id.
 */
public class NoteStorIOSQLiteDeleteResolver extends DefaultDeleteResolver<Note> {
    @NonNull
    @Override
    protected DeleteQuery mapToDeleteQuery(@NonNull Note object) {
        return DeleteQuery.builder()
                .table(NotesTable.NAME)
                .where(NotesTable.COLUMN_ID + " = ?")
                .whereArgs(object.mId)
                .build();
    }
}
