/*
 * Lets the user type a title for a new note and asks the presenter to create it. onCreate binds
 * the views and runs setupView, which keeps the floating action button enabled only while the
 * field has text. A click sends the trimmed title to the presenter. The presenter answers either
 * with onNoteCreated, which opens MainActivity with the note as an extra, or with onNoteExists,
 * which shows an error under the field.
 */
package com.solraren.minimalwriter.ui.createnote.notification;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solraren.minimalwriter.R;
import com.solraren.minimalwriter.analytics.Analytics;
import com.solraren.minimalwriter.data.model.Note;
import com.solraren.minimalwriter.di.component.ViewComponent;
import com.solraren.minimalwriter.mvp.view.support.MVPAppCompatActivity;
import com.solraren.minimalwriter.ui.main.MainActivity;

public class CreateNoteActivity extends MVPAppCompatActivity<CreateNotePresenter>
    implements Contract.View {

  @Bind(R.id.editText_dialog) protected EditText mEditText;
  @Bind(R.id.textInputLayout_dialog) protected TextInputLayout mTextInputLayout;
  @Bind(R.id.floatingActionButton) protected FloatingActionButton mFloatingActionButton;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_create_note);
    ButterKnife.bind(this);

    setupView();
  }

  @Override protected void onResume() {
    super.onResume();
    Analytics.getInstance().sendScreenView(getClass().getSimpleName());
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // The watcher was added in setupView, so the same instance is removed here and the field no
    // longer calls back into this activity.
    mEditText.removeTextChangedListener(mTextWatcher);
  }

  @Override protected void injectPresenter(ViewComponent viewComponent) {
    viewComponent.inject(this);
  }

  /**
   * The new note goes to MainActivity as an extra under the R.string.key_extra_note key; this
   * method does not finish the current activity.
   */
  @Override public void onNoteCreated(@NonNull Note note) {
    startActivity(buildIntent(note));
  }

  /**
   * The existing note is not used; only the error text under the input field is shown.
   */
  @Override public void onNoteExists(@NonNull Note note) {
    mTextInputLayout.setError(getString(R.string.error_note_exists));
    mTextInputLayout.setErrorEnabled(true);
  }

  @OnClick(R.id.floatingActionButton) protected void onClick() {
    Analytics.getInstance().sendEvent(Analytics.EVENT_CATEGORY_CLICK, "Create Note From Notification");
    // Surrounding whitespace is trimmed, so "  Groceries " is sent as "Groceries", and the
    // presenter looks up that exact title.
    getPresenter().createNote(mEditText.getText().toString().trim());
  }

  /** Setup view. */
  private void setupView() {
    // Starts disabled because the field starts empty; the text watcher enables it once text is
    // typed.
    mFloatingActionButton.setEnabled(false);

    mEditText.addTextChangedListener(mTextWatcher);

    Window window = getWindow();
    // Requests the soft keyboard when this window shows, so the user can type a title straight
    // away.
    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
  }

  private Intent buildIntent(@NonNull Note note) {
    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
    intent.putExtra(getString(R.string.key_extra_note), note);
    return intent;
  }

  /**
   * Held in a field so that setupView adds, and onDestroy removes, the same listener instance.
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
      // Text with more than spaces enables the button; deleting the rest disables it again.
      if (s.toString().trim().length() > 0) {
        mFloatingActionButton.setEnabled(true);
      } else {
        mFloatingActionButton.setEnabled(false);
      }
    }
  };
}
