/*
 * Dependent Dagger component in the PerView scope. It draws DataManager from ApplicationComponent
 * and injects the intro and note-creation activities, the front page and note fragments, and the
 * note-creation dialog.
 */
package com.solraren.minimalwriter.di.component;

import com.solraren.minimalwriter.di.scope.PerView;
import com.solraren.minimalwriter.ui.createnote.CreateNoteDialog;
import com.solraren.minimalwriter.ui.createnote.notification.CreateNoteActivity;
import com.solraren.minimalwriter.ui.frontpage.FrontpageFragment;
import com.solraren.minimalwriter.ui.intro.IntroActivity;
import com.solraren.minimalwriter.ui.note.NoteFragment;

import dagger.Component;

@PerView
@Component(
        dependencies = {
                ApplicationComponent.class
        }
)
public interface ViewComponent {
    // Overloads are chosen by the declared parameter type, so callers must pass the concrete
    // screen type.
    void inject(IntroActivity activity);
    void inject(CreateNoteActivity activity);
    void inject(FrontpageFragment fragment);
    void inject(NoteFragment fragment);
    void inject(CreateNoteDialog fragment);
}
