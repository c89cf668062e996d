/*
 * Checks whether a note with the given title already exists, and builds a new note if it does not.
 * createNote caches the title and loads a note by that title on the io scheduler, with results on
 * the main thread. The observer then either returns the existing note to the view or builds a
 * fresh note from the cached title.
 */
package com.solraren.minimalwriter.ui.createnote.notification;

import android.support.annotation.NonNull;

import com.solraren.minimalwriter.data.DataManager;
import com.solraren.minimalwriter.data.model.Note;
import com.solraren.minimalwriter.mvp.presenter.Presenter;
import com.solraren.minimalwriter.util.StringUtils;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class CreateNotePresenter extends Presenter<Contract.View>
    implements Contract.UserActionsListener {

  private String mTitle;

  @Inject
  public CreateNotePresenter(DataManager dataManager) {
    super(dataManager);
  }

  /**
   * The title is cached first because the observer only receives the loaded note, not the title it
   * was asked for. A second call made before the first answer arrives overwrites the cached title.
   */
  @Override public void createNote(@NonNull String title) {
    cacheTitle(title);
    getDataManager().loadNote(title)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(mLoadNoteObserver);
  }

  /**
   * Each note gets a random id from StringUtils and the current wall-clock time in milliseconds as
   * its creation time.
   */
  private Note buildNote(String title) {
    return Note.newBuilder()
        .id(StringUtils.generateRandomString())
        .title(title)
        .createdTimestamp(System.currentTimeMillis())
        .build();
  }

  private void cacheTitle(String title) {
    mTitle = title;
  }

  private String getCachedTitle() {
    return mTitle;
  }

  private Observer<Note> mLoadNoteObserver = new Observer<Note>() {
    @Override public void onCompleted() {
    }

    @Override public void onError(Throwable e) {
    }

    @Override public void onNext(Note note) {
      // A null note means nothing with that title was found. If no view is attached, the result is
      // dropped.
      if (getView() != null) {
        if (note == null) {
          getView().onNoteCreated(buildNote(getCachedTitle()));
        } else {
          getView().onNoteExists(note);
        }
      }
    }
  };
}
