/*
 * Contract between the create-note screen and its presenter: the presenter takes a title, and the
 * view hears back with either an existing note of that title or a newly built one.
 */
package com.solraren.minimalwriter.ui.createnote;

import android.support.annotation.NonNull;

import com.solraren.minimalwriter.data.model.Note;

interface Contract {

  interface UserActionsListener {

    void createNote(@NonNull String title);
  }

  interface View {

    void onNoteExists(@NonNull Note note);

    void onNoteCreated(@NonNull Note note);
  }
}
