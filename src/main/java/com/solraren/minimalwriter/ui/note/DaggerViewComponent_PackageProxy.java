/*
 * Holds three public fields that stay null until assigned from outside: a NotePresenter provider,
 * and members injectors for MVPFragment and BaseFragment typed on NotePresenter.
 */
package com.solraren.minimalwriter.ui.note;

import com.solraren.minimalwriter.mvp.view.support.MVPFragment;
import com.solraren.minimalwriter.ui.base.BaseFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DaggerViewComponent_PackageProxy {
  public Provider<NotePresenter> notePresenterProvider;

  public MembersInjector<MVPFragment<NotePresenter>> mVPFragmentMembersInjector;

  public MembersInjector<BaseFragment<NotePresenter>> baseFragmentMembersInjector;
}
