/*
 * Builds FrontpagePresenter instances for the injection graph. get() takes a DataManager from the
 * stored provider, passes it to the constructor, then runs the members injector on the new object
 * before returning it. Every call to get() constructs a new presenter, and the static create()
 * only wraps the constructor.
 */
package com.solraren.minimalwriter.ui.frontpage;

import com.solraren.minimalwriter.data.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class FrontpagePresenter_Factory implements Factory<FrontpagePresenter> {
  private final MembersInjector<FrontpagePresenter> membersInjector;
  private final Provider<DataManager> dataManagerProvider;

  public FrontpagePresenter_Factory(
      MembersInjector<FrontpagePresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public FrontpagePresenter get() {
    FrontpagePresenter instance =
        new FrontpagePresenter(dataManagerProvider.get());
    // Members are injected only after construction, so fields set by the injector cannot be used
    // inside the constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<FrontpagePresenter> create(
      MembersInjector<FrontpagePresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new FrontpagePresenter_Factory(membersInjector, dataManagerProvider);
  }
}
