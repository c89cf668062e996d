/*
 * Saves and deletes notes through the data manager on the io scheduler and delivers results on the
 * main thread to shared observers, which forward them to the view when one is attached. A one-way
 * flag ties the two together: once deleteNote() runs, every later saveNote() on this presenter is
 * ignored. Errors from either operation never reach the view.
 */
package com.solraren.minimalwriter.ui.note;

import com.solraren.minimalwriter.data.DataManager;
import com.solraren.minimalwriter.data.model.Note;
import com.solraren.minimalwriter.mvp.presenter.Presenter;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class NotePresenter extends Presenter<Contract.View>
        implements Contract.UserActionsListener {

    /**
     * Starts true and is only ever set to false, by deleteNote(); nothing turns saving back on for
     * this presenter.
     */
    private boolean mSaveNoteActive = true;
    private Observer<Note> mDeleteNoteObserver = new Observer<Note>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(Note note) {
            if(getView() != null) {
                getView().onNoteDeleted(note);
            }
        }
    };
    private Observer<Boolean> mSaveNoteObserver = new Observer<Boolean>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(Boolean aBoolean) {
            if(getView() != null) {
                getView().onNoteSaved();
            }
        }
    };

    @Inject
    public NotePresenter(DataManager dataManager) {
        super(dataManager);
    }

    @Override
    public void saveNote(Note note) {
        if(mSaveNoteActive) {
            getDataManager().saveNote(note)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mSaveNoteObserver);
        }
    }

    /**
     * The flag is cleared before the delete is subscribed, so the save fired by the fragment's
     * later pause is skipped. The Boolean result is mapped to the passed-in note, so the view gets
     * that note whether the result is true or false.
     */
    @Override
    public void deleteNote(Note note) {
        // set save note active to false
        mSaveNoteActive = false;
        // delete note
        getDataManager().deleteNote(note)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(aBoolean -> note)
                .subscribe(mDeleteNoteObserver);
    }
}
