/*
 * Pairs the intro screen's view callbacks with the single restore-notes action its presenter
 * handles.
 */
package com.solraren.minimalwriter.ui.intro;

interface Contract {

    interface View {

        void onNotesRestoredSuccessfully();

        void onError(Throwable throwable);
    }

    interface UserActionsListener {

        void restoreNotes();
    }
}
