/*
 * Defines how the notification create-note screen and its presenter talk: the view asks to create
 * a note by title, and the presenter answers with a new or existing note.
 */
package com.solraren.minimalwriter.ui.createnote.notification;

import android.support.annotation.NonNull;

import com.solraren.minimalwriter.data.model.Note;

interface Contract {

  interface View {
    void onNoteCreated(@NonNull Note note);

    void onNoteExists(@NonNull Note note);
  }

  interface UserActionsListener {
    void createNote(@NonNull String title);
  }
}
