/*
 * Checks SettingsActivity's preference list. Opened from the main toolbar, it holds the
 * notification, theme, feedback and version preferences and closes from its navigation button. Row
 * 0 posts an ongoing notification that opens CreateNoteActivity, and cancels it on the next tap.
 * Row 1 stores the dark-theme flag and gives the activity a dark theme. tapPreference, shared with
 * FeedbackTest, clicks rows by position, so both classes depend on the order of the preferences.
 */
package com.solraren.minimalwriter.ui.settings;

import static com.solraren.minimalwriter.AppDriver.app;
import static com.solraren.minimalwriter.AppDriver.installedBefore;
import static com.solraren.minimalwriter.AppDriver.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.widget.ListView;

import com.solraren.minimalwriter.R;
import com.solraren.minimalwriter.ui.createnote.notification.CreateNoteActivity;
import com.solraren.minimalwriter.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

  /**
   * The id the notification is looked up under; it has to equal the id the app posts with.
   */
  private static final int NOTIFICATION_ID = 172;

  @Test
  public void settingsOpenFromTheListAndShowTheVersion() {
    installedBefore();
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    Toolbar toolbar = (Toolbar) main.findViewById(R.id.toolbar);
    toolbar.getMenu().performIdentifierAction(R.id.action_settings, 0);
    Intent intent = shadowOf(main).getNextStartedActivity();
    assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());

    SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
    PreferenceFragment fragment = settingsFragment(settings);
    assertNotNull(fragment.findPreference(settings.getString(R.string.pref_notification_key)));
    assertNotNull(fragment.findPreference(settings.getString(R.string.pref_theme_key)));
    assertNotNull(fragment.findPreference(settings.getString(R.string.pref_feedback_key)));
    // The version summary is compared as an exact literal, so this check changes whenever the
    // version text does.
    assertEquals("1.1.5 (November 11, 2018 - 22:46 UTC)", fragment
        .findPreference(settings.getString(R.string.pref_version_key)).getSummary().toString());

    toolbar = (Toolbar) settings.findViewById(R.id.toolbar);
    assertNotNull(toolbar.getNavigationIcon());
    // Clicks the toolbar's last child, treated here as the navigation button; that click must
    // finish the activity.
    toolbar.getChildAt(toolbar.getChildCount() - 1).performClick();
    assertTrue(settings.isFinishing());
  }

  @Test
  public void quickComposeSwitchPostsAndCancelsTheNotification() {
    SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    NotificationManager manager =
        (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);

    // The first tap turns the switch on and posts the notification; the second tap below turns it
    // off.
    tapPreference(settings, 0);
    Notification notification = shadowOf(manager).getNotification(NOTIFICATION_ID);
    // The ongoing flag must be set on the posted notification.
    assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
    // The intent saved inside the notification's PendingIntent must target CreateNoteActivity.
    Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
    assertEquals(CreateNoteActivity.class.getName(), tap.getComponent().getClassName());

    tapPreference(settings, 0);
    assertNull(shadowOf(manager).getNotification(NOTIFICATION_ID));
  }

  @Test
  public void darkThemeSwitchStoresTheFlagAndRecreatesDark() {
    ActivityController<SettingsActivity> controller =
        Robolectric.buildActivity(SettingsActivity.class).setup();
    // The activity starts with a light theme, before row 1 is tapped.
    assertTrue(isLightTheme(controller.get()));

    tapPreference(controller.get(), 1);
    // Runs pending work so the theme change is applied before the checks.
    settle(() -> true);

    assertTrue(PreferenceManager.getDefaultSharedPreferences(app())
        .getBoolean(app().getString(R.string.key_dark_theme), false));
    // isLightTheme returning false means the dark theme was applied.
    assertFalse(isLightTheme(controller.get()));
  }

  /**
   * The settings screen uses the framework FragmentManager, not the support one, with the
   * PreferenceFragment in container_main.
   */
  static PreferenceFragment settingsFragment(SettingsActivity settings) {
    return (PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.container_main);
  }

  /**
   * Clicks the row at that position in the fragment's android.R.id.list. This class uses 0 and 1,
   * and FeedbackTest uses 2.
   */
  static void tapPreference(SettingsActivity settings, int position) {
    ListView list = (ListView) settingsFragment(settings).getView().findViewById(android.R.id.list);
    shadowOf(list).performItemClick(position);
  }

  /**
   * Resolves the appcompat isLightTheme attribute, following references; a nonzero data value
   * means a light theme.
   */
  private static boolean isLightTheme(SettingsActivity settings) {
    TypedValue value = new TypedValue();
    settings.getTheme().resolveAttribute(android.support.v7.appcompat.R.attr.isLightTheme, value, true);
    return value.data != 0;
  }
}
