package com.solraren.minimalwriter.mvp.view.support;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.solraren.minimalwriter.App;
import com.solraren.minimalwriter.di.component.DaggerViewComponent;
import com.solraren.minimalwriter.di.component.ViewComponent;
import com.solraren.minimalwriter.mvp.internal.PresenterManager;
import com.solraren.minimalwriter.mvp.presenter.Presenter;

import javax.inject.Inject;

/**
 * Fragment base class that keeps one presenter across recreation. On first creation the presenter
 * is injected and registered with PresenterManager. After recreation the registry id saved in the
 * instance state is used to fetch the same instance, with a rebuild from the saved presenter
 * bundle when it is missing. The presenter is bound while the fragment is resumed. It is destroyed
 * when the activity finishes or the fragment is removed.
 */
public abstract class MVPFragment<P extends Presenter> extends Fragment {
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
            // A null result means the registry lost the presenter, for example after process
            // death. The saved bundle is then used to recreate it.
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
        // The registry id goes into the saved state so the next instance of this fragment finds
        // the same presenter.
        outState.putString(PRESENTER_ID_KEY, PresenterManager.getInstance().getId(mPresenter));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a final teardown destroys the presenter. A configuration change leaves it in the
        // registry for reuse.
        if (getActivity().isFinishing() || isRemoving()) {
            mPresenter.destroy();
        }
    }

    protected P getPresenter() {
        return mPresenter;
    }

    protected abstract void injectPresenter(ViewComponent viewComponent);

    private void instantiatePresenter(Bundle savedState) {
        // mPresenter is filled by injection before it is registered and its create hook runs.
        injectPresenter(createViewComponent());
        PresenterManager.getInstance().addPresenter(mPresenter);
        mPresenter.create(savedState);
    }

    private ViewComponent createViewComponent() {
        App app = (App) getActivity().getApplication();
        return DaggerViewComponent.builder()
                .applicationComponent(app.getApplicationComponent())
                .build();
    }
}
