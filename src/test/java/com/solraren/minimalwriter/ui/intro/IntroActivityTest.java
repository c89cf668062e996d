/*
 * Covers the first start. Without installedBefore(), MainActivity finishes and starts
 * IntroActivity. The intro's start button requests the write-storage permission. A denial shows an
 * error text. A grant restores notes from JSON files in the backup folder, clears the first-time
 * flag and opens MainActivity. Permission results are delivered by calling
 * onRequestPermissionsResult directly, with 136 passed as the request code.
 */
package com.solraren.minimalwriter.ui.intro;

import static com.solraren.minimalwriter.AppDriver.app;
import static com.solraren.minimalwriter.AppDriver.backupFolder;
import static com.solraren.minimalwriter.AppDriver.settle;
import static com.solraren.minimalwriter.AppDriver.tap;
import static com.solraren.minimalwriter.AppDriver.storedNotes;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.solraren.minimalwriter.R;
import com.solraren.minimalwriter.data.model.Note;
import com.solraren.minimalwriter.ui.main.MainActivity;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

  /**
   * The only permission the start button is expected to request, in the array form that the
   * permission calls take.
   */
  private static final String[] WRITE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

  @Test
  public void firstStartOpensTheIntro() {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    Intent next = shadowOf(main).getNextStartedActivity();
    assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(main.isFinishing());
  }

  @Test
  public void deniedPermissionShowsTheError() {
    IntroActivity intro = tapStart();
    // The check uses array equality, so any extra permission in the request would fail it.
    assertArrayEquals(WRITE, shadowOf(intro).getLastRequestedPermission().requestedPermissions);

    // Answers the request by hand with a denial; no dialog or system response is involved.
    intro.onRequestPermissionsResult(136, WRITE, new int[] {PackageManager.PERMISSION_DENIED});

    TextView error = (TextView) intro.findViewById(R.id.textView_Error);
    assertEquals(View.VISIBLE, error.getVisibility());
    assertEquals(intro.getString(R.string.error_permission_denied), error.getText().toString());
  }

  @Test
  public void grantedPermissionRestoresEveryBackupAndOpensTheMainScreen() throws IOException {
    // Writes two valid backups, each file named after the id in its JSON.
    writeBackup("a", "{\"id\":\"a\",\"title\":\"Groceries\",\"content\":\"milk\","
        + "\"createdTimestamp\":1,\"modifiedTimestamp\":2}");
    writeBackup("b", "{\"id\":\"b\",\"title\":\"Ideas\",\"content\":\"#app\","
        + "\"createdTimestamp\":3,\"modifiedTimestamp\":4}");
    // A non-JSON file and an empty file sit beside the valid ones. The restore must get past them,
    // since the test still expects MainActivity to open and no extra rows.
    writeBackup("notes.txt", "not a note");
    writeBackup("empty", "");
    IntroActivity intro = tapStart();

    // Grants in the shadow as well, so any later permission check by the app agrees with the
    // result passed to the callback.
    shadowOf(app()).grantPermissions(WRITE);
    intro.onRequestPermissionsResult(136, WRITE, new int[] {PackageManager.PERMISSION_GRANTED});
    // The restore is asynchronous; the intro finishing marks its end.
    settle(intro::isFinishing);

    assertEquals(MainActivity.class.getName(),
        shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
    // The default here is true, so the check also fails if the key was never written.
    assertFalse(PreferenceManager.getDefaultSharedPreferences(app())
        .getBoolean(app().getString(R.string.key_is_first_time), true));
    // The update tasks ran too: the change log is stored beside the restored notes
    settle(() -> storedNotes().size() == 3);
    List<String> ids = new ArrayList<>();
    for (Note note : storedNotes()) {
      ids.add(note.getId());
    }
    assertTrue(ids.containsAll(List.of("a", "b", "update_note")));
  }

  @Test
  public void failedRestoreShowsItsMessage() throws IOException {
    // Two backups of one note: the second is no new row, so the restore reports failure
    String note = "{\"id\":\"a\",\"title\":\"Groceries\",\"content\":\"milk\","
        + "\"createdTimestamp\":1,\"modifiedTimestamp\":2}";
    writeBackup("a", note);
    writeBackup("a-copy", note);
    // No permission callback is called in this test, so the restore must start from the button tap
    // itself once the permission is already held.
    shadowOf(app()).grantPermissions(WRITE);
    IntroActivity intro = tapStart();

    TextView error = (TextView) intro.findViewById(R.id.textView_Error);
    settle(() -> error.getVisibility() == View.VISIBLE);
    // The message is compared as a literal text, not through a string resource.
    assertEquals("Restore Notes Failed.", error.getText().toString());
    // After a failed restore the intro stays open with its error.
    assertFalse(intro.isFinishing());
  }

  /**
   * Builds a fresh IntroActivity and taps start. Tests that need the permission grant it before
   * calling this or answer the request afterwards.
   */
  private static IntroActivity tapStart() {
    IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
    tap(intro.findViewById(R.id.button_start));
    return intro;
  }

  /**
   * Creates the folder from backupFolder() if needed, then writes the text to a file of that exact
   * name, overwriting any earlier one. FileWriter encodes with the platform default charset.
   */
  private static void writeBackup(String name, String json) throws IOException {
    File folder = backupFolder();
    folder.mkdirs();
    try (FileWriter writer = new FileWriter(new File(folder, name))) {
      writer.write(json);
    }
  }
}
