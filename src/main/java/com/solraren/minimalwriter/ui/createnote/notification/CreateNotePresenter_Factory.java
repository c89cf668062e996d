/*
 * Builds CreateNotePresenter instances for Dagger. get takes a DataManager from its provider,
 * passes it to the constructor, and then runs the members injector on the new instance. create is
 * the static entry point that wires both dependencies into a new factory.
 */
package com.solraren.minimalwriter.ui.createnote.notification;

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
    // Both dependencies are checked only by assertions, which have effect only when assertions are
    // enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public CreateNotePresenter get() {
    CreateNotePresenter instance = new CreateNotePresenter(dataManagerProvider.get());
    // Member injection runs after construction, so injected fields are set only after the
    // constructor has returned.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CreateNotePresenter> create(
      MembersInjector<CreateNotePresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new CreateNotePresenter_Factory(membersInjector, dataManagerProvider);
  }
}
