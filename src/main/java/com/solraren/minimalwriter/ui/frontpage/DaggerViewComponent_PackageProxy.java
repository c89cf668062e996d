/*
 * Exposes the BaseFragment and MVPFragment members injectors and the FrontpagePresenter provider
 * as public fields in this package, so Dagger's view component can fill them.
 */
package com.solraren.minimalwriter.ui.frontpage;

import com.solraren.minimalwriter.mvp.view.support.MVPFragment;
import com.solraren.minimalwriter.ui.base.BaseFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DaggerViewComponent_PackageProxy {
  public MembersInjector<BaseFragment<FrontpagePresenter>> baseFragmentMembersInjector;
  public MembersInjector<MVPFragment<FrontpagePresenter>> mVPFragmentMembersInjector;
  public Provider<FrontpagePresenter> frontpagePresenterProvider;
}
