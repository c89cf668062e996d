/*
 * Implements UpdateManager.Task: it reads the quick-compose notification preference and calls
 * SettingsFragment.showStickyNotification when that preference is set.
 */
package com.solraren.minimalwriter.update.task;

import android.content.Context;
import android.preference.PreferenceManager;

import com.solraren.minimalwriter.R;
import com.solraren.minimalwriter.ui.settings.SettingsFragment;
import com.solraren.minimalwriter.update.UpdateManager;

public final class ShowQuickCompose implements UpdateManager.Task {

    private final Context mContext;

    /**
     * Keeps the context for doOnUpdate, which reads preferences and strings from it.
     */
    public ShowQuickCompose(Context context) {
        mContext = context;
    }

    @Override
    public void doOnUpdate() {
        // After an update the quick-compose notification is posted again when its switch is on.
        boolean quickComposeOn = PreferenceManager.getDefaultSharedPreferences(mContext)
                .getBoolean(mContext.getString(R.string.pref_notification_key), false);
        // The preference defaults to false, so with no saved value no notification is posted.
        if (quickComposeOn) {
            SettingsFragment.showStickyNotification(mContext);
        }
    }
}
