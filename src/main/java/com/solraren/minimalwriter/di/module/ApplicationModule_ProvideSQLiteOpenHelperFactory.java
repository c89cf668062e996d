/*
 * Makes the SQLiteOpenHelper for the component by passing the Context from contextProvider to
 * ApplicationModule.provideSQLiteOpenHelper. Each get() asks both the context provider and the
 * module again. In DaggerApplicationComponent both sit behind ScopedProvider, so one helper exists
 * per component. A null helper ends in NullPointerException.
 */
package com.solraren.minimalwriter.di.module;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideSQLiteOpenHelperFactory implements Factory<SQLiteOpenHelper> {
    private final ApplicationModule module;
    private final Provider<Context> contextProvider;

    public ApplicationModule_ProvideSQLiteOpenHelperFactory(ApplicationModule module, Provider<Context> contextProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public SQLiteOpenHelper get() {
        // The context is fetched at get() time, not in the constructor, so building this factory
        // creates no context.
        SQLiteOpenHelper provided = module.provideSQLiteOpenHelper(contextProvider.get());
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<SQLiteOpenHelper> create(ApplicationModule module, Provider<Context> contextProvider) {
        return new ApplicationModule_ProvideSQLiteOpenHelperFactory(module, contextProvider);
    }
}
