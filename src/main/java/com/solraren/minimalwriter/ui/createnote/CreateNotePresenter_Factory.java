/*
 * Dagger factory for CreateNotePresenter. get() builds a new presenter on each call, passing a
 * DataManager from the provider to the constructor, then runs member injection on it before
 * returning. The null checks are asserts and only run when assertions are enabled.
 */
package com.solraren.minimalwriter.ui.createnote;

import com.solraren.minimalwriter.data.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateNotePresenter_Factory implements Factory<CreateNotePresenter> {
  private final MembersInjector<CreateNotePresenter> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public CreateNotePresenter_Factory(
      MembersInjector<CreateNotePresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public CreateNotePresenter get() {
    CreateNotePresenter instance = new CreateNotePresenter(dataManagerProvider.get());
    // Member injection must follow construction, so injected fields are set on the already-built
    // instance.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CreateNotePresenter> create(
      MembersInjector<CreateNotePresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new CreateNotePresenter_Factory(membersInjector, dataManagerProvider);
  }
}
