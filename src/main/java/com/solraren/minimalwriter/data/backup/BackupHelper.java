/*
 * Stores each note as one JSON object in its own file on external storage, in the BACKUP_FOLDER
 * folder, with the note's id as the file name. Writes and deletes report failure as an emitted
 * false instead of an error, and reading collects whichever files parse into notes. Each
 * observable is built with Observable.just, so the file work runs when the method is called, not
 * on subscription.
 */
package com.solraren.minimalwriter.data.backup;

import android.os.Environment;
import android.support.annotation.NonNull;

import com.solraren.minimalwriter.data.model.Note;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class BackupHelper {

    private static final String BACKUP_FOLDER = "MinimalWriter";

    /**
     * Key names shared by mapNoteToJson and mapJsonToNote; changing one stops existing backups
     * from being read.
     */
    private static final String NOTE_ID = "id";
    private static final String NOTE_TITLE = "title";
    private static final String NOTE_CONTENT = "content";
    private static final String NOTE_CREATED_TIMESTAMP = "createdTimestamp";
    private static final String NOTE_MODIFIED_TIMESTAMP = "modifiedTimestamp";

    @Deprecated
    public Observable<Boolean> userHasBackedUpNotes() {
        File minimalWriterFolder = new File(Environment.getExternalStorageDirectory(), BACKUP_FOLDER);
        return Observable.just(minimalWriterFolder.exists());
    }

    public Observable<Boolean> putNote(@NonNull Note note) {
        File minimalWriterFolder = new File(Environment.getExternalStorageDirectory(), BACKUP_FOLDER);

        // The mkdir result is not checked; canWrite below decides whether the write goes ahead.
        if (!minimalWriterFolder.exists()) {
            minimalWriterFolder.mkdir();
        }

        Observable<Boolean> result;
        if (minimalWriterFolder.canWrite()) {
            File backupFile = new File(minimalWriterFolder, note.getId());
            // FileWriter replaces any existing file, so saving a note again overwrites its backup,
            // for example id "abc" always maps to MinimalWriter/abc.
            try (FileWriter writer = new FileWriter(backupFile)) {
                writer.write(mapNoteToJson(note).toString());

                writer.flush();

                result = Observable.just(true);
            } catch (IOException | JSONException e) {
                result = Observable.just(false);
            }
        } else {
            result = Observable.just(false);
        }
        return result;
    }

    public Observable<Boolean> deleteNote(@NonNull Note note) {
        File minimalWriterFolder = new File(Environment.getExternalStorageDirectory(), BACKUP_FOLDER);

        if (!minimalWriterFolder.exists()) {
            minimalWriterFolder.mkdir();
        }

        Observable<Boolean> result;
        if (minimalWriterFolder.canWrite()) {
            File backupFile = new File(minimalWriterFolder, note.getId());
            // delete returns false when no file exists for the id, so deleting a note that was
            // never backed up emits false.
            boolean isDeleted = backupFile.delete();

            result = Observable.just(isDeleted);
        } else {
            result = Observable.just(false);
        }
        return result;
    }

    public Observable<List<Note>> getNotes() {
        File minimalWriterFolder = new File(Environment.getExternalStorageDirectory(), BACKUP_FOLDER);

        if (!minimalWriterFolder.exists()) {
            minimalWriterFolder.mkdir();
        }

        Observable<List<Note>> result;
        List<Note> noteList = new ArrayList<>();
        // listFiles returns null if the path is not a directory or an I/O error occurs, which
        // leaves the list empty.
        File[] backedUpNotes = minimalWriterFolder.listFiles();
        if (backedUpNotes != null) {
            for (File f : backedUpNotes) {
                // Only the first line is read, matching the single line that putNote writes.
                try (FileReader in = new FileReader(f);
                     BufferedReader reader = new BufferedReader(in)) {
                    String line = reader.readLine();
                    // An empty file has no line and holds no note
                    if (line != null) {
                        noteList.add(mapJsonToNote(line));
                    }
                } catch (IOException | JSONException e) {
                    // A file that can't be read or parsed is skipped, so the emitted list can hold
                    // fewer notes than there are files.
                    e.printStackTrace();
                }
            }
        }
        result = Observable.just(noteList);

        return result;
    }

    private JSONObject mapNoteToJson(@NonNull Note note) throws JSONException {
        JSONObject json = new JSONObject();
        json.put(NOTE_ID, note.getId());
        json.put(NOTE_TITLE, note.getTitle());
        json.put(NOTE_CONTENT, note.getContent());
        json.put(NOTE_CREATED_TIMESTAMP, note.getCreatedTimestamp());
        json.put(NOTE_MODIFIED_TIMESTAMP, note.getModifiedTimestamp());

        return json;
    }

    /**
     * getString and getLong throw JSONException when a key is missing or its value can't be
     * converted, which getNotes catches.
     */
    private Note mapJsonToNote(@NonNull String toString) throws JSONException {
        JSONObject json = new JSONObject(toString);
        return Note.newBuilder()
                .id(json.getString(NOTE_ID))
                .title(json.getString(NOTE_TITLE))
                .content(json.getString(NOTE_CONTENT))
                .createdTimestamp(json.getLong(NOTE_CREATED_TIMESTAMP))
                .modifiedTimestamp(json.getLong(NOTE_MODIFIED_TIMESTAMP))
                .build();
    }

}
