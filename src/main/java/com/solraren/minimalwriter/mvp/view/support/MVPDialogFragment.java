package com.solraren.minimalwriter.mvp.view.support;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;

import com.solraren.minimalwriter.App;
import com.solraren.minimalwriter.di.component.DaggerViewComponent;
import com.solraren.minimalwriter.di.component.ViewComponent;
import com.solraren.minimalwriter.mvp.internal.PresenterManager;
import com.solraren.minimalwriter.mvp.presenter.Presenter;

import javax.inject.Inject;

/**
 * Dialog-fragment counterpart of the activity base class. On first creation it injects the
 * presenter through a view component. On recreation it fetches the presenter from PresenterManager
 * by the id saved in the instance state, and rebuilds it from the saved bundle when the registry
 * no longer holds it. The presenter is bound in onResume and unbound in onPause. It is destroyed
 * only when the fragment is really going away.
 */
public abstract class MVPDialogFragment<P extends Presenter> extends DialogFragment {
    private static final String PRESENTER_STATE_KEY = "presenter_state_key";
    private static final String PRESENTER_ID_KEY = "presenter_id_key";
    @Inject
    protected P mPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            instantiatePresenter(null);
        } else {
            String presenterId = savedInstanceState.getString(PRESENTER_ID_KEY);
            // This returns null after process death, because the registry lives only in memory.
            // That sends control to the rebuild branch below.
            mPresenter = PresenterManager.getInstance().getPresenter(presenterId);
            if (mPresenter == null) {
                instantiatePresenter(savedInstanceState.getBundle(PRESENTER_STATE_KEY));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.bindView(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.unbindView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundle presenterState = new Bundle();
        mPresenter.saveState(presenterState);
        outState.putBundle(PRESENTER_STATE_KEY, presenterState);
        // Saving the id lets the recreated fragment reattach to the same presenter instance.
        outState.putString(PRESENTER_ID_KEY, PresenterManager.getInstance().getId(mPresenter));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is destroyed when the host activity is finishing or this fragment is being
        // removed. A recreation due to a configuration change keeps it registered.
        if (getActivity().isFinishing() || isRemoving()) {
            mPresenter.destroy();
        }
    }

    protected P getPresenter() {
        return mPresenter;
    }

    protected abstract void injectPresenter(ViewComponent viewComponent);

    private void instantiatePresenter(Bundle savedState) {
        // The subclass's injectPresenter must set mPresenter here. Otherwise registration and
        // create would operate on null.
        injectPresenter(createViewComponent());
        PresenterManager.getInstance().addPresenter(mPresenter);
        mPresenter.create(savedState);
    }

    private ViewComponent createViewComponent() {
        // The application is reached through the host activity, so this relies on the fragment
        // being attached, which holds during onCreate.
        App app = (App) getActivity().getApplication();
        return DaggerViewComponent.builder()
                .applicationComponent(app.getApplicationComponent())
                .build();
    }
}
