/*
 * Base activity that gets its presenter in one of two ways: by injection on first creation, or
 * after recreation from PresenterManager using an id stored in the saved state. This lets one
 * presenter outlive configuration changes while the process lives. The presenter is bound in
 * onResume and unbound in onPause. It is destroyed only when the activity is finishing. Subclasses
 * implement injectPresenter so the view component fills mPresenter.
 */
package com.solraren.minimalwriter.mvp.view.support;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.solraren.minimalwriter.App;
import com.solraren.minimalwriter.di.component.DaggerViewComponent;
import com.solraren.minimalwriter.di.component.ViewComponent;
import com.solraren.minimalwriter.mvp.internal.PresenterManager;
import com.solraren.minimalwriter.mvp.presenter.Presenter;

import javax.inject.Inject;

public abstract class MVPAppCompatActivity<P extends Presenter> extends AppCompatActivity {
    private static final String PRESENTER_STATE_KEY = "presenter_state_key";
    private static final String PRESENTER_ID_KEY = "presenter_id_key";
    @Inject
    protected P mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            instantiatePresenter(null);
        } else {
            String presenterId = savedInstanceState.getString(PRESENTER_ID_KEY);
            // If the process itself was recreated, the registry is empty and this returns null.
            // The next branch then builds a fresh presenter from the saved presenter bundle.
            mPresenter = PresenterManager.getInstance().getPresenter(presenterId);
            if (mPresenter == null) {
                instantiatePresenter(savedInstanceState.getBundle(PRESENTER_STATE_KEY));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.bindView(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPresenter.unbindView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundle presenterState = new Bundle();
        mPresenter.saveState(presenterState);
        outState.putBundle(PRESENTER_STATE_KEY, presenterState);
        // The id stored here is what onCreate of the recreated activity uses to fetch the same
        // instance.
        outState.putString(PRESENTER_ID_KEY, PresenterManager.getInstance().getId(mPresenter));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A destroy caused by a configuration change skips this, leaving the presenter registered
        // for the next activity instance.
        if (isFinishing()) {
            mPresenter.destroy();
        }
    }

    protected P getPresenter() {
        return mPresenter;
    }

    protected abstract void injectPresenter(ViewComponent viewComponent);

    private void instantiatePresenter(Bundle savedState) {
        // Injection must fill mPresenter before it is registered and created. Registering first
        // would store null.
        injectPresenter(createViewComponent());
        PresenterManager.getInstance().addPresenter(mPresenter);
        mPresenter.create(savedState);
    }

    private ViewComponent createViewComponent() {
        App app = (App) getApplication();
        return DaggerViewComponent.builder()
                .applicationComponent(app.getApplicationComponent())
                .build();
    }
}
