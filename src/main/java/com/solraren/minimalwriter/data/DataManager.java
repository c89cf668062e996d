/*
 * Routes note operations to a local database helper and a file backup helper, returning RxJava
 * observables. saveNote and deleteNote go to the database first and then, through flatMap, to the
 * backup, so the value they emit is the backup's result. Loads use only the database, and
 * restoreNotes reads every backup file and hands the list to the database.
 */
package com.solraren.minimalwriter.data;

import android.support.annotation.NonNull;

import com.solraren.minimalwriter.data.backup.BackupHelper;
import com.solraren.minimalwriter.data.local.DatabaseHelper;
import com.solraren.minimalwriter.data.model.Note;

import java.util.List;

import rx.Observable;

public class DataManager {

    private final DatabaseHelper mDatabaseHelper;
    private final BackupHelper mBackupHelper;

    public DataManager(DatabaseHelper databaseHelper, BackupHelper backupHelper) {
        mDatabaseHelper = databaseHelper;
        mBackupHelper = backupHelper;
    }

    @Deprecated
    public Observable<Boolean> userHasBackedUpNotes() {
        return mBackupHelper.userHasBackedUpNotes();
    }

    public Observable<Boolean> restoreNotes() {
        // The backup's note list is passed whole to putNotes, so the Boolean that putNotes emits
        // is the restore result.
        return mBackupHelper.getNotes().flatMap(mDatabaseHelper::putNotes);
    }

    public Observable<Boolean> saveNote(@NonNull Note note) {
        // The database's emitted value is ignored; a database error ends the stream before any
        // backup file is written.
        return mDatabaseHelper.putNote(note).flatMap(aBoolean -> mBackupHelper.putNote(note));
    }

    public Observable<Boolean> saveNoteWithoutBackup(@NonNull Note note) {
        return mDatabaseHelper.putNote(note);
    }

    @Deprecated
    public Observable<Boolean> updateNote(@NonNull Note note) {
        return mDatabaseHelper.updateNote(note);
    }

    public Observable<Note> loadNote(@NonNull String id) {
        return mDatabaseHelper.getNote(id);
    }

    public Observable<List<Note>> loadNotes() {
        return mDatabaseHelper.getNotes();
    }

    public Observable<Boolean> deleteNote(@NonNull Note note) {
        return mDatabaseHelper.deleteNote(note).flatMap(aBoolean -> mBackupHelper.deleteNote(note));
    }
}
