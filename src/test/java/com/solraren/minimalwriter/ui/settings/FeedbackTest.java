/*
 * Launches a separate Java process from stubs/feedback/FeedbackBackend.java before the tests,
 * passing it the folder from the feedback.dir property, and waits for it to print "listening".
 * Each test opens SettingsActivity, fills the feedback dialog behind preference row 2, and checks
 * the text shown afterwards. What the backend received is read back from received.jsonl, one JSON
 * object per line. Both tests share the one process and its file.
 */
package com.solraren.minimalwriter.ui.settings;

import static com.solraren.minimalwriter.AppDriver.settle;
import static com.solraren.minimalwriter.AppDriver.texts;
import static com.solraren.minimalwriter.ui.settings.SettingsActivityTest.tapPreference;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.solraren.minimalwriter.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Sends feedback from the settings screen to the backend's stand-in, run in its own JVM. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

  /**
   * The feedback.dir property must be set; without it getProperty returns null and new File(null)
   * throws, failing the class before any test.
   */
  private static final File FOLDER = new File(System.getProperty("feedback.dir"));
  private static Process sBackend;

  @BeforeClass
  public static void startBackend() throws IOException {
    // Clears earlier results so counts start from zero; delete returns false when no file exists.
    new File(FOLDER, "received.jsonl").delete();
    // Uses the running JVM's own java binary to run the single source file directly.
    sBackend = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
        "stubs/feedback/FeedbackBackend.java", FOLDER.getPath())
        .redirectError(ProcessBuilder.Redirect.INHERIT)
        .start();
    BufferedReader out = new BufferedReader(new InputStreamReader(sBackend.getInputStream()));
    // readLine blocks until the backend prints its first line, so no test runs before it is ready.
    assertEquals("listening", out.readLine());
  }

  @AfterClass
  public static void stopBackend() {
    // Stops the backend process after every test of the class has run.
    sBackend.destroy();
  }

  @Test
  public void feedbackIsSentAndASecondSendWithinTwoMinutesWaits() throws Exception {
    SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();

    send(settings, "me@example.com", "Lovely \"app\"");
    settle(() -> texts(settings).contains(settings.getString(R.string.message_feedback_sent_success)));
    List<JSONObject> received = received();
    // Exactly one record must arrive, with the message's quotes kept as typed.
    assertEquals(1, received.size());
    assertEquals("Lovely \"app\"", received.get(0).getString("message"));
    assertEquals("me@example.com", received.get(0).getString("email"));

    // A second send right away shows the too-often error, and the backend's count stays at one, so
    // this send never reaches it.
    send(settings, "me@example.com", "Once more");
    settle(() -> texts(settings).contains(settings.getString(R.string.error_feedback_too_often)));
    assertEquals(1, received().size());
  }

  @Test
  public void refusedFeedbackShowsTheFailure() throws Exception {
    SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();

    // An empty message leads to the failure text; what the backend receives is not checked here.
    send(settings, "me@example.com", "");
    settle(() -> texts(settings).contains(settings.getString(R.string.error_feedback_sent_fail)));
  }

  /**
   * Opens the feedback dialog, fills both fields, presses the positive button and waits for the
   * dialog to close. It assumes the latest dialog is the one just opened.
   */
  private static void send(SettingsActivity settings, String email, String message) {
    tapPreference(settings, 2);
    settle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    ((EditText) dialog.findViewById(R.id.editText_dialog_feedback_email)).setText(email);
    ((EditText) dialog.findViewById(R.id.editText_dialog_feedback_message)).setText(message);
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    settle(() -> !dialog.isShowing());
  }

  /**
   * Parses each line of received.jsonl as one JSON object; a missing file yields an empty list.
   */
  private static List<JSONObject> received() throws Exception {
    List<JSONObject> received = new ArrayList<>();
    File file = new File(FOLDER, "received.jsonl");
    if (file.exists()) {
      for (String line : Files.readAllLines(file.toPath())) {
        received.add(new JSONObject(line));
      }
    }
    return received;
  }
}
