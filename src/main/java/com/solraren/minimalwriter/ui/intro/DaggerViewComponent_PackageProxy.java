/*
 * Holds two public fields that stay null until assigned from outside: an IntroPresenter provider
 * and an activity members injector typed on that presenter.
 */
package com.solraren.minimalwriter.ui.intro;

import com.solraren.minimalwriter.mvp.view.support.MVPAppCompatActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DaggerViewComponent_PackageProxy {
  public Provider<IntroPresenter> introPresenterProvider;

  public MembersInjector<MVPAppCompatActivity<IntroPresenter>>
      mVPAppCompatActivityMembersInjector;
}
