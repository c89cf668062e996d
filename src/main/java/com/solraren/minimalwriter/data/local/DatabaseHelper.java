/*
 * Wraps a StorIOSQLite instance so notes can be saved, read and deleted as RxJava Observables.
 * Writes and deletes are reduced to a Boolean, and reads run a Query against the notes table. The
 * instance passed in must already know how to map Note.
 */
package com.solraren.minimalwriter.data.local;

import android.support.annotation.NonNull;

import com.pushtorefresh.storio.sqlite.StorIOSQLite;
import com.pushtorefresh.storio.sqlite.queries.Query;
import com.solraren.minimalwriter.data.local.util.DatabaseContract.NotesTable;
import com.solraren.minimalwriter.data.model.Note;

import java.util.List;

import rx.Observable;

import static com.solraren.minimalwriter.data.local.util.DatabaseContract.NotesTable.COLUMN_TIMESTAMP_MODIFIED;
import static com.solraren.minimalwriter.data.local.util.DatabaseContract.NotesTable.COLUMN_TITLE;

public class DatabaseHelper {

    private final StorIOSQLite mStorIOSQLite;

    public DatabaseHelper(StorIOSQLite storIOSQLite) {
        this.mStorIOSQLite = storIOSQLite;
    }

    /**
     * True only when the put inserted a new row; updating an existing note with the same id gives
     * false.
     */
    public Observable<Boolean> putNote(@NonNull final Note note) {
        //noinspection ConstantConditions
        return mStorIOSQLite.put()
                .object(note)
                .prepare()
                .asRxObservable()
                .map(putResult -> putResult.wasInserted());
    }

    /**
     * True only if every note was inserted: with 3 notes where one replaced an existing row,
     * numberOfInserts is 2 and the result is false.
     */
    public Observable<Boolean> putNotes(List<Note> notes) {
        //noinspection ConstantConditions
        return mStorIOSQLite.put()
                .objects(notes)
                .prepare()
                .asRxObservable()
                .map(notePutResults -> (notePutResults.numberOfInserts() == notes.size()));
    }

    /**
     * Same put as putNote, but it reports whether an existing row was updated.
     */
    @Deprecated //Use putNote instead
    public Observable<Boolean> updateNote(@NonNull final Note note) {
        //noinspection ConstantConditions
        return mStorIOSQLite.put()
                .object(note)
                .prepare()
                .asRxObservable()
                .map(putResult -> putResult.wasUpdated());
    }

    /**
     * take(1) completes the stream after the first emitted result.
     */
    public Observable<Note> getNote(@NonNull final String title) {
        return mStorIOSQLite.get()
                .object(Note.class)
                .withQuery(buildGetNoteWithTitleQuery(title))
                .prepare()
                .asRxObservable()
                .take(1);
    }

    public Observable<List<Note>> getNotes() {
        return mStorIOSQLite.get()
                .listOfObjects(Note.class)
                .withQuery(buildGetNotesQuery())
                .prepare()
                .asRxObservable();
    }

    /**
     * True when at least one row with the note's id was deleted.
     */
    public Observable<Boolean> deleteNote(@NonNull Note note) {
        return mStorIOSQLite.delete()
                .object(note)
                .prepare()
                .asRxObservable()
                .map(deleteResult -> deleteResult.numberOfRowsDeleted() > 0);
    }

    /**
     * Most recently modified notes come first.
     */
    private Query buildGetNotesQuery() {
        return Query.builder()
                .table(NotesTable.NAME)
                .orderBy(COLUMN_TIMESTAMP_MODIFIED + " DESC")
                .build();
    }

    private Query buildGetNoteWithTitleQuery(@NonNull String title) {
        return Query.builder()
                .table(NotesTable.NAME)
                .where("LOWER (" + COLUMN_TITLE + ")" + " = ?") //case-insensitive title match
                .whereArgs(title.trim().toLowerCase())
                .build();
    }
}
