/*
 * Builds the app-wide object graph from a Context. The Context yields a DatabaseOpenHelper, which
 * backs a StorIO SQLite instance that has a Note mapping. DatabaseHelper wraps that instance, and
 * DataManager combines the DatabaseHelper with a BackupHelper. Every provider is @Singleton, so
 * within the singleton ApplicationComponent each object is built once and shared.
 */
package com.solraren.minimalwriter.di.module;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import com.pushtorefresh.storio.sqlite.SQLiteTypeMapping;
import com.pushtorefresh.storio.sqlite.StorIOSQLite;
import com.pushtorefresh.storio.sqlite.impl.DefaultStorIOSQLite;
import com.solraren.minimalwriter.data.DataManager;
import com.solraren.minimalwriter.data.backup.BackupHelper;
import com.solraren.minimalwriter.data.local.DatabaseHelper;
import com.solraren.minimalwriter.data.local.util.DatabaseOpenHelper;
import com.solraren.minimalwriter.data.model.Note;
import com.solraren.minimalwriter.data.model.NoteStorIOSQLiteDeleteResolver;
import com.solraren.minimalwriter.data.model.NoteStorIOSQLiteGetResolver;
import com.solraren.minimalwriter.data.model.NoteStorIOSQLitePutResolver;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class ApplicationModule {
    /**
     * Returned as-is by provideContext and held for as long as the module lives.
     */
    private Context mContext;

    public ApplicationModule(Context context) {
        mContext = context;
    }

    @Provides @Singleton public Context provideContext() {
        return mContext;
    }

    /**
     * Receives the Context binding above, so the open helper uses whatever Context the module was
     * constructed with.
     */
    @Provides @Singleton public SQLiteOpenHelper provideSQLiteOpenHelper(Context context) {
        return new DatabaseOpenHelper(context);
    }

    /**
     * The Note type mapping must be registered here so StorIO can put, get and delete Note objects
     * through this instance.
     */
    @Provides @Singleton public StorIOSQLite provideStorIOSQLite(SQLiteOpenHelper sqLiteOpenHelper) {
        return DefaultStorIOSQLite.builder()
                .sqliteOpenHelper(sqLiteOpenHelper)
                .addTypeMapping(Note.class, buildNoteSQLiteTypeMapping())
                .build();
    }

    @Provides @Singleton public DatabaseHelper provideDatabaseHelper(StorIOSQLite storIOSQLite) {
        return new DatabaseHelper(storIOSQLite);
    }

    @Provides @Singleton public BackupHelper provideBackupHelper() {
        return new BackupHelper();
    }

    /**
     * DataManager is the last step of the chain; it pulls in the StorIO-backed DatabaseHelper and
     * the BackupHelper.
     */
    @Provides @Singleton public DataManager provideDataManager(DatabaseHelper databaseHelper, BackupHelper backupHelper) {
        return new DataManager(databaseHelper, backupHelper);
    }

    /**
     * Combines the three Note resolvers into one mapping; it is called once for each StorIOSQLite
     * provision.
     */
    private SQLiteTypeMapping<Note> buildNoteSQLiteTypeMapping() {
        return SQLiteTypeMapping.<Note>builder()
                .putResolver(new NoteStorIOSQLitePutResolver())
                .getResolver(new NoteStorIOSQLiteGetResolver())
                .deleteResolver(new NoteStorIOSQLiteDeleteResolver())
                .build();
    }
}
