package com.solraren.minimalwriter.data.local.util;

public final class DatabaseContract {

    //Can't instantiate DatabaseContract class, it's just a _contract_ to specify tables, columns and etc...
    private DatabaseContract() { }

    public static final class NotesTable {
        public static final String NAME = "notes";

        public static final String COLUMN_ID = "id";
        public static final String COLUMN_TITLE = "title";
        public static final String COLUMN_CONTENT = "content";
        public static final String COLUMN_TIMESTAMP_CREATED = "timestamp_created";
        public static final String COLUMN_TIMESTAMP_MODIFIED = "timestamp_modified";
    }
}
