/*
 * Loads all notes once and filters them by a text query for the front page. onCreate starts the
 * load on the io scheduler, with results on the main thread. The observer stores the list, shows it
 * and then reapplies a pending query. onBindView replays the stored list to a newly attached view,
 * or shows progress while loading continues. The subscription is cancelled in onDestroy.
 */
package com.solraren.minimalwriter.ui.frontpage;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.solraren.minimalwriter.data.DataManager;
import com.solraren.minimalwriter.data.model.Note;
import com.solraren.minimalwriter.mvp.presenter.Presenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class FrontpagePresenter extends Presenter<Contract.View>
    implements Contract.UserActionsListener {

  /**
   * Holds the active query, or null when no filter applies; an empty query is stored as null.
   */
  private String mQuery;
  /**
   * Stays null until the first load emits; onBindView and filterNotes use this to tell whether
   * notes have arrived.
   */
  private List<Note> mNotes;
  private Subscription mSubscription;

  @Inject
  public FrontpagePresenter(DataManager dataManager) {
    super(dataManager);
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    loadNotes();
  }

  @Override protected void onBindView(Contract.View view) {
    if (mNotes != null) {
      view.onNotesAvailable(mNotes);
    } else {
      view.setProgressBarVisibility(true);
    }
  }

  @Override protected void onDestroy() {
    if (mSubscription != null) {
      mSubscription.unsubscribe();
    }
  }

  @Override public void filterNotes(@Nullable String query) {
    mQuery = query;
    if (mQuery != null) {
      // An empty query clears mQuery but still runs the loop below; because every string contains
      // "", every note passes.
      if (query.length() == 0) {
        mQuery = null;
      }
      String lowerCaseQuery = query.toLowerCase();
      final List<Note> filteredNotes = new ArrayList<>();
      // Notes may not be loaded yet; the query is reapplied once they arrive.
      if (mNotes != null) {
        for (Note note : mNotes) {
          final String title = note.getTitle().toLowerCase();
          final String content = note.getContent().toLowerCase();
          // Matching is a case-insensitive substring test: the query "Milk" matches the title "Buy
          // milk" because both are lowercased first.
          if (title.contains(lowerCaseQuery) || content.contains(lowerCaseQuery)) {
            filteredNotes.add(note);
          }
        }
      }
      if (getView() != null) {
        getView().onFilteredNotesAvailable(filteredNotes);
      }
    } else {
      // Before the notes arrive there is no list to restore; onNext shows it unfiltered.
      if (getView() != null && mNotes != null) {
        getView().onFilteredNotesAvailable(mNotes);
      }
    }
  }

  private void loadNotes() {
    mSubscription = getDataManager().loadNotes()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(mLoadNotesObserver);
  }

  private Observer<List<Note>> mLoadNotesObserver = new Observer<List<Note>>() {
    @Override public void onCompleted() {

    }

    // On a load failure the progress bar is hidden and no list is delivered.
    @Override public void onError(Throwable e) {
      if (getView() != null) {
        getView().setProgressBarVisibility(false);
      }
    }

    @Override public void onNext(List<Note> notes) {
      mNotes = notes;
      Contract.View view = getView();
      if (view != null) {
        view.setProgressBarVisibility(false);
        view.onNotesAvailable(notes);
      }
      // A query typed before the load finished is applied now, and filterNotes narrows the shown
      // list to it.
      if (mQuery != null) {
        filterNotes(mQuery);
      }
    }
  };
}
