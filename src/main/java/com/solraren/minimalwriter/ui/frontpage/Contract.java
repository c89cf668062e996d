/*
 * Defines how the front page and its presenter talk: the view shows progress, the full note list
 * or a filtered list, and the user action is filtering by a query.
 */
package com.solraren.minimalwriter.ui.frontpage;

import com.solraren.minimalwriter.data.model.Note;

import java.util.List;

interface Contract {

  interface View {
    void setProgressBarVisibility(boolean isVisible);

    void onNotesAvailable(List<Note> notes);

    void onFilteredNotesAvailable(List<Note> filteredNotes);
  }

  interface UserActionsListener {
    void filterNotes(String query);
  }
}
