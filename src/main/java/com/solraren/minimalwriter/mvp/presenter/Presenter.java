/*
 * Base presenter that holds a DataManager and an optional view. The view classes call create,
 * bindView, unbindView, saveState and destroy. Each of these forwards to an empty protected hook
 * that subclasses override. The view is set before onBindView runs and cleared only after
 * onUnbindView returns, so getView returns null whenever no view is bound and inside neither
 * hook's gap.
 */
package com.solraren.minimalwriter.mvp.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.solraren.minimalwriter.data.DataManager;

public class Presenter<View> {
    private final DataManager mDataManager;
    @Nullable
    private View mView;
    private OnDestroyListener mListener;

    public Presenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    protected void onCreate(@Nullable Bundle savedState) {
    }

    protected void onBindView(View view) {
    }

    protected void onUnbindView() {
    }

    protected void onSaveState(Bundle state) {
    }

    protected void onDestroy() {
    }

    public void create(Bundle savedState) {
        onCreate(savedState);
    }

    public void bindView(View view) {
        mView = view;
        onBindView(view);
    }

    public void unbindView() {
        onUnbindView();
        mView = null;
    }

    public void saveState(Bundle state) {
        onSaveState(state);
    }

    public void destroy() {
        // A listener must already be set, and PresenterManager.addPresenter sets it. It runs
        // before the onDestroy hook, so the registry entries are already gone when subclass
        // cleanup starts.
        mListener.onDestroy(this);
        onDestroy();
    }

    @Nullable
    public View getView() {
        return mView;
    }

    public DataManager getDataManager() {
        return mDataManager;
    }

    public void setOnDestroyListener(OnDestroyListener listener) {
        mListener = listener;
    }

    public interface OnDestroyListener {
        void onDestroy(Presenter presenter);
    }
}
