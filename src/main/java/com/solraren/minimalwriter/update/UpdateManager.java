/*
 * Runs one-time tasks after the app's version code goes up. initialize compares the stored version
 * code with the build's; only when the build is newer does the manager keep a context, otherwise
 * it holds null and executeTasks does nothing. executeTasks runs each task in list order and then
 * stores the current version code, so the tasks do not run again until the next upgrade.
 */
package com.solraren.minimalwriter.update;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.solraren.minimalwriter.BuildConfig;
import com.solraren.minimalwriter.update.task.InsertChangeLog;
import com.solraren.minimalwriter.update.task.ShowQuickCompose;

import java.util.ArrayList;
import java.util.List;

public class UpdateManager {

    private static final String KEY_CURRENT_VERSION_CODE = "key_current_version_code";

    /**
     * Null means no update is pending; executeTasks checks this before doing anything.
     */
    private Context mContext;

    private UpdateManager(Context context) {
        mContext = context;
    }

    public static UpdateManager initialize(Context context) {
        if (isAppUpdated(context))
            return new UpdateManager(context);
        return new UpdateManager(null);
    }


    public interface Task {
        void doOnUpdate();
    }

    public void executeTasks() {
        if (mContext != null) {
            List<Task> updateTasks = buildUpdateTasks();
            for (Task task : updateTasks)
                task.doOnUpdate();
            // Saved only after every task returns, so a task that throws leaves the old code
            // stored and all tasks run again on the next launch.
            setCurrentVersionCode(mContext);
        }
    }

    private List<Task> buildUpdateTasks() {
        List<Task> updateTasks = new ArrayList<>();
        // Update tasks run in the order they are added.
        updateTasks.add(new InsertChangeLog(mContext));
        updateTasks.add(new ShowQuickCompose(mContext));
        return updateTasks;
    }

    private static boolean isAppUpdated(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to 0 when nothing is stored, so a fresh install with a positive version code is
        // treated as an update.
        int lastVersionCode = sp.getInt(KEY_CURRENT_VERSION_CODE, 0);
        return BuildConfig.VERSION_CODE > lastVersionCode;
    }

    private void setCurrentVersionCode(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putInt(KEY_CURRENT_VERSION_CODE, BuildConfig.VERSION_CODE)
                .apply();
    }

}
