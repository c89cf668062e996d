/*
 * Hosts the front page and note screens in container_main and reacts to the note dialog, to note
 * deletion and to the floating button. On a first run, onCreate sends the user to the intro and
 * stops. Otherwise it runs pending update tasks and inflates the layout. On a fresh start it also
 * adds the front page and opens any note passed in the launch intent. Creating a note goes from
 * the floating button to CreateNoteDialog, then to onNoteCreated or onNoteExists.
 */
package com.solraren.minimalwriter.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;

import butterknife.Bind;
import butterknife.OnClick;

import com.solraren.minimalwriter.R;
import com.solraren.minimalwriter.analytics.Analytics;
import com.solraren.minimalwriter.data.model.Note;
import com.solraren.minimalwriter.ui.base.BaseActivity;
import com.solraren.minimalwriter.ui.createnote.CreateNoteDialog;
import com.solraren.minimalwriter.ui.frontpage.FrontpageFragment;
import com.solraren.minimalwriter.ui.intro.IntroActivity;
import com.solraren.minimalwriter.ui.main.util.FloatingActionButtonListener;
import com.solraren.minimalwriter.ui.note.NoteFragment;
import com.solraren.minimalwriter.update.UpdateManager;

public class MainActivity extends BaseActivity implements FloatingActionButtonListener,
    CreateNoteDialog.CreateNoteListener, NoteFragment.OnNoteDeletedListener {

  @Bind(R.id.floatingActionButton) protected FloatingActionButton mFloatingActionButton;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The intro restores the notes on the first run
    if (PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
        .getBoolean(getString(R.string.key_is_first_time), true)) {
      // The flag defaults to true, so with no saved value the intro runs. The return skips
      // setContentView, so the button field is never bound on this path.
      startActivity(IntroActivity.buildIntent(this));
      finish();
      return;
    }
    // Runs the update tasks once after the app is updated
    UpdateManager.initialize(getApplicationContext()).executeTasks();

    setContentView(R.layout.activity_main);

    // On recreation the fragment manager restores its fragments, so adding the front page again
    // would stack a second copy. The intent note is also opened only on a fresh start, so rotating
    // the screen does not open it again.
    if (savedInstanceState == null) {
      getSupportFragmentManager().beginTransaction()
          .add(R.id.container_main, FrontpageFragment.newInstance())
          .commit();
      // A note created from the quick-compose notification opens at once
      Note note = getIntent().getParcelableExtra(getString(R.string.key_extra_note));
      if (note != null) {
        // replaceFragment puts the front page on the back stack, so Back from the note returns to
        // it.
        replaceFragment(NoteFragment.newInstance(note));
      }
    }
  }

  @Override public void setFloatingActionButtonVisibility(boolean visible) {
    if (visible) {
      mFloatingActionButton.show();
    } else {
      mFloatingActionButton.hide();
    }
  }

  /**
   * Closes the dialog and only reports the clash; no note screen opens.
   */
  @Override public void onNoteExists(CreateNoteDialog dialog, @NonNull Note note) {
    dialog.dismiss();
    Snackbar.make(findViewById(R.id.container_main), getString(R.string.error_note_exists),
        Snackbar.LENGTH_LONG).show();
  }

  @Override public void onNoteCreated(CreateNoteDialog dialog, @NonNull Note note) {
    dialog.dismiss();
    // Unlike onNoteExists, this opens the new note, with the front page left on the back stack.
    replaceFragment(NoteFragment.newInstance(note));
  }

  @Override public void onNoteDeleted(Note note) {
    Snackbar.make(findViewById(R.id.container_main), getString(R.string.message_note_deleted),
        Snackbar.LENGTH_LONG).show();
  }

  @OnClick(R.id.floatingActionButton) protected void onClick() {
    // Logs the tap, then shows the dialog with no tag. MainActivity is a CreateNoteListener, and
    // its onNoteCreated and onNoteExists methods above handle each outcome.
    Analytics.getInstance().sendEvent(Analytics.EVENT_CATEGORY_CLICK, "Create Note");
    CreateNoteDialog.newInstance().show(getSupportFragmentManager(), null);
  }

  public static Intent buildIntent(Context context) {
    return new Intent(context, MainActivity.class);
  }
}
