/*
 * Wires IntroActivity's views for ButterKnife. bind() looks up the start button and the error text
 * as required views, casts them and stores them on the target, and gives the button a debouncing
 * click listener that calls onClick(). unbind() nulls both fields but leaves the listener on the
 * view.
 */
package com.solraren.minimalwriter.ui.intro;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solraren.minimalwriter.R;

public class IntroActivity$$ViewBinder<T extends IntroActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.button_start, "field 'mButtonStart' and method 'onClick'");
    target.mButtonStart = finder.castView(view, R.id.button_start, "field 'mButtonStart'");
    // The debouncing listener drops further clicks posted before the first has been handled, so a
    // quick double tap starts one restore.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.textView_Error, "field 'mTextViewError'");
    target.mTextViewError = finder.castView(view, R.id.textView_Error, "field 'mTextViewError'");
  }

  @Override public void unbind(T target) {
    target.mButtonStart = null;
    target.mTextViewError = null;
  }
}
