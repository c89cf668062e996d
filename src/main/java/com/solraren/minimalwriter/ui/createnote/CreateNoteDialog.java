/*
 * Dialog that asks for a note title, hands the trimmed title to its presenter, and relays the
 * presenter's answer to the host activity, which must implement CreateNoteListener. The positive
 * button starts disabled and a TextWatcher enables it only while the trimmed text is non-empty.
 * The dialog is shown inside onCreateDialog so its positive button exists and can take its own
 * click listener. Each host callback passes this dialog along so the host can dismiss it. A screen
 * view is reported on every resume.
 */
package com.solraren.minimalwriter.ui.createnote;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.solraren.minimalwriter.R;
import com.solraren.minimalwriter.analytics.Analytics;
import com.solraren.minimalwriter.data.model.Note;
import com.solraren.minimalwriter.di.component.ViewComponent;
import com.solraren.minimalwriter.mvp.view.support.MVPDialogFragment;

public class CreateNoteDialog extends MVPDialogFragment<CreateNotePresenter> implements Contract.View {

  private EditText mEditText;
  private Button mButton;

  public interface CreateNoteListener {

    void onNoteExists(CreateNoteDialog dialog, @NonNull Note note);

    void onNoteCreated(CreateNoteDialog dialog, @NonNull Note note);
  }

  private CreateNoteListener mCreateNoteListener;

  public CreateNoteDialog() {
  }

  public static CreateNoteDialog newInstance() {
    return new CreateNoteDialog();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Check for correct attached activity
    try {
      // A wrong host fails at attach time with a message naming the activity class, before any
      // callback could hit a null listener.
      mCreateNoteListener = (CreateNoteListener) activity;
    } catch (ClassCastException e) {
      throw new ClassCastException(
          activity.getClass().getSimpleName() + " must implement CreateNoteDialog.CreateNoteListener.");
    }
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // There is no parent view yet, so null is passed and the lint warning about it is suppressed.
    @SuppressLint("InflateParams") View dialogView = View.inflate(getActivity(), R.layout.dialog_new_note, null);
    mEditText = dialogView.findViewById(R.id.editText_dialog);

    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setTitle(getString(R.string.dialog_new_note_title))
        .setView(dialogView)
        .setPositiveButton(getString(R.string.dialog_new_note_button_text), null);
    // Set on the button itself, so the dialog stays up until the host, answered, closes it
    View.OnClickListener onCreateClickListener = new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            String title = mEditText.getText().toString().trim();
            // After the title goes out, the watcher is removed, so the button stays enabled
            // whatever the text becomes while waiting for the answer.
            getPresenter().createNote(title);

            // Remove TextWatcher
            mEditText.removeTextChangedListener(mTextWatcher);
          }
        };

    // Create dialog, set soft input mode and show dialog
    AlertDialog alertDialog = builder.create();
    // Opens the soft keyboard as soon as the dialog appears so the title can be typed at once.
    alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    // show must come first: AlertDialog creates its buttons when shown, and getButton below would
    // otherwise return null.
    alertDialog.show();

    // Disable positive button until note title is entered
    mButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
    mButton.setEnabled(false);
    mButton.setOnClickListener(onCreateClickListener);

    // Add TextWatcher to handle positive button enabled state
    mEditText.addTextChangedListener(mTextWatcher);

    return alertDialog;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Send screen view data to analytics
    Analytics.getInstance().sendScreenView(getClass().getSimpleName());
  }

  @Override
  public void onNoteCreated(@NonNull Note note) {
    // Passes this dialog so the host can dismiss it after handling the new note.
    mCreateNoteListener.onNoteCreated(this, note);
  }

  @Override
  public void onNoteExists(@NonNull Note note) {
    mCreateNoteListener.onNoteExists(this, note);
  }

  /**
   * A field initializer, so the watcher exists before onCreateDialog adds it; mButton is assigned
   * before the watcher is registered, so afterTextChanged never sees it null.
   */
  private TextWatcher mTextWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
      // Trimming means "   " gives length 0 and keeps the button disabled, while " a " gives
      // length 1 and enables it.
      if (s.toString().trim().length() > 0) {
        mButton.setEnabled(true);
      } else {
        mButton.setEnabled(false);
      }
    }
  };

  @Override
  protected void injectPresenter(ViewComponent component) {
    // Lets the component fill this dialog's injected members.
    component.inject(this);
  }
}
