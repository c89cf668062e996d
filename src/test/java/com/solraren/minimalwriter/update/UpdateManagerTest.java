/*
 * Robolectric tests that make MainActivity start as it would after an app update, by committing an
 * older version code to the default shared preferences before building the activity. One test
 * expects a change-log note with id "update_note" that stays gone once the user deletes it. The
 * other expects the notification under NOTIFICATION_ID only when the notification preference is
 * true.
 */
package com.solraren.minimalwriter.update;

import static com.solraren.minimalwriter.AppDriver.app;
import static com.solraren.minimalwriter.AppDriver.data;
import static com.solraren.minimalwriter.AppDriver.installedBefore;
import static com.solraren.minimalwriter.AppDriver.saveNote;
import static com.solraren.minimalwriter.AppDriver.settle;
import static com.solraren.minimalwriter.AppDriver.storedNotes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;

import com.solraren.minimalwriter.R;
import com.solraren.minimalwriter.data.model.Note;
import com.solraren.minimalwriter.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {

  /**
   * The test expects the app to post the quick-compose notification under this id.
   */
  private static final int NOTIFICATION_ID = 172;

  @Test
  public void changeLogIsStoredOnceForTheNewVersion() throws InterruptedException {
    installedBefore();
    updatedFrom(10104);
    saveNote("a", "Groceries", "milk", 1);

    // Two rows are expected: the saved note and the change log.
    startAndShowList(2);
    Note changeLog = noteWithId("update_note");
    assertEquals("What's new in v. 1.1.5", changeLog.getTitle());

    // Deleted by the user, it stays deleted when the app starts again
    data().deleteNote(changeLog).toBlocking().first();
    startAndShowList(1);
    // Gives a late insert time to land, so a change log added again would be caught.
    Thread.sleep(200);
    assertNull(noteWithId("update_note"));
  }

  @Test
  public void quickComposeComesBackAfterAnUpdateOnlyWhenItsSwitchIsOn() {
    installedBefore();
    updatedFrom(10104);
    Robolectric.buildActivity(MainActivity.class).setup();
    // The notification preference is unset here, so no notification is expected.
    assertNull(notifications().getNotification(NOTIFICATION_ID));

    // Writing the older code again makes the second start an update too, whatever the first start
    // stored.
    updatedFrom(10104);
    PreferenceManager.getDefaultSharedPreferences(app()).edit()
        .putBoolean(app().getString(R.string.pref_notification_key), true).commit();
    Robolectric.buildActivity(MainActivity.class).setup();
    assertNotNull(notifications().getNotification(NOTIFICATION_ID));
  }

  private static void updatedFrom(int versionCode) {
    // commit() writes synchronously, so the value is in place before the next activity is built.
    PreferenceManager.getDefaultSharedPreferences(app()).edit()
        .putInt("key_current_version_code", versionCode).commit();
  }

  private static void startAndShowList(int rows) {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerView);
    // Passes settle the condition that the list has exactly rows children.
    settle(() -> list.getChildCount() == rows);
  }

  private static Note noteWithId(String id) {
    for (Note note : storedNotes()) {
      if (note.getId().equals(id)) {
        return note;
      }
    }
    return null;
  }

  private static org.robolectric.shadows.ShadowNotificationManager notifications() {
    return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE));
  }
}
