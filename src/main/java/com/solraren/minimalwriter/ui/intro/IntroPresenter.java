/*
 * Runs the note restore for the intro screen. restoreNotes() subscribes to the data manager's
 * restore on the io scheduler and delivers results on the main thread to one shared observer. That
 * observer turns a true result into onNotesRestoredSuccessfully(), and turns a false result or any
 * error into onError() with a fixed message. It makes no call when no view is attached.
 */
package com.solraren.minimalwriter.ui.intro;

import com.solraren.minimalwriter.data.DataManager;
import com.solraren.minimalwriter.mvp.presenter.Presenter;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class IntroPresenter extends Presenter<Contract.View>
        implements Contract.UserActionsListener {
    private Observer<Boolean> mRestoreNotesObserver = new Observer<Boolean>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            // The received exception is dropped; the view only ever sees this fixed message.
            Throwable throwable = new Throwable("Something went wrong. Please try again.");
            if(getView() != null) {
                getView().onError(throwable);
            }
        }

        @Override
        public void onNext(Boolean aBoolean) {
            if(getView() != null) {
                if(aBoolean) {
                    getView().onNotesRestoredSuccessfully();
                } else {
                    getView().onError(new Throwable("Restore Notes Failed."));
                }
            }
        }
    };

    @Inject
    public IntroPresenter(DataManager dataManager) {
        super(dataManager);
    }

    @Override
    public void restoreNotes() {
        getDataManager().restoreNotes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mRestoreNotesObserver);
    }
}
