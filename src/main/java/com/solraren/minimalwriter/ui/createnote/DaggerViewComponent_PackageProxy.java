/*
 * Public holder for a CreateNotePresenter provider and a dialog base-type members injector. It
 * sets neither field, so users must assign them.
 */
package com.solraren.minimalwriter.ui.createnote;

import com.solraren.minimalwriter.mvp.view.support.MVPDialogFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DaggerViewComponent_PackageProxy {
  public Provider<CreateNotePresenter> createNotePresenterProvider;
  public MembersInjector<MVPDialogFragment<CreateNotePresenter>>
      mVPDialogFragmentMembersInjector;
}
