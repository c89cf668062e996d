/*
 * An update task that saves a fixed change-log note. Its constructor injects the DataManager
 * through a Dagger component built on the application component, so the context passed in must be
 * the App object. doOnUpdate builds the note, saves it on an IO thread, and observes the result on
 * the main thread, where every outcome is ignored.
 */
package com.solraren.minimalwriter.update.task;

import android.content.Context;

import com.solraren.minimalwriter.App;
import com.solraren.minimalwriter.data.DataManager;
import com.solraren.minimalwriter.data.model.Note;
import com.solraren.minimalwriter.di.component.DaggerUpdateComponent;
import com.solraren.minimalwriter.di.component.UpdateComponent;
import com.solraren.minimalwriter.update.UpdateManager;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class InsertChangeLog implements UpdateManager.Task {

    /**
     * The same id is used each time this task runs.
     */
    private static final String UPDATE_NOTE_ID = "update_note";

    @Inject protected DataManager mDataManager;

    public InsertChangeLog(Context context) {
        injectDataManager(context);
    }

    @Override
    public void doOnUpdate() {
        // Save an explanation of what has changed in the app as a note.
        String changeLog =
                "- Fixed the 'Quick Compose' notification issue on Android N and higher\n\n" +
                "- Fixed the 'Submit Feedback' feature in the settings screen\n\n" +
                "#bugfixes #quickcompose #feedback";
        // One timestamp is taken so the created and modified times match exactly.
        long time = System.currentTimeMillis();
        Note note = Note.newBuilder()
                .id(UPDATE_NOTE_ID)
                .title("What's new in v. 1.1.5")
                .content(changeLog)
                .createdTimestamp(time)
                .modifiedTimestamp(time)
                .build();
        // The save is asynchronous, so doOnUpdate returns before the note is written and
        // UpdateManager stores the new version code whether or not the save succeeds.
        mDataManager.saveNote(note)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mSaveNoteObserver);
    }


    //-- Dependency Injection

    private void injectDataManager(Context context) {
        createUpdateComponent(context).inject(this);
    }

    private UpdateComponent createUpdateComponent(Context context) {
        // Throws ClassCastException for any context that is not the App instance, such as an
        // activity.
        App app = (App) context;
        return DaggerUpdateComponent.builder()
                .applicationComponent(app.getApplicationComponent())
                .build();
    }


    //-- Observers

    private Observer<Boolean> mSaveNoteObserver = new Observer<Boolean>() {

        @Override public void onNext(Boolean aBoolean) {}

        @Override public void onCompleted() {}

        @Override public void onError(Throwable e) {}
    };

}
