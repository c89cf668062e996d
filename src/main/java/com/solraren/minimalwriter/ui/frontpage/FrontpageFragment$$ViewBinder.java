/*
 * Binds FrontpageFragment's toolbar, list and progress bar by id from the given source, and fails
 * when any of them is missing.
 */
package com.solraren.minimalwriter.ui.frontpage;

import android.view.View;

import butterknife.ButterKnife;

import com.solraren.minimalwriter.R;

public class FrontpageFragment$$ViewBinder<T extends FrontpageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progressBar, "field 'mProgressBar'");
  }

  /**
   * ButterKnife.unbind in onDestroyView calls this method, so the fragment holds no views once its
   * view is destroyed.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mProgressBar = null;
  }
}
