/*
 * Fills the mPresenter field of an MVPDialogFragment. The subclass's own fields are injected first
 * through supertypeInjector, then the presenter is taken from mPresenterProvider. A null fragment
 * throws NullPointerException before anything is set.
 */
package com.solraren.minimalwriter.mvp.view.support;

import com.solraren.minimalwriter.mvp.presenter.Presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MVPDialogFragment_MembersInjector<P extends Presenter>
    implements MembersInjector<MVPDialogFragment<P>> {
  private final MembersInjector<? extends MVPDialogFragment<P>> supertypeInjector;
  private final Provider<P> mPresenterProvider;

  public MVPDialogFragment_MembersInjector(
      MembersInjector<? extends MVPDialogFragment<P>> supertypeInjector, Provider<P> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @SuppressWarnings("unchecked")
  @Override
  public void injectMembers(MVPDialogFragment<P> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ((MembersInjector) supertypeInjector).injectMembers(instance);
    // Written after the supertype injection; each injectMembers call asks the provider again and
    // overwrites the field.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static <P extends Presenter> MembersInjector<MVPDialogFragment<P>> create(
      MembersInjector<? extends MVPDialogFragment<P>> supertypeInjector, Provider<P> mPresenterProvider) {
    return new MVPDialogFragment_MembersInjector<P>(supertypeInjector, mPresenterProvider);
  }
}
