package com.solraren.minimalwriter;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solraren.minimalwriter.data.DataManager;
import com.solraren.minimalwriter.data.model.Note;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** Drives the app as a user and its host do: settings, saved notes, and the main looper. */
public final class AppDriver {

  private AppDriver() {
  }

  public static App app() {
    return (App) RuntimeEnvironment.getApplication();
  }

  public static DataManager data() {
    return app().getApplicationComponent().dataManager();
  }

  /** The state of an app that has run before: first run done, update tasks run for 1.1.5. */
  public static void installedBefore() {
    PreferenceManager.getDefaultSharedPreferences(app()).edit()
        .putBoolean(app().getString(R.string.key_is_first_time), false)
        .putInt("key_current_version_code", 10105)
        .commit();
  }

  public static void grantStorage() {
    shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
  }

  public static Note saveNote(String id, String title, String content, long modified) {
    Note note = Note.newBuilder().id(id).title(title).content(content)
        .createdTimestamp(modified).modifiedTimestamp(modified).build();
    data().saveNote(note).toBlocking().first();
    return note;
  }

  public static List<Note> storedNotes() {
    return data().loadNotes().toBlocking().first();
  }

  public static File backupFolder() {
    return new File(Environment.getExternalStorageDirectory(), "MinimalWriter");
  }

  /** Taps the view, then idles the main looper at once, as a device's looper runs on. */
  public static void tap(View view) {
    view.performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Runs the main looper until the app's background work has answered and done holds. */
  public static void settle(BooleanSupplier done) {
    for (int i = 0; i < 500; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
      if (done.getAsBoolean()) {
        return;
      }
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
    fail("The app did not settle");
  }

  /** The texts of the shown text views of the activity's window, in screen order. */
  public static List<String> texts(Activity activity) {
    List<String> texts = new ArrayList<>();
    collectTexts(activity.getWindow().getDecorView(), texts);
    return texts;
  }

  private static void collectTexts(View view, List<String> texts) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      texts.add(((TextView) view).getText().toString());
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        collectTexts(group.getChildAt(i), texts);
      }
    }
  }
}
