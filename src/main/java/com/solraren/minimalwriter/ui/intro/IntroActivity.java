/*
 * Shows the first-run intro screen and drives the note restore that must happen before the main
 * screen opens. Tapping start asks for external-storage write permission on Android M and later,
 * and either that tap or a granted permission calls the presenter's restoreNotes(). The presenter
 * answers through onNotesRestoredSuccessfully(), which runs the update manager's tasks, records
 * that the first run is over and moves to MainActivity. On failure it answers through onError(),
 * which fades in a message.
 */
package com.solraren.minimalwriter.ui.intro;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solraren.minimalwriter.R;
import com.solraren.minimalwriter.analytics.Analytics;
import com.solraren.minimalwriter.di.component.ViewComponent;
import com.solraren.minimalwriter.mvp.view.support.MVPAppCompatActivity;
import com.solraren.minimalwriter.ui.main.MainActivity;
import com.solraren.minimalwriter.update.UpdateManager;

public class IntroActivity extends MVPAppCompatActivity<IntroPresenter> implements Contract.View {

    /**
     * Request code matched in onRequestPermissionsResult to pick out this activity's storage
     * request; any other code goes to the superclass.
     */
    private static final int WRITE_PERMISSION_REQUEST_CODE = 136;
    //----------------------------------------------------------------------------------
    // Views
    //----------------------------------------------------------------------------------
    @Bind(R.id.button_start)
    protected Button mButtonStart;
    @Bind(R.id.textView_Error)
    protected TextView mTextViewError;
    //----------------------------------------------------------------------------------
    // Lifecycle
    //----------------------------------------------------------------------------------
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        // Binding must follow setContentView, because the view binder looks up button_start and
        // textView_Error as required views in the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics
        Analytics.getInstance().sendScreenView(getClass().getSimpleName());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case WRITE_PERMISSION_REQUEST_CODE: {
                // An empty result means the request was cancelled
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Restore notes
                    getPresenter().restoreNotes();
                    // Analytics
                    Analytics.getInstance().sendEvent(Analytics.EVENT_CATEGORY_PERMISSION, "Permission Granted.");
                } else {
                    // A denial reuses the presenter's fade-in error path with the text from
                    // error_permission_denied, and the restore is not started.
                    onError(new Throwable(getString(R.string.error_permission_denied)));
                    // Analytics
                    Analytics.getInstance().sendEvent(Analytics.EVENT_CATEGORY_PERMISSION, "Permission Denied.");
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    //------------------------------------------------------------------------------
    // MVPAppCompatActivity implementation
    //------------------------------------------------------------------------------
    @Override
    protected void injectPresenter(ViewComponent component) {
        // Delegates injection of this activity to the given component.
        component.inject(this);
    }

    //------------------------------------------------------------------------------
    // Contract.View implementation
    //------------------------------------------------------------------------------
    @Override
    public void onNotesRestoredSuccessfully() {
        // Now we can execute tasks of the update manager.
        UpdateManager.initialize(getApplicationContext()).executeTasks();
        // Put shared preference indicating that it is not first time anymore.
        if (PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putBoolean(getString(R.string.key_is_first_time), false).commit()) {
            // The main screen opens only if commit() of the first-run flag returns true; if the
            // write fails, the user stays here with no message, although the update tasks have
            // already run.
            startActivity(MainActivity.buildIntent(getApplicationContext()));
            // Finishing removes the intro from the back stack, so pressing back in MainActivity
            // does not return here.
            finish();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        mTextViewError.setText(throwable.getMessage());
        // Alpha is reset to 0 before showing, so every error, including a repeated one, fades in
        // over 333 ms instead of appearing at once.
        mTextViewError.setAlpha(0.0F);
        mTextViewError.setVisibility(View.VISIBLE);
        // Clearing the listener keeps an earlier listener on this view's animator from firing when
        // this fade ends.
        mTextViewError.animate().alpha(1.0F).setDuration(333).setListener(null);
    }
    //----------------------------------------------------------------------------------
    // Callbacks
    //----------------------------------------------------------------------------------
    @OnClick(R.id.button_start)
    protected void onClick() {
        // Below Android M the restore starts at once. From M on, it starts here only when write
        // permission is already held; otherwise it waits for onRequestPermissionsResult to report
        // a grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_PERMISSION_REQUEST_CODE);
            else
                getPresenter().restoreNotes();
        } else {
            getPresenter().restoreNotes();
        }
    }
    //----------------------------------------------------------------------------------
    // Methods
    //----------------------------------------------------------------------------------
    public static Intent buildIntent(Context context) {
        return new Intent(context, IntroActivity.class);
    }
}
