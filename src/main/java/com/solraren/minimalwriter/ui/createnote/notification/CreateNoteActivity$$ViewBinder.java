/*
 * Binds CreateNoteActivity's views by id. Each required view is looked up in the source and cast
 * into its field. The button's clicks are routed to onClick through a debouncing listener. unbind
 * sets the same three fields back to null.
 */
package com.solraren.minimalwriter.ui.createnote.notification;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solraren.minimalwriter.R;

public class CreateNoteActivity$$ViewBinder<T extends CreateNoteActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when no view with this id exists; the description names the field and
    // method that needed it.
    view = finder.findRequiredView(source, R.id.floatingActionButton, "field 'mFloatingActionButton' and method 'onClick'");
    target.mFloatingActionButton = finder.castView(view, R.id.floatingActionButton, "field 'mFloatingActionButton'");
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap does not start
    // two createNote requests.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.textInputLayout_dialog, "field 'mTextInputLayout'");
    target.mTextInputLayout = finder.castView(view, R.id.textInputLayout_dialog, "field 'mTextInputLayout'");
    view = finder.findRequiredView(source, R.id.editText_dialog, "field 'mEditText'");
    target.mEditText = finder.castView(view, R.id.editText_dialog, "field 'mEditText'");
  }

  @Override public void unbind(T target) {
    target.mFloatingActionButton = null;
    target.mTextInputLayout = null;
    target.mEditText = null;
  }
}
