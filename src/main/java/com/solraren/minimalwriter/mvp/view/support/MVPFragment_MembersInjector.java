/*
 * Fills the mPresenter field of an MVPFragment. It runs the subclass's own injector first, then
 * assigns a presenter from mPresenterProvider. A null fragment throws NullPointerException before
 * anything is set.
 */
package com.solraren.minimalwriter.mvp.view.support;

import com.solraren.minimalwriter.mvp.presenter.Presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MVPFragment_MembersInjector<P extends Presenter>
    implements MembersInjector<MVPFragment<P>> {
  private final MembersInjector<? extends MVPFragment<P>> supertypeInjector;
  private final Provider<P> mPresenterProvider;

  public MVPFragment_MembersInjector(
      MembersInjector<? extends MVPFragment<P>> supertypeInjector, Provider<P> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @SuppressWarnings("unchecked")
  @Override
  public void injectMembers(MVPFragment<P> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ((MembersInjector) supertypeInjector).injectMembers(instance);
    // Written last; calling injectMembers again asks the provider once more and overwrites the
    // presenter.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static <P extends Presenter> MembersInjector<MVPFragment<P>> create(
      MembersInjector<? extends MVPFragment<P>> supertypeInjector, Provider<P> mPresenterProvider) {
    return new MVPFragment_MembersInjector<P>(supertypeInjector, mPresenterProvider);
  }
}
