/*
 * Holds the activity base type's members injector and the CreateNotePresenter provider in public
 * fields, so Dagger's view component can set them from this package.
 */
package com.solraren.minimalwriter.ui.createnote.notification;

import com.solraren.minimalwriter.mvp.view.support.MVPAppCompatActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DaggerViewComponent_PackageProxy {
  public MembersInjector<MVPAppCompatActivity<CreateNotePresenter>> mVPAppCompatActivityMembersInjector;
  public Provider<CreateNotePresenter> createNotePresenterProvider;
}
