/*
 * Dagger Factory that turns the StorIOSQLite from its provider into a DatabaseHelper through
 * ApplicationModule.provideDatabaseHelper, rejecting a null result.
 */
package com.solraren.minimalwriter.di.module;

import com.pushtorefresh.storio.sqlite.StorIOSQLite;
import com.solraren.minimalwriter.data.local.DatabaseHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideDatabaseHelperFactory implements Factory<DatabaseHelper> {
    private final ApplicationModule module;
    private final Provider<StorIOSQLite> storIOSQLiteProvider;

    /**
     * Arguments are null-checked only when assertions are enabled.
     */
    public ApplicationModule_ProvideDatabaseHelperFactory(ApplicationModule module, Provider<StorIOSQLite> storIOSQLiteProvider) {
        assert module != null;
        this.module = module;
        assert storIOSQLiteProvider != null;
        this.storIOSQLiteProvider = storIOSQLiteProvider;
    }

    @Override
    public DatabaseHelper get() {
        // Each get asks storIOSQLiteProvider again, and the module wraps the result in a new
        // DatabaseHelper; any reuse depends on the provider passed in.
        DatabaseHelper provided = module.provideDatabaseHelper(storIOSQLiteProvider.get());
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    /**
     * Same as calling the constructor.
     */
    public static Factory<DatabaseHelper> create(ApplicationModule module, Provider<StorIOSQLite> storIOSQLiteProvider) {
        return new ApplicationModule_ProvideDatabaseHelperFactory(module, storIOSQLiteProvider);
    }
}
