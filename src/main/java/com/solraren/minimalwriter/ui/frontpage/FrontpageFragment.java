/*
 * Shows the front-page list of notes with a toolbar search and a settings menu item. onCreateView
 * binds the views, sets up the toolbar, sets up a RecyclerView backed by a NotesAdapter, and
 * returns the root view. The presenter pushes the full list through onNotesAvailable and filtered
 * lists through onFilteredNotesAvailable. Search text changes go back to the presenter's
 * filterNotes. Tapping a note replaces this fragment with a NoteFragment for that note.
 */
package com.solraren.minimalwriter.ui.frontpage;

import android.os.Bundle;
import android.support.annotation.MenuRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solraren.minimalwriter.R;
import com.solraren.minimalwriter.data.model.Note;
import com.solraren.minimalwriter.di.component.ViewComponent;
import com.solraren.minimalwriter.ui.base.BaseFragment;
import com.solraren.minimalwriter.ui.frontpage.util.NotesAdapter;
import com.solraren.minimalwriter.ui.note.NoteFragment;
import com.solraren.minimalwriter.ui.settings.SettingsActivity;

import java.util.List;

public class FrontpageFragment extends BaseFragment<FrontpagePresenter>
    implements Contract.View {

  @Bind(R.id.toolbar) protected Toolbar mToolbar;
  @Bind(R.id.recyclerView) protected RecyclerView mRecyclerView;
  @Bind(R.id.progressBar) protected ProgressBar mProgressBar;

  private NotesAdapter mNotesAdapter;

  public static FrontpageFragment newInstance() {
    return new FrontpageFragment();
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_frontpage, container, false);
    ButterKnife.bind(this, rootView);

    // Asks the base class to show the floating action button while this screen is displayed.
    setFloatingActionButtonVisibility(true);
    setupToolbar(mToolbar, getString(R.string.app_name), R.menu.frontpage, mOnMenuItemClickListener);
    setupRecyclerView();

    return rootView;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Clears the bound view fields so they do not outlive the destroyed view; the next
    // onCreateView binds them again.
    ButterKnife.unbind(this);
  }

  @Override protected void setupToolbar(@NonNull Toolbar toolbar, String title,
                                        @MenuRes int menuId,
                                        Toolbar.OnMenuItemClickListener onMenuItemClickListener) {
    super.setupToolbar(toolbar, title, menuId, onMenuItemClickListener);

    // Finds the search item in the toolbar menu only after the base setup has received
    // R.menu.frontpage.
    final MenuItem searchItem = toolbar.getMenu()
        .findItem(R.id.action_search);
    final SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
    searchView.setQueryHint(getString(R.string.search_hint));
    // When the query field loses focus the search item collapses, and the null query restores the
    // unfiltered list.
    searchView.setOnQueryTextFocusChangeListener((view, hasFocus) -> {
      if (!hasFocus) {
        searchItem.collapseActionView();
        getPresenter().filterNotes(null);
      }
    });
    // Every text change reaches the presenter through mOnQueryTextListener.
    searchView.setOnQueryTextListener(mOnQueryTextListener);
  }

  @Override protected void injectPresenter(ViewComponent viewComponent) {
    viewComponent.inject(this);
  }

  @Override public void setProgressBarVisibility(boolean isVisible) {
    mProgressBar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
  }

  @Override public void onNotesAvailable(List<Note> notes) {
    // The list is made visible only if it was GONE; no other method in this fragment changes its
    // visibility.
    if (mRecyclerView.getVisibility() == View.GONE) {
      mRecyclerView.setVisibility(View.VISIBLE);
    }
    // Replaces the whole data set, while onFilteredNotesAvailable animates from the current items
    // to the filtered ones.
    mNotesAdapter.replaceDataSet(notes);
    // Both list updates scroll back to the top, so the first item is visible after the data
    // changes.
    mRecyclerView.scrollToPosition(0);
  }

  @Override public void onFilteredNotesAvailable(List<Note> filteredNotes) {
    mNotesAdapter.animateItems(filteredNotes);
    mRecyclerView.scrollToPosition(0);
  }

  /**
   * Setup recycler view.
   */
  private void setupRecyclerView() {
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    mNotesAdapter = new NotesAdapter();
    // Clicking a note replaces this fragment with a NoteFragment built from that note.
    mNotesAdapter.setOnItemClickListener(note -> replaceFragment(NoteFragment.newInstance(note)));
    mRecyclerView.setAdapter(mNotesAdapter);
  }

  /**
   * Only action_settings is handled, by opening SettingsActivity; any other id returns false so
   * other handlers can take it.
   */
  private Toolbar.OnMenuItemClickListener mOnMenuItemClickListener = item -> {
    boolean handled;
    switch (item.getItemId()) {
      case R.id.action_settings:
        startActivity(SettingsActivity.buildIntent(getActivity()));
        handled = true;
        break;
      default:
        handled = false;
    }
    return handled;
  };

  private SearchView.OnQueryTextListener mOnQueryTextListener =
      new SearchView.OnQueryTextListener() {
        @Override public boolean onQueryTextSubmit(String query) {
          // Returning false adds nothing on submit and lets the SearchView run its default submit
          // handling.
          return false;
        }

        @Override public boolean onQueryTextChange(String newText) {
          getPresenter().filterNotes(newText);
          // Filters on every change, including when the text becomes empty, and returns true to
          // mark the change as handled.
          return true;
        }
      };
}
