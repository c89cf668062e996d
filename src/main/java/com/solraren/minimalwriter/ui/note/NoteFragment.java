/*
 * Edits one note passed in through the fragment arguments and writes it back whenever the fragment
 * pauses. Title and content are read from the two text fields and merged into a builder copy of
 * the stored note with a fresh modified timestamp; that copy is what gets saved, shared or
 * deleted. Deletion goes through the presenter, whose callback pops the screen and tells the
 * hosting activity, which must implement OnNoteDeletedListener. On Android M and later the
 * fragment also asks for storage write permission whenever it starts without it.
 */
package com.solraren.minimalwriter.ui.note;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ShareCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solraren.minimalwriter.R;
import com.solraren.minimalwriter.analytics.Analytics;
import com.solraren.minimalwriter.data.model.Note;
import com.solraren.minimalwriter.di.component.ViewComponent;
import com.solraren.minimalwriter.ui.base.BaseFragment;
import com.solraren.minimalwriter.ui.settings.SettingsActivity;

/**
 * A simple {@link BaseFragment} subclass.
 * Use the {@link NoteFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class NoteFragment extends BaseFragment<NotePresenter> implements Contract.View {

    /**
     * Bundle key under which newInstance() stores the note and onCreate() reads it back.
     */
    private static final String KEY_ARGUMENT_NOTE = "key_argument_note";
    private static final int WRITE_PERMISSION_REQUEST_CODE = 106;

    //----------------------------------------------------------------------------------
    // Views
    //----------------------------------------------------------------------------------
    @Bind(R.id.toolbar)
    protected Toolbar mToolbar;
    @Bind(R.id.editText_note_title)
    protected EditText mEditTextNoteTitle;
    @Bind(R.id.editText_note_content)
    protected EditText mEditTextNoteContent;
    //----------------------------------------------------------------------------------
    // Fields
    //----------------------------------------------------------------------------------
    private Note mNote;
    /**
     * The hosting activity, cast in onAttach(); it receives every deleted note.
     */
    private OnNoteDeletedListener mListener;
    //----------------------------------------------------------------------------------
    // Lifecycle
    //----------------------------------------------------------------------------------
    public NoteFragment() {
        // Required empty public constructor
    }

    /**
     * The note is stored as a parcelable argument rather than a field, so it comes back through
     * onCreate() when the system recreates the fragment with its arguments.
     */
    public static NoteFragment newInstance(@NonNull Note note) {
        NoteFragment fragment = new NoteFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_ARGUMENT_NOTE, note);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Fails at attach time with the host's class name if the host does not implement the
            // listener, instead of failing later at the first deletion.
            mListener = (OnNoteDeletedListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.getClass().getSimpleName() + " must implement NoteFragment.OnNoteDeletedListener.");
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // mNote is the starting state and the base for every later copy; it is only assigned here,
        // so edits live only in the text fields, not in mNote.
        super.onCreate(savedInstanceState);
        // Retrieve Note
        mNote = getArguments().getParcelable(KEY_ARGUMENT_NOTE);
    }

    /**
     * Views are bound before the toolbar is set up and the note is displayed, because both read
     * the bound fields; the floating action button is hidden while this screen shows.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The last two arguments ensure LayoutParams are inflated
        // properly.
        View rootView = inflater.inflate(
                R.layout.fragment_note, container, false);
        // Bind views
        ButterKnife.bind(this, rootView);
        // Hide Floating Action Button
        setFloatingActionButtonVisibility(false);
        // Setup Toolbar
        setupToolbar(mToolbar, null, R.menu.note, mOnMenuItemClickListener);
        // Display Note
        displayNote(mNote);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // From Android M on, write permission is requested again on each start for as long as it
        // is not granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permission = getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_PERMISSION_REQUEST_CODE);
            }
        }
    }

    @Override
    public void onPause() {
        // Saving on every pause stores edits when the user goes back or leaves the app; the
        // presenter skips this once a delete has been requested.
        super.onPause();
        // Save Note
        getPresenter().saveNote(buildNoteWithCurrentState());
    }

    @Override
    public void onDestroyView() {
        // Unbinding here comes after onPause, which always runs before view destruction and has
        // already read the text fields for the save.
        super.onDestroyView();
        // Unbind views
        ButterKnife.unbind(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // A denial is only reported with a long snackbar on the activity's container_main
            // view; editing and saving carry on either way.
            case WRITE_PERMISSION_REQUEST_CODE: {
                // An empty result means the request was cancelled
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Analytics
                    Analytics.getInstance().sendEvent(Analytics.EVENT_CATEGORY_PERMISSION, "Permission Granted.");
                } else {
                    // Tell the user that the permission was denied.
                    Snackbar.make(getActivity().findViewById(R.id.container_main), getString(R.string.error_permission_denied), Snackbar.LENGTH_LONG).show();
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
    // MVPFragment implementation
    //------------------------------------------------------------------------------
    @Override
    protected void injectPresenter(ViewComponent component) {
        component.inject(this);
    }

    //------------------------------------------------------------------------------
    // Contract.View implementation
    //------------------------------------------------------------------------------
    @Override
    public void onNoteSaved() {
        // do nothing
    }

    @Override
    public void onNoteDeleted(Note note) {
        // Going back pauses this fragment, which calls saveNote again. The presenter ignores that
        // call because deleteNote cleared its save flag, so the deleted note is not written back.
        getActivity().onBackPressed();
        mListener.onNoteDeleted(note);
    }
    //----------------------------------------------------------------------------------
    // Methods
    //----------------------------------------------------------------------------------
    private void displayNote(Note note) {
        mEditTextNoteContent.requestFocus();
        mEditTextNoteTitle.setText(note.getTitle());
        mEditTextNoteContent.setText(note.getContent());
    }

    /**
     * Starts a builder from mNote and sets title, content and modified timestamp from the current
     * fields. Reading the fields needs bound views, so this works only between onCreateView and
     * onDestroyView.
     */
    private Note buildNoteWithCurrentState() {
        // Retrieve title and content
        String title = mEditTextNoteTitle.getText().toString();
        String content = mEditTextNoteContent.getText().toString();
        // Build note with current state, based on the displayed note
        return Note.newBuilder(mNote)
                .title(title)
                .content(content)
                // Update timestamp
                .modifiedTimestamp(System.currentTimeMillis())
                .build();
    }

    /**
     * Shares title and content as plain text joined by one newline, for example title "Shop" and
     * content "milk" become "Shop\nmilk". The chooser lets the user pick the target app each time.
     */
    private void shareNote(Note note) {
        // Analytics
        Analytics.getInstance().sendEvent(Analytics.EVENT_CATEGORY_CLICK, "Share Note");
        // Build share chooser intent
        Intent shareIntent = ShareCompat.IntentBuilder.from(getActivity())
                .setType("text/plain")
                .setText(note.getTitle() + "\n" + note.getContent())
                .createChooserIntent();
        // Start activity
        startActivity(shareIntent);
    }

    //----------------------------------------------------------------------------------
    // Events
    //----------------------------------------------------------------------------------
    private Toolbar.OnMenuItemClickListener mOnMenuItemClickListener = item -> {
        // Returns true only for the three known items, leaving any other item unhandled.
        boolean handled = false;
        // Delete and share both act on a copy built from the current fields, so a shared note
        // contains the unsaved text and the note passed to the host carries the latest edits.
        switch (item.getItemId()) {
            // Settings
            case R.id.action_settings:
                startActivity(SettingsActivity.buildIntent(getActivity()));
                handled = true;
                break;
            // Delete
            case R.id.action_delete:
                // Delete a specific note
                getPresenter().deleteNote(buildNoteWithCurrentState());
                handled = true;
                break;
            // Share
            case R.id.action_share:
                shareNote(buildNoteWithCurrentState());
                handled = true;
                break;
            default:
                break;
        }
        return handled;
    };

    //----------------------------------------------------------------------------------
    // Listeners
    //----------------------------------------------------------------------------------
    public interface OnNoteDeletedListener {

        /**
         * Called with the note built from the screen's state at delete time, after the screen has
         * been popped.
         */
        void onNoteDeleted(Note note);
    }
}
