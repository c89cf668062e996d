/*
 * Creates IntroPresenter objects for injection. get() asks the provider for a DataManager, builds
 * a fresh presenter with it, runs the members injector on that instance and returns it. The
 * constructor assertions reject null arguments only when assertions are enabled at run time.
 */
package com.solraren.minimalwriter.ui.intro;

import com.solraren.minimalwriter.data.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class IntroPresenter_Factory implements Factory<IntroPresenter> {
  private final MembersInjector<IntroPresenter> membersInjector;
  private final Provider<DataManager> dataManagerProvider;

  public IntroPresenter_Factory(
      MembersInjector<IntroPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public IntroPresenter get() {
    IntroPresenter instance = new IntroPresenter(dataManagerProvider.get());
    // Injection runs on the finished object, after the constructor has returned.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<IntroPresenter> create(
      MembersInjector<IntroPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new IntroPresenter_Factory(membersInjector, dataManagerProvider);
  }
}
