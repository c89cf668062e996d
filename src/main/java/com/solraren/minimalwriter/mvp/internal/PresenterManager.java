/*
 * Keeps one process-wide registry of presenters under string ids, so a view rebuilt from saved
 * state can find the same presenter instance again. Two maps give lookup in both directions.
 * addPresenter fills both maps and installs a destroy listener that removes both entries when the
 * presenter is destroyed.
 */
package com.solraren.minimalwriter.mvp.internal;

import com.solraren.minimalwriter.mvp.presenter.Presenter;

import java.util.HashMap;
import java.util.UUID;

public final class PresenterManager {
    private static PresenterManager sInstance;
    private final HashMap<String, Presenter> mIdToPresenter;
    private final HashMap<Presenter, String> mPresenterToId;

    private PresenterManager() {
        mIdToPresenter = new HashMap<>();
        mPresenterToId = new HashMap<>();
    }

    public static PresenterManager getInstance() {
        if (sInstance == null) {
            sInstance = new PresenterManager();
        }
        return sInstance;
    }

    public void addPresenter(Presenter presenter) {
        // The id is the presenter's class name, a hash sign and a random UUID, so presenters of one
        // class added in the same millisecond still get ids of their own.
        String id = presenter.getClass().getName() + "#" + UUID.randomUUID();
        mIdToPresenter.put(id, presenter);
        mPresenterToId.put(presenter, id);

        presenter.setOnDestroyListener(new Presenter.OnDestroyListener() {
            @Override
            public void onDestroy(Presenter presenter) {
                // Removing from the reverse map returns the presenter's id, which then removes the
                // forward entry, so one call clears both maps.
                mIdToPresenter.remove(mPresenterToId.remove(presenter));
            }
        });
    }

    @SuppressWarnings("unchecked")
    public <P extends Presenter> P getPresenter(String id) {
        return (P) mIdToPresenter.get(id);
    }

    public String getId(Presenter presenter) {
        return mPresenterToId.get(presenter);
    }
}
