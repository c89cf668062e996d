/*
 * Opens "Groceries" from a list of two notes and checks three paths from the note screen. Leaving
 * stores the edited content and writes a JSON backup file named after the note's id. Deleting
 * removes both the note and its backup, then shows a message. Sharing starts a chooser around a
 * plain-text intent. Storage is granted before the activity starts.
 */
package com.solraren.minimalwriter.ui.note;

import static com.solraren.minimalwriter.AppDriver.backupFolder;
import static com.solraren.minimalwriter.AppDriver.grantStorage;
import static com.solraren.minimalwriter.AppDriver.installedBefore;
import static com.solraren.minimalwriter.AppDriver.saveNote;
import static com.solraren.minimalwriter.AppDriver.settle;
import static com.solraren.minimalwriter.AppDriver.storedNotes;
import static com.solraren.minimalwriter.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;

import com.solraren.minimalwriter.R;
import com.solraren.minimalwriter.data.model.Note;
import com.solraren.minimalwriter.ui.frontpage.FrontpageFragment;
import com.solraren.minimalwriter.ui.main.MainActivity;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NoteFragmentTest {

  private MainActivity mMain;

  @Before
  public void openGroceries() {
    installedBefore();
    grantStorage();
    saveNote("a", "Groceries", "milk", 1);
    saveNote("b", "Ideas", "an app", 2);
    mMain = Robolectric.buildActivity(MainActivity.class).setup().get();
    RecyclerView list = (RecyclerView) mMain.findViewById(R.id.recyclerView);
    settle(() -> list.getChildCount() == 2);
    // Row 1 is Groceries, since "Ideas" has the higher last argument and is listed first.
    list.getChildAt(1).performClick();
    settle(() -> shown() instanceof NoteFragment);
  }

  @Test
  public void leavingSavesTheNoteAndItsBackup() throws Exception {
    ((EditText) mMain.findViewById(R.id.editText_note_content)).setText("milk, eggs");
    // Leaving with back is what saves; no save action is taken.
    mMain.onBackPressed();

    // Waits until the stored note has the new content, then reads the backup file as UTF-8 JSON.
    settle(() -> "milk, eggs".equals(groceries().getContent()));
    JSONObject backup = new JSONObject(
        new String(Files.readAllBytes(new File(backupFolder(), "a").toPath()), "UTF-8"));
    assertEquals("Groceries", backup.getString("title"));
    assertEquals("milk, eggs", backup.getString("content"));
    // The backup's modified time must equal the stored one, so both must come from the same save.
    assertEquals(groceries().getModifiedTimestamp(), backup.getLong("modifiedTimestamp"));
  }

  @Test
  public void deleteRemovesTheNoteAndItsBackupAndTellsTheUser() {
    // The backup of "a" exists before any edit, so the delete below has to remove a file that is
    // really there.
    assertTrue(new File(backupFolder(), "a").exists());

    menu(R.id.action_delete);

    settle(() -> shown() instanceof FrontpageFragment
        && texts(mMain).contains(mMain.getString(R.string.message_note_deleted)));
    // Only note "b" remains in storage.
    assertEquals(1, storedNotes().size());
    assertEquals("b", storedNotes().get(0).getId());
    assertFalse(new File(backupFolder(), "a").exists());
  }

  @Test
  public void shareStartsAChooserWithTitleAndContent() {
    menu(R.id.action_share);

    Intent chooser = shadowOf(mMain).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals("text/plain", share.getType());
    // The shared text is the title and the content joined by a single newline.
    assertEquals("Groceries\nmilk", share.getStringExtra(Intent.EXTRA_TEXT));
  }

  /**
   * Runs the action on the toolbar inside the shown fragment's view, found by id within that view.
   */
  private void menu(int itemId) {
    Toolbar toolbar = (Toolbar) shown().getView().findViewById(R.id.toolbar);
    toolbar.getMenu().performIdentifierAction(itemId, 0);
  }

  /**
   * Looks up note "a" in storage afresh on each call and fails the test if it is missing.
   */
  private Note groceries() {
    for (Note note : storedNotes()) {
      if (note.getId().equals("a")) {
        return note;
      }
    }
    throw new AssertionError("No note a");
  }

  private android.support.v4.app.Fragment shown() {
    return mMain.getSupportFragmentManager().findFragmentById(R.id.container_main);
  }
}
