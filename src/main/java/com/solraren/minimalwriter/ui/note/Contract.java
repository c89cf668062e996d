/*
 * Declares the note screen's save and delete actions and the callbacks its presenter sends back;
 * deletion passes the deleted note.
 */
package com.solraren.minimalwriter.ui.note;

import com.solraren.minimalwriter.data.model.Note;

interface Contract {

    interface View {

        void onNoteSaved();

        void onNoteDeleted(Note note);
    }

    interface UserActionsListener {
        void saveNote(Note note);

        void deleteNote(Note note);
    }
}
