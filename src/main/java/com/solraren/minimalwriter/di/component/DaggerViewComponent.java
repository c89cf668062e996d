/*
 * Implements ViewComponent by wiring Dagger members injectors, one for each screen, that give an
 * activity, fragment or dialog its presenter. A Builder must receive an ApplicationComponent
 * before build. The constructor then runs initialize once. It wraps that component's DataManager
 * in a provider, feeds it to each screen's presenter factory, and feeds each presenter provider to
 * the matching MVP base-class injector. Intermediate providers and injectors live in proxy
 * objects, one for each package, and each inject method hands its argument to the final injector
 * for that type.
 */
package com.solraren.minimalwriter.di.component;

import com.solraren.minimalwriter.data.DataManager;
import com.solraren.minimalwriter.mvp.view.support.MVPAppCompatActivity_MembersInjector;
import com.solraren.minimalwriter.mvp.view.support.MVPDialogFragment_MembersInjector;
import com.solraren.minimalwriter.mvp.view.support.MVPFragment_MembersInjector;
import com.solraren.minimalwriter.ui.createnote.CreateNoteDialog;
import com.solraren.minimalwriter.ui.createnote.notification.CreateNoteActivity;
import com.solraren.minimalwriter.ui.createnote.notification.CreateNotePresenter_Factory;
import com.solraren.minimalwriter.ui.createnote.notification.DaggerViewComponent_PackageProxy;
import com.solraren.minimalwriter.ui.frontpage.FrontpageFragment;
import com.solraren.minimalwriter.ui.frontpage.FrontpagePresenter_Factory;
import com.solraren.minimalwriter.ui.intro.IntroActivity;
import com.solraren.minimalwriter.ui.intro.IntroPresenter_Factory;
import com.solraren.minimalwriter.ui.note.NoteFragment;
import com.solraren.minimalwriter.ui.note.NotePresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerViewComponent implements ViewComponent {
  /**
   * Each proxy holds the providers and injectors for one screen package. The proxies are created
   * as field initializers, so they exist before the constructor calls initialize, which fills
   * their fields.
   */
  private final DaggerViewComponent_PackageProxy
      com_solraren_minimalwriter_ui_createnote_notification_Proxy =
          new DaggerViewComponent_PackageProxy();
  private final com.solraren.minimalwriter.ui.intro.DaggerViewComponent_PackageProxy
      com_solraren_minimalwriter_ui_intro_Proxy =
          new com.solraren.minimalwriter.ui.intro.DaggerViewComponent_PackageProxy();

  private final com.solraren.minimalwriter.ui.frontpage.DaggerViewComponent_PackageProxy
      com_solraren_minimalwriter_ui_frontpage_Proxy =
          new com.solraren.minimalwriter.ui.frontpage.DaggerViewComponent_PackageProxy();

  private final com.solraren.minimalwriter.ui.note.DaggerViewComponent_PackageProxy
      com_solraren_minimalwriter_ui_note_Proxy =
          new com.solraren.minimalwriter.ui.note.DaggerViewComponent_PackageProxy();

  /**
   * This proxy is separate from the notification proxy above, because the createnote package has
   * its own CreateNotePresenter_Factory.
   */
  private final com.solraren.minimalwriter.ui.createnote.DaggerViewComponent_PackageProxy
      com_solraren_minimalwriter_ui_createnote_Proxy =
          new com.solraren.minimalwriter.ui.createnote.DaggerViewComponent_PackageProxy();

  /**
   * Final injectors for each type, assigned in initialize; the inject methods call them.
   */
  private MembersInjector<CreateNoteActivity> createNoteActivityMembersInjector;

  private MembersInjector<IntroActivity> introActivityMembersInjector;

  private MembersInjector<FrontpageFragment> frontpageFragmentMembersInjector;

  private MembersInjector<NoteFragment> noteFragmentMembersInjector;

  private MembersInjector<CreateNoteDialog> createNoteDialogMembersInjector;

  /**
   * Adapts ApplicationComponent.dataManager into a Provider that all five presenter factories
   * share.
   */
  private Provider<DataManager> dataManagerProvider;

  /**
   * Only reached through Builder.build, which has already checked applicationComponent; the assert
   * runs only when assertions are enabled.
   */
  private DaggerViewComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters. dataManagerProvider is assigned first because each presenter factory takes it
   * at create time, and each presenter provider is stored before the injector that reads it.
   * Swapping these steps would pass null into the factories.
   */
  private void initialize(final Builder builder) {

    this.dataManagerProvider =
        new Factory<DataManager>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public DataManager get() {
            // Asks the ApplicationComponent on every get, with no caching here, and turns a null
            // result into a NullPointerException instead of injecting it.
            DataManager provided = applicationComponent.dataManager();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // The presenter factory gets a no-op members injector, so the presenter receives only what its
    // factory passes, here the DataManager provider.
    this.com_solraren_minimalwriter_ui_createnote_notification_Proxy.createNotePresenterProvider =
        CreateNotePresenter_Factory.create(MembersInjectors.noOp(), dataManagerProvider);

    // The base-activity injector is built from a no-op supertype injector and this screen's
    // presenter provider.
    this.com_solraren_minimalwriter_ui_createnote_notification_Proxy.mVPAppCompatActivityMembersInjector =
        MVPAppCompatActivity_MembersInjector.create(
        MembersInjectors.<CreateNoteActivity>noOp(),
        com_solraren_minimalwriter_ui_createnote_notification_Proxy.createNotePresenterProvider);

    // delegatingTo lets the CreateNoteActivity injector reuse the injector typed for its MVP base
    // activity.
    this.createNoteActivityMembersInjector =
            MembersInjectors.delegatingTo(
                    com_solraren_minimalwriter_ui_createnote_notification_Proxy.mVPAppCompatActivityMembersInjector);

    this.com_solraren_minimalwriter_ui_intro_Proxy.introPresenterProvider =
        IntroPresenter_Factory.create(MembersInjectors.noOp(), dataManagerProvider);

    this.com_solraren_minimalwriter_ui_intro_Proxy.mVPAppCompatActivityMembersInjector =
        MVPAppCompatActivity_MembersInjector.create(
        MembersInjectors.<IntroActivity>noOp(),
        com_solraren_minimalwriter_ui_intro_Proxy.introPresenterProvider);
    this.introActivityMembersInjector = MembersInjectors.delegatingTo(
            com_solraren_minimalwriter_ui_intro_Proxy.mVPAppCompatActivityMembersInjector);

    // Fragments take one more hop. The MVPFragment injector is wrapped as
    // baseFragmentMembersInjector, and that is wrapped again as the FrontpageFragment injector.
    this.com_solraren_minimalwriter_ui_frontpage_Proxy.frontpagePresenterProvider =
        FrontpagePresenter_Factory.create(
            MembersInjectors.noOp(), dataManagerProvider);

    this.com_solraren_minimalwriter_ui_frontpage_Proxy.mVPFragmentMembersInjector =
            MVPFragment_MembersInjector.create(
        MembersInjectors.<FrontpageFragment>noOp(),
        com_solraren_minimalwriter_ui_frontpage_Proxy.frontpagePresenterProvider);

    this.com_solraren_minimalwriter_ui_frontpage_Proxy.baseFragmentMembersInjector =
            MembersInjectors.delegatingTo(
                    com_solraren_minimalwriter_ui_frontpage_Proxy.mVPFragmentMembersInjector);
    this.frontpageFragmentMembersInjector = MembersInjectors.delegatingTo(
            com_solraren_minimalwriter_ui_frontpage_Proxy.baseFragmentMembersInjector);

    // The note screen repeats the same two-step fragment chain in its own proxy.
    this.com_solraren_minimalwriter_ui_note_Proxy.notePresenterProvider =
            NotePresenter_Factory.create(MembersInjectors.noOp(), dataManagerProvider);

    this.com_solraren_minimalwriter_ui_note_Proxy.mVPFragmentMembersInjector =
            MVPFragment_MembersInjector.create(
                MembersInjectors.<NoteFragment>noOp(),
                com_solraren_minimalwriter_ui_note_Proxy.notePresenterProvider);

    this.com_solraren_minimalwriter_ui_note_Proxy.baseFragmentMembersInjector =
            MembersInjectors.delegatingTo(
                    com_solraren_minimalwriter_ui_note_Proxy.mVPFragmentMembersInjector);

    this.noteFragmentMembersInjector = MembersInjectors.delegatingTo(
            com_solraren_minimalwriter_ui_note_Proxy.baseFragmentMembersInjector);

    // This is the createnote package's CreateNotePresenter_Factory, a different class from the
    // notification one imported above, hence the full name.
    this.com_solraren_minimalwriter_ui_createnote_Proxy.createNotePresenterProvider =
        com.solraren.minimalwriter.ui.createnote.CreateNotePresenter_Factory.create(
            MembersInjectors.noOp(),
            dataManagerProvider);

    // The dialog goes through the MVPDialogFragment injector with a single delegation.
    this.com_solraren_minimalwriter_ui_createnote_Proxy.mVPDialogFragmentMembersInjector =
        MVPDialogFragment_MembersInjector.create(
            MembersInjectors.<CreateNoteDialog>noOp(),
            com_solraren_minimalwriter_ui_createnote_Proxy.createNotePresenterProvider);

    this.createNoteDialogMembersInjector =
        MembersInjectors.delegatingTo(
            com_solraren_minimalwriter_ui_createnote_Proxy.mVPDialogFragmentMembersInjector);
  }

  /**
   * Each inject overload forwards to the injector that initialize built for that exact type.
   */
  @Override
  public void inject(CreateNoteActivity activity) {
    createNoteActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(IntroActivity activity) {
    introActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(FrontpageFragment fragment) {
    frontpageFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(NoteFragment fragment) {
    noteFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(CreateNoteDialog fragment) {
    createNoteDialogMembersInjector.injectMembers(fragment);
  }

  /**
   * Collects the one required dependency, for example builder().applicationComponent(app).build().
   */
  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException when applicationComponent was never set, since
     * dataManagerProvider would have nothing to call.
     */
    public ViewComponent build() {
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerViewComponent(this);
    }

    /**
     * Rejects null at once; a second call replaces the earlier component.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      if (applicationComponent == null) {
        throw new NullPointerException("applicationComponent");
      }
      this.applicationComponent = applicationComponent;
      return this;
    }
  }
}
