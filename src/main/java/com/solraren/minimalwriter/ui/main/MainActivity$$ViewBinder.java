/*
 * Binds MainActivity's floating action button. bind finds the required view, stores it in
 * mFloatingActionButton and routes its clicks through a DebouncingOnClickListener to onClick.
 * unbind clears the field. ButterKnife.bind in BaseActivity.setContentView is what runs bind.
 */
package com.solraren.minimalwriter.ui.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solraren.minimalwriter.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout has no view with this id, and its message names the
    // field and the method.
    view = finder.findRequiredView(source, R.id.floatingActionButton, "field 'mFloatingActionButton' and method 'onClick'");
    target.mFloatingActionButton = finder.castView(view, R.id.floatingActionButton, "field 'mFloatingActionButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
  }

  @Override public void unbind(T target) {
    // Only the field is cleared; the click listener stays on the view.
    target.mFloatingActionButton = null;
  }
}
