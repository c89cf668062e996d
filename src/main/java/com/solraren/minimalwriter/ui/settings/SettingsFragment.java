/*
 * Builds the settings screen from a preferences XML resource and shows the installed app version
 * as a summary. A shared change listener routes the notification and theme switches by key. A
 * click listener opens the feedback dialog. The notification switch posts or cancels an ongoing
 * notification that opens CreateNoteActivity. The theme switch stores a dark-theme flag and
 * recreates the activity. Each toggle, and each resume of the screen, is reported to Analytics.
 */
package com.solraren.minimalwriter.ui.settings;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.app.TaskStackBuilder;

import com.solraren.minimalwriter.BuildConfig;
import com.solraren.minimalwriter.R;
import com.solraren.minimalwriter.analytics.Analytics;
import com.solraren.minimalwriter.ui.createnote.notification.CreateNoteActivity;
import com.solraren.minimalwriter.ui.settings.feedback.FeedbackDialog;

public class SettingsFragment extends PreferenceFragment {

    /**
     * enableStickyNotification posts under this ID and disableStickyNotification cancels under it.
     * Enabling again replaces the existing notification instead of adding a second one.
     */
    private static final int NOTIFICATION_ID = 172;

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The preferences must be loaded before any findPreference call, because those lookups
        // return null for keys that are not loaded yet.
        addPreferencesFromResource(R.xml.preferences);

        displayCurrentAppVersion();

        // Both switches share one listener, which dispatches on the preference key.
        findPreference(getString(R.string.pref_notification_key))
                .setOnPreferenceChangeListener(mOnPreferenceChangeListener);

        findPreference(getString(R.string.pref_theme_key))
                .setOnPreferenceChangeListener(mOnPreferenceChangeListener);

        findPreference(getString(R.string.pref_feedback_key))
                .setOnPreferenceClickListener(mOnPreferenceClickListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.getInstance().sendScreenView(this.getClass().getSimpleName());
    }

    private Preference.OnPreferenceClickListener mOnPreferenceClickListener
            = preference -> {
        // Only the feedback key is consumed. Any other key returns false, so the default click
        // handling still runs.
        boolean handled = false;
        String key = preference.getKey();
        if (key.equals(getString(R.string.pref_feedback_key))) {
            displayFeedbackDialog();
            handled = true;
        }
        return handled;
    };

    private Preference.OnPreferenceChangeListener mOnPreferenceChangeListener
            = (preference, newValue) -> {
        // Returning true lets the preference store the new value. An unrecognised key returns
        // false, which rejects the change.
        boolean handled = true;
        String key = preference.getKey();
        if (key.equals(getString(R.string.pref_notification_key))) {
            // The unboxing cast expects a Boolean from a two-state preference. Any other value
            // type throws ClassCastException.
            boolean checked = (boolean) newValue;
            if (checked) {
                enableStickyNotification();
            } else {
                disableStickyNotification();
            }
        } else if (key.equals(getString(R.string.pref_theme_key))) {
            boolean checked = (boolean) newValue;
            if (checked) {
                enableDarkTheme();
            } else {
                disableDarkTheme();
            }
        } else {
            handled = false;
        }
        return handled;
    };

    private void enableStickyNotification() {
        Analytics.getInstance().sendEvent(Analytics.EVENT_CATEGORY_TOGGLE, "Enable Sticky Notification");
        showStickyNotification(getActivity().getApplicationContext());
    }

    /**
     * Posts the quick-compose notification; the update task that restores it calls this too.
     */
    public static void showStickyNotification(Context context) {
        // On API 26+ the channel must exist before posting to it. Registering an existing channel
        // ID again does not create a duplicate.
        createNotificationChannel(context);

        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(context,
                        context.getString(R.string.notification_channel_id));

        // An ongoing notification cannot be swiped away, so it stays until the switch is turned
        // off. Minimum priority keeps it low on versions that use priority rather than channels.
        builder.setOngoing(true);
        builder.setPriority(NotificationCompat.PRIORITY_MIN);
        builder.setSmallIcon(R.drawable.ic_add_white_24dp);
        builder.setContentTitle(context.getString(R.string.app_name));
        builder.setContentText(context.getString(R.string.notification_content_title));

        // Creates an Intent for the Activity
        Intent resultIntent =
                new Intent(context, CreateNoteActivity.class);

        // Creates the PendingIntent
        TaskStackBuilder stackBuilder
                = TaskStackBuilder.create(context);


        // Adds the Intent that starts the Activity to the top of the stack
        stackBuilder.addNextIntent(resultIntent);
        // Request code 0 with FLAG_UPDATE_CURRENT means that repeated enables reuse one
        // PendingIntent and update its contents.
        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(
                        0,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );
        builder.setContentIntent(resultPendingIntent);
        NotificationManagerCompat notificationManager =
                NotificationManagerCompat.from(context);

        // Builds the notification and issues it.
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }

    private void disableStickyNotification() {
        Analytics.getInstance().sendEvent(Analytics.EVENT_CATEGORY_TOGGLE, "Disable Sticky Notification");

        NotificationManagerCompat notificationManager =
                NotificationManagerCompat.from(getActivity().getApplicationContext());
        notificationManager.cancel(NOTIFICATION_ID);
    }

    private void displayCurrentAppVersion() {
        Preference versionPref = findPreference(getString(R.string.pref_version_key));
        // The version string computed below becomes the summary line under the version preference.
        versionPref.setSummary(getCurrentAppVersion());
    }

    private String getCurrentAppVersion() {
        // The fallback is returned when the package lookup throws NameNotFoundException.
        String versionText = "N/A";

        try {
            PackageInfo pi
                    = getActivity().getPackageManager().getPackageInfo(
                    getActivity().getPackageName(), PackageManager.GET_META_DATA
            );
            // The build time is appended in parentheses after versionName.
            versionText = pi.versionName + " (" + BuildConfig.BUILD_TIME + ")";
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        return versionText;
    }

    private void enableDarkTheme() {
        Analytics.getInstance().sendEvent(Analytics.EVENT_CATEGORY_TOGGLE, "Enable Dark Theme");
        String darkThemeKey = getString(R.string.key_dark_theme);
        // commit() writes synchronously, so the flag is stored before recreate() rebuilds the
        // activity.
        PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext())
                .edit()
                .putBoolean(darkThemeKey, true)
                .commit();
        // The activity is rebuilt right after the flag changes. This runs while the change
        // listener is still returning.
        getActivity().recreate();
    }

    /**
     * This mirrors enableDarkTheme, storing false and sending the opposite analytics event.
     */
    private void disableDarkTheme() {
        Analytics.getInstance().sendEvent(Analytics.EVENT_CATEGORY_TOGGLE, "Disable Dark Theme");
        String darkThemeKey = getString(R.string.key_dark_theme);
        PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext())
                .edit()
                .putBoolean(darkThemeKey, false)
                .commit();
        getActivity().recreate();
    }

    private void displayFeedbackDialog() {
        FeedbackDialog feedbackDialog = FeedbackDialog.newInstance();
        // The dialog is shown with a null tag, so it cannot later be found by tag.
        feedbackDialog.show(getFragmentManager(), null);
    }

    private static void createNotificationChannel(Context context) {
        // Create the NotificationChannel, but only on API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = context.getString(R.string.notification_channel_name);
            String description = context.getString(R.string.notification_channel_description);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(
                    context.getString(R.string.notification_channel_id), name, importance);
            channel.setDescription(description);
            // Register the channel with the system
            NotificationManager notificationManager = context.getSystemService(
                    NotificationManager.class);
            // getSystemService can return null, in which case registration is skipped and the
            // notification is still posted.
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
    }
}
