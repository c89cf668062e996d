/*
 * Shows a dialog that collects an email address and a message and, when the positive button is
 * pressed, packs them with the current time and the device's build fields into a Feedback that is
 * handed to the host activity. The host is captured as the listener in onAttach, which runs before
 * onCreateDialog, so the listener is set by the time the button can be pressed. The two EditText
 * fields are bound in onCreateDialog and read only inside the click handler. A screen view is
 * reported each time the dialog resumes.
 */
package com.solraren.minimalwriter.ui.settings.feedback;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.solraren.minimalwriter.R;
import com.solraren.minimalwriter.analytics.Analytics;
import com.solraren.minimalwriter.data.model.Feedback;

import java.util.Date;

public class FeedbackDialog extends DialogFragment {

    private EditText mEditTextEmail;
    private EditText mEditTextMessage;

    public static FeedbackDialog newInstance() {
        return new FeedbackDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement the listener is rejected at attach time, with the
            // activity's class name in the message, rather than failing later on submit.
            this.mOnFeedbackSubmittedListener = (OnFeedbackSubmittedListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.getClass().getSimpleName() + " must implement FeedbackDialog.OnFeedbackSubmittedListener.");
        }
    }

    @NonNull
    @Override
    @SuppressLint("InflateParams")
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A null root is passed because the AlertDialog supplies the parent when the view is set,
        // which is why the inflate lint warning is suppressed.
        View dialogView = View.inflate(getActivity(), R.layout.dialog_feedback, null);
        mEditTextEmail = dialogView.findViewById(R.id.editText_dialog_feedback_email);
        mEditTextMessage = dialogView.findViewById(R.id.editText_dialog_feedback_message);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.dialog_feedback_title))
                .setView(dialogView)
                .setPositiveButton(getString(R.string.dialog_feedback_button_text), (dialogInterface, i) -> {
                    // Text is read at click time and is not validated, so empty fields give empty
                    // strings in the Feedback.
                    String email = mEditTextEmail.getText().toString();
                    String message = mEditTextMessage.getText().toString();
                    Feedback feedback = buildFeedback(email, message);
                    mOnFeedbackSubmittedListener.onFeedbackSubmitted(feedback);
                });
        AlertDialog alertDialog = builder.create();
        // The window exists only after create(), so the keyboard mode is set here to show the soft
        // keyboard as soon as the dialog appears.
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        alertDialog.show();
        return alertDialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.getInstance().sendScreenView(getClass().getSimpleName());
    }

    private Feedback buildFeedback(String email, String message) {
        return Feedback.newBuilder()
                .message(message)
                .email(email)
                .time(new Date(System.currentTimeMillis()).toString())
                .bootloader(Build.BOOTLOADER)
                .brand(Build.BRAND)
                .device(Build.DEVICE)
                .display(Build.DISPLAY)
                .hardware(Build.HARDWARE)
                .manufacturer(Build.MANUFACTURER)
                .product(Build.PRODUCT)
                .type(Build.TYPE)
                .build();
    }

    /**
     * Assigned in onAttach and used only by the positive-button handler.
     */
    private OnFeedbackSubmittedListener mOnFeedbackSubmittedListener;

    // Implemented by the host activity to receive the submitted feedback.
    public interface OnFeedbackSubmittedListener {
        void onFeedbackSubmitted(Feedback feedback);
    }

}
