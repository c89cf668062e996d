/*
 * Sets the mDataManager field of an InsertChangeLog task from a DataManager provider.
 * DaggerUpdateComponent builds it with a provider that asks the application component on each
 * call. A null task throws NullPointerException, and each call overwrites the field with a fresh
 * get() result.
 */
package com.solraren.minimalwriter.update.task;

import com.solraren.minimalwriter.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InsertChangeLog_MembersInjector implements MembersInjector<InsertChangeLog> {
    private final Provider<DataManager> mDataManagerProvider;

    public InsertChangeLog_MembersInjector(Provider<DataManager> mDataManagerProvider) {
        assert mDataManagerProvider != null;
        this.mDataManagerProvider = mDataManagerProvider;
    }

    @Override
    public void injectMembers(InsertChangeLog instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mDataManager = mDataManagerProvider.get();
    }

    public static MembersInjector<InsertChangeLog> create(Provider<DataManager> mDataManagerProvider) {
        return new InsertChangeLog_MembersInjector(mDataManagerProvider);
    }
}
