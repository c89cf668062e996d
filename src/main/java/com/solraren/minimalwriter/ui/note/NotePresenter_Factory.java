/*
 * Creates NotePresenter objects for injection. get() asks the provider for a DataManager, builds a
 * fresh presenter with it, runs the members injector on that instance and returns it. The
 * constructor assertions reject null arguments only when assertions are enabled at run time.
 */
package com.solraren.minimalwriter.ui.note;

import com.solraren.minimalwriter.data.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotePresenter_Factory implements Factory<NotePresenter> {
  private final MembersInjector<NotePresenter> membersInjector;
  private final Provider<DataManager> dataManagerProvider;

  public NotePresenter_Factory(
      MembersInjector<NotePresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public NotePresenter get() {
    NotePresenter instance = new NotePresenter(dataManagerProvider.get());
    // Injection runs on the finished object, after the constructor has returned.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<NotePresenter> create(
      MembersInjector<NotePresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new NotePresenter_Factory(membersInjector, dataManagerProvider);
  }
}
