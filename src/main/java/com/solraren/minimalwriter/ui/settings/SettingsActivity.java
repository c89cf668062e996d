/*
 * Hosts the settings screen and handles feedback sent from the feedback dialog. On a fresh start
 * it adds SettingsFragment to the main container. Each feedback submission first checks a "next
 * allowed time" stored in the default shared preferences. If that time has passed, the feedback is
 * POSTed asynchronously with OkHttp. The outcome is shown in a Snackbar, and only a confirmed
 * success pushes the next allowed time two minutes ahead.
 */
package com.solraren.minimalwriter.ui.settings;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;

import com.solraren.minimalwriter.R;
import com.solraren.minimalwriter.data.model.Feedback;
import com.solraren.minimalwriter.ui.base.BaseActivity;
import com.solraren.minimalwriter.ui.settings.feedback.FeedbackDialog;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class SettingsActivity extends BaseActivity
        implements FeedbackDialog.OnFeedbackSubmittedListener {

    @Bind(R.id.toolbar) protected Toolbar mToolbar;

    /**
     * Worked value: 60 * 1000 * 2 = 120000 ms, which is added to the current time after each
     * confirmed submission.
     */
    private static final long WAIT_PERIOD =
            60 * 1000 // 1 minute
                    * 2; // == 2 minutes

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());

        // On recreation the fragment manager restores the fragment that was already added, so
        // adding it again here would stack a second copy in the container.
        if (savedInstanceState == null) {
            addFragment(SettingsFragment.newInstance());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passing 0 for both animations turns off the enter and exit transitions for this screen.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onFeedbackSubmitted(Feedback feedback) {
        // The default of 0 covers the case where nothing has been stored yet, so the first
        // submission always passes the check below.
        long nextTime =
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                        .getLong(getString(R.string.key_feedback_next_time),0);

        // The comparison is strict, so blocking lasts up to and including the stored instant. For
        // example, a submission 30000 ms after a success gives now - (sent + 120000) = -90000, so
        // it is rejected.
        boolean canSendFeedback = System.currentTimeMillis() - nextTime > 0;

        if (canSendFeedback) {
            OkHttpClient httpClient = new OkHttpClient.Builder().build();

            MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            // The content type says JSON, but the payload is whatever Feedback.toString() returns.
            RequestBody body = RequestBody.create(JSON, feedback.toString());

            Request request = new Request.Builder()
                    .url("https://feedback.example/feedback.php")
                    .post(body)
                    .build();

            // enqueue returns at once, and the outcome arrives later through mCallback.
            httpClient.newCall(request).enqueue(mCallback);
        } else {
            Snackbar.make(findViewById(R.id.container_main),
                    getString(R.string.error_feedback_too_often),
                    Snackbar.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * A network failure leaves the stored time unchanged, so the user can try again right away.
     */
    private okhttp3.Callback mCallback = new okhttp3.Callback() {

        @Override
        public void onFailure(Call call, IOException e) {
            Snackbar.make(findViewById(R.id.container_main),
                    getString(R.string.error_feedback_sent_fail),
                    Snackbar.LENGTH_LONG)
                    .show();
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // Both the HTTP status and a response body of exactly "success" must match. The body
            // can be read only once.
            if (response.isSuccessful() && response.body().string().equals(Feedback.SUCCESS)) {
                Snackbar.make(findViewById(R.id.container_main),
                        getString(R.string.message_feedback_sent_success),
                        Snackbar.LENGTH_LONG)
                        .show();

                // The throttle starts only here, so rejected or failed sends never delay the next
                // attempt.
                setWaitPeriod();
            } else {
                Snackbar.make(findViewById(R.id.container_main),
                        getString(R.string.error_feedback_sent_fail),
                        Snackbar.LENGTH_LONG)
                        .show();
            }
            response.close();
        }
    };

    public static Intent buildIntent(Context context) {
        return new Intent(context, SettingsActivity.class);
    }

    private void addFragment(Fragment fragment) {
        // container_main also anchors every Snackbar in this class.
        getFragmentManager().beginTransaction().add(R.id.container_main, fragment).commit();
    }

    private void setWaitPeriod() {
        // apply() updates the in-memory preferences at once and writes them to disk in the
        // background.
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                .edit()
                .putLong(getString(R.string.key_feedback_next_time),
                        System.currentTimeMillis() + WAIT_PERIOD)
                .apply();
    }
}
