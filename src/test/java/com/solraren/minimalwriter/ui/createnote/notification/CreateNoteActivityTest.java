/*
 * Drives the create-note screen with one note titled "Groceries" saved before each test. Typing a
 * free title enables the button, and tapping it starts an intent for MainActivity, which then
 * opens the new note. A title that clashes with the saved one shows an error under the field's
 * TextInputLayout instead.
 */
package com.solraren.minimalwriter.ui.createnote.notification;

import static com.solraren.minimalwriter.AppDriver.installedBefore;
import static com.solraren.minimalwriter.AppDriver.saveNote;
import static com.solraren.minimalwriter.AppDriver.settle;
import static com.solraren.minimalwriter.AppDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import com.solraren.minimalwriter.R;
import com.solraren.minimalwriter.ui.main.MainActivity;
import com.solraren.minimalwriter.ui.note.NoteFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CreateNoteActivityTest {

  private CreateNoteActivity mActivity;

  @Before
  public void open() {
    installedBefore();
    // This saved title is the one the second test clashes with. Its id, content and last argument
    // are not checked here.
    saveNote("a", "Groceries", "milk", 1);
    mActivity = Robolectric.buildActivity(CreateNoteActivity.class).setup().get();
  }

  @Test
  public void newTitleOpensTheNoteInTheMainScreen() {
    View button = mActivity.findViewById(R.id.floatingActionButton);
    // With the title field empty the button starts disabled. Setting text enables it at once,
    // without any tap or wait.
    assertFalse(button.isEnabled());
    ((EditText) mActivity.findViewById(R.id.editText_dialog)).setText("Plans");
    assertTrue(button.isEnabled());
    tap(button);

    // Peeks first so the intent stays queued, then takes it with getNextStartedActivity.
    settle(() -> shadowOf(mActivity).peekNextStartedActivity() != null);
    Intent intent = shadowOf(mActivity).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());

    // Starts MainActivity with exactly the intent the create screen sent, so the note to open has
    // to be found through that start.
    MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    settle(() -> main.getSupportFragmentManager()
        .findFragmentById(R.id.container_main) instanceof NoteFragment);
    assertEquals("Plans",
        ((EditText) main.findViewById(R.id.editText_note_title)).getText().toString());
  }

  @Test
  public void takenTitleShowsTheErrorUnderTheField() {
    ((EditText) mActivity.findViewById(R.id.editText_dialog)).setText("groceries ");
    tap(mActivity.findViewById(R.id.floatingActionButton));

    TextInputLayout layout = (TextInputLayout) mActivity.findViewById(R.id.textInputLayout_dialog);
    // The error appears only after asynchronous work, so the test waits for it instead of reading
    // it at once.
    settle(() -> layout.getError() != null);
    assertEquals(mActivity.getString(R.string.error_note_exists), layout.getError().toString());
  }
}
