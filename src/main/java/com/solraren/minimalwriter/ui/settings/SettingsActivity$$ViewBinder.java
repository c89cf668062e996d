/*
 * Looks up the view with id toolbar and assigns it to SettingsActivity's mToolbar on bind, failing
 * through findRequiredView when it is missing, and nulls the field on unbind.
 */
package com.solraren.minimalwriter.ui.settings;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.solraren.minimalwriter.R;

public class SettingsActivity$$ViewBinder<T extends com.solraren.minimalwriter.ui.settings.SettingsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
  }

  @Override public void unbind(final T target) {
    target.mToolbar = null;
  }
}
