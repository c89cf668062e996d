/*
 * Fills the mPresenter field of an MVPAppCompatActivity. injectMembers first runs the injector for
 * the subclass's own fields, then takes a presenter from mPresenterProvider. A null activity
 * throws NullPointerException before any field is set.
 */
package com.solraren.minimalwriter.mvp.view.support;

import com.solraren.minimalwriter.mvp.presenter.Presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MVPAppCompatActivity_MembersInjector<P extends Presenter>
    implements MembersInjector<MVPAppCompatActivity<P>> {
  private final MembersInjector<? extends MVPAppCompatActivity<P>> supertypeInjector;
  private final Provider<P> mPresenterProvider;

  public MVPAppCompatActivity_MembersInjector(
      MembersInjector<? extends MVPAppCompatActivity<P>> supertypeInjector, Provider<P> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @SuppressWarnings("unchecked")
  @Override
  public void injectMembers(MVPAppCompatActivity<P> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ((MembersInjector) supertypeInjector).injectMembers(instance);
    // Assigned after the supertype injection, so the presenter is written last. Every
    // injectMembers call asks the provider again and overwrites mPresenter.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static <P extends Presenter> MembersInjector<MVPAppCompatActivity<P>> create(
      MembersInjector<? extends MVPAppCompatActivity<P>> supertypeInjector, Provider<P> mPresenterProvider) {
    return new MVPAppCompatActivity_MembersInjector<P>(supertypeInjector, mPresenterProvider);
  }
}
