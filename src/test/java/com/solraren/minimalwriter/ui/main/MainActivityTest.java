/*
 * Exercises MainActivity after installedBefore() with two saved notes. The list and floating
 * button show. Tapping a row opens that note in the main container, and back returns to the list.
 * The create-note dialog opens a note when the title is free, or closes and shows an error when
 * the title is taken. shown() reports what sits in the main container, and settle() waits for each
 * asynchronous change.
 */
package com.solraren.minimalwriter.ui.main;

import static com.solraren.minimalwriter.AppDriver.installedBefore;
import static com.solraren.minimalwriter.AppDriver.saveNote;
import static com.solraren.minimalwriter.AppDriver.settle;
import static com.solraren.minimalwriter.AppDriver.tap;
import static com.solraren.minimalwriter.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;

import com.solraren.minimalwriter.R;
import com.solraren.minimalwriter.ui.createnote.CreateNoteDialog;
import com.solraren.minimalwriter.ui.frontpage.FrontpageFragment;
import com.solraren.minimalwriter.ui.note.NoteFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  private MainActivity mMain;

  @Before
  public void startApp() {
    installedBefore();
    saveNote("a", "Groceries", "milk", 1);
    saveNote("b", "Ideas", "an app", 2);
    mMain = Robolectric.buildActivity(MainActivity.class).setup().get();
    // Waits for both rows to lay out, so every test starts from a filled list.
    settle(() -> recyclerView().getChildCount() == 2);
  }

  @Test
  public void laterStartShowsTheListWithTheButton() {
    assertFalse(mMain.isFinishing());
    assertTrue(shown() instanceof FrontpageFragment);
    FloatingActionButton button =
        (FloatingActionButton) mMain.findViewById(R.id.floatingActionButton);
    // isOrWillBeShown still passes while the button's show animation runs.
    assertTrue(button.isOrWillBeShown());
  }

  @Test
  public void tappingARowOpensTheNoteAndBackReturns() {
    // Row 1 is "Groceries", whose last argument 1 is lower than the 2 given to "Ideas", so it is
    // listed second.
    recyclerView().getChildAt(1).performClick();
    settle(() -> shown() instanceof NoteFragment);
    assertEquals("Groceries", text(R.id.editText_note_title));
    assertEquals("milk", text(R.id.editText_note_content));

    // Back from the note must bring back the front page instead of closing the activity.
    mMain.onBackPressed();
    settle(() -> shown() instanceof FrontpageFragment);
  }

  @Test
  public void newNoteOpensWhenItsTitleIsFree() {
    AlertDialog dialog = openCreateNoteDialog();
    Button create = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
    // Disabled while the title is empty; setting text enables it without any tap.
    assertFalse(create.isEnabled());

    ((EditText) dialog.findViewById(R.id.editText_dialog)).setText("Plans");
    assertTrue(create.isEnabled());
    tap(create);

    settle(() -> shown() instanceof NoteFragment);
    assertEquals("Plans", text(R.id.editText_note_title));
    // The dialog dismisses itself when the note opens.
    assertFalse(dialog.isShowing());
  }

  @Test
  public void newNoteWithATakenTitleShowsTheError() {
    AlertDialog dialog = openCreateNoteDialog();
    ((EditText) dialog.findViewById(R.id.editText_dialog)).setText("  GROCERIES ");
    // The leading and trailing spaces and capitals still match "Groceries", so the title is
    // trimmed and compared without case.
    tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));

    // The error is searched for among all texts in the activity, because the dialog is gone by
    // then.
    settle(() -> texts(mMain).contains(mMain.getString(R.string.error_note_exists)));
    assertFalse(dialog.isShowing());
    assertTrue(shown() instanceof FrontpageFragment);
  }

  /**
   * Taps the floating button, waits for a CreateNoteDialog among the support fragments, and
   * returns its AlertDialog. Throws if no such fragment is found.
   */
  private AlertDialog openCreateNoteDialog() {
    tap(mMain.findViewById(R.id.floatingActionButton));
    settle(() -> mMain.getSupportFragmentManager().getFragments().stream()
        .anyMatch(fragment -> fragment instanceof CreateNoteDialog));
    for (Fragment fragment : mMain.getSupportFragmentManager().getFragments()) {
      if (fragment instanceof CreateNoteDialog) {
        return (AlertDialog) ((CreateNoteDialog) fragment).getDialog();
      }
    }
    throw new AssertionError("No dialog");
  }

  private Fragment shown() {
    return mMain.getSupportFragmentManager().findFragmentById(R.id.container_main);
  }

  private RecyclerView recyclerView() {
    return (RecyclerView) mMain.findViewById(R.id.recyclerView);
  }

  private String text(int id) {
    return ((EditText) mMain.findViewById(id)).getText().toString();
  }
}
