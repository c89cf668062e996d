/*
 * Binds NoteFragment's toolbar and two edit fields from the given source. Each id is looked up as
 * a required view, cast to the field's type and stored on the target. unbind() clears all three
 * fields, so the fragment holds no view references after its view is gone.
 */
package com.solraren.minimalwriter.ui.note;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.solraren.minimalwriter.R;

public class NoteFragment$$ViewBinder<T extends NoteFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail, and the description string names the field it was
    // meant for.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.<Toolbar>castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.editText_note_title, "field 'mEditTextNoteTitle'");
    target.mEditTextNoteTitle = finder.<EditText>castView(view, R.id.editText_note_title, "field 'mEditTextNoteTitle'");
    view = finder.findRequiredView(source, R.id.editText_note_content, "field 'mEditTextNoteContent'");
    target.mEditTextNoteContent = finder.<EditText>castView(view, R.id.editText_note_content, "field 'mEditTextNoteContent'");
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mEditTextNoteTitle = null;
    target.mEditTextNoteContent = null;
  }
}
