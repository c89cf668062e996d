/*
 * Base fragment for screens that share a host activity with a floating action button. When the
 * activity is created, it pushes its stored button visibility to the host, which must implement
 * FloatingActionButtonListener. On every resume it reports a screen view named after the concrete
 * subclass. It also offers toolbar setup and fragment replacement, which requires a BaseActivity
 * host. The visibility flag is read only in onActivityCreated, so subclasses must set it before
 * that point.
 */
package com.solraren.minimalwriter.ui.base;

import android.os.Bundle;
import android.support.annotation.MenuRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.solraren.minimalwriter.analytics.Analytics;
import com.solraren.minimalwriter.mvp.presenter.Presenter;
import com.solraren.minimalwriter.mvp.view.support.MVPFragment;
import com.solraren.minimalwriter.ui.main.util.FloatingActionButtonListener;

public abstract class BaseFragment<P extends Presenter> extends MVPFragment<P> {

  /**
   * Defaults to false, so the button is hidden unless a subclass asks otherwise.
   */
  private boolean mFloatingActionButtonIsVisible;

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    try {
      // A host that does not implement the listener fails here with a message naming the activity
      // class instead of a bare cast error.
      FloatingActionButtonListener listener = (FloatingActionButtonListener) getActivity();
      listener.setFloatingActionButtonVisibility(mFloatingActionButtonIsVisible);
    } catch (ClassCastException e) {
      throw new ClassCastException(
          getActivity().getClass().getSimpleName() + " must implement FloatingActionButtonListener.");
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Send screen view data to analytics
    Analytics.getInstance().sendScreenView(getClass().getSimpleName());
  }

  /**
   * Only stores the flag; it reaches the activity at the next onActivityCreated, not immediately.
   */
  protected void setFloatingActionButtonVisibility(boolean visible) {
    mFloatingActionButtonIsVisible = visible;
  }

  protected void setupToolbar(@NonNull Toolbar toolbar, String title,
                              @MenuRes int menuId, Toolbar.OnMenuItemClickListener listener) {
    toolbar.setTitle(title);
    toolbar.inflateMenu(menuId);
    toolbar.setOnMenuItemClickListener(listener);
  }

  protected void setupToolbar(@NonNull Toolbar toolbar, String title,
                              @MenuRes int menuId, Toolbar.OnMenuItemClickListener listener,
                              boolean backNavigation) {
    setupToolbar(toolbar, title, menuId, listener);
    // The navigation icon then behaves exactly like the system back button of the host.
    if (backNavigation) {
      toolbar.setNavigationOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          getActivity().onBackPressed();
        }
      });
    }
  }

  /**
   * Throws ClassCastException if the host activity is not a BaseActivity.
   */
  protected void replaceFragment(Fragment fragment) {
    ((BaseActivity) getActivity()).replaceFragment(fragment);
  }
}
