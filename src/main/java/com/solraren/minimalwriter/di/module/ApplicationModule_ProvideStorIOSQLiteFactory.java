/*
 * Builds the StorIOSQLite instance from the SQLiteOpenHelper supplied by sqLiteOpenHelperProvider,
 * calling ApplicationModule.provideStorIOSQLite on each get(). DaggerApplicationComponent passes
 * in its scoped helper provider and also caches this factory's result. The database helper
 * therefore gets one StorIOSQLite built on one open helper. A null result throws
 * NullPointerException.
 */
package com.solraren.minimalwriter.di.module;

import android.database.sqlite.SQLiteOpenHelper;

import com.pushtorefresh.storio.sqlite.StorIOSQLite;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideStorIOSQLiteFactory implements Factory<StorIOSQLite> {
    private final ApplicationModule module;
    private final Provider<SQLiteOpenHelper> sqLiteOpenHelperProvider;

    public ApplicationModule_ProvideStorIOSQLiteFactory(ApplicationModule module, Provider<SQLiteOpenHelper> sqLiteOpenHelperProvider) {
        assert module != null;
        this.module = module;
        assert sqLiteOpenHelperProvider != null;
        this.sqLiteOpenHelperProvider = sqLiteOpenHelperProvider;
    }

    @Override
    public StorIOSQLite get() {
        StorIOSQLite provided = module.provideStorIOSQLite(sqLiteOpenHelperProvider.get());
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<StorIOSQLite> create(ApplicationModule module, Provider<SQLiteOpenHelper> sqLiteOpenHelperProvider) {
        return new ApplicationModule_ProvideStorIOSQLiteFactory(module, sqLiteOpenHelperProvider);
    }
}
