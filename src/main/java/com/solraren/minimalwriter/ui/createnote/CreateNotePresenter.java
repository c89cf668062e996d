/*
 * Answers a title request by caching the title, then loading any note with that title on an IO
 * thread and delivering the result on the main thread. If no note comes back, a new note is built
 * from the cached title with a random id and the current time, then reported as created. Otherwise
 * the found note is reported as existing. Results are dropped if the view is gone by then.
 */
package com.solraren.minimalwriter.ui.createnote;

import android.support.annotation.NonNull;

import com.solraren.minimalwriter.data.DataManager;
import com.solraren.minimalwriter.data.model.Note;
import com.solraren.minimalwriter.mvp.presenter.Presenter;
import com.solraren.minimalwriter.util.StringUtils;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class CreateNotePresenter extends Presenter<Contract.View> implements Contract.UserActionsListener {

  /**
   * Hold the most recently requested title of a note in memory
   */
  private String mTitle;

  /**
   * onError and onCompleted are empty, so a failed load produces no callback to the view.
   */
  private Observer<Note> mLoadNoteObserver = new Observer<Note>() {

    @Override
    public void onNext(Note note) {
      // The load is asynchronous and the view may have detached before it finishes.
      if (getView() == null) {
        return;
      }

      // Check to see if a note exists
      if (note == null) {
        // No entries, begin creating a new note
        getView().onNoteCreated(buildNote(getCachedTitle()));
      } else {
        // Note with title exists, inform caller
        getView().onNoteExists(note);
      }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onCompleted() {

    }
  };

  @Inject
  public CreateNotePresenter(DataManager dataManager) {
    super(dataManager);
  }

  @Override
  public void createNote(@NonNull String title) {
    // Store title of note
    cacheTitle(title);

    getDataManager().loadNote(title)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(mLoadNoteObserver);
  }

  private Note buildNote(String title) {
    return Note.newBuilder()
        .id(StringUtils.generateRandomString())
        .title(title)
        .createdTimestamp(System.currentTimeMillis())
        .build();
  }

  /**
   * The new note uses this cached value, not the argument of the call that started the load. If
   * createNote runs twice before the first load finishes, both results are built with the later
   * title.
   */
  private void cacheTitle(String title) {
    mTitle = title;
  }

  private String getCachedTitle() {
    return mTitle;
  }
}
