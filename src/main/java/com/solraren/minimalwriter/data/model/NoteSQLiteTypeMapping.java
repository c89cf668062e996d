/*
 * Bundles the Note put, get and delete resolvers into one mapping that StorIO uses for every Note
 * operation.
 */
package com.solraren.minimalwriter.data.model;

import com.pushtorefresh.storio.sqlite.SQLiteTypeMapping;

public class NoteSQLiteTypeMapping extends SQLiteTypeMapping<Note> {
    public NoteSQLiteTypeMapping() {
        super(new NoteStorIOSQLitePutResolver(),
                new NoteStorIOSQLiteGetResolver(),
                new NoteStorIOSQLiteDeleteResolver());
    }
}
