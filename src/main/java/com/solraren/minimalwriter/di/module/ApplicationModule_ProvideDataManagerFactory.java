/*
 * Dagger Factory that builds a DataManager. It pulls a DatabaseHelper and a BackupHelper from
 * their providers and passes them to ApplicationModule.provideDataManager.
 */
package com.solraren.minimalwriter.di.module;

import com.solraren.minimalwriter.data.DataManager;
import com.solraren.minimalwriter.data.backup.BackupHelper;
import com.solraren.minimalwriter.data.local.DatabaseHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideDataManagerFactory implements Factory<DataManager> {
    private final ApplicationModule module;
    private final Provider<DatabaseHelper> databaseHelperProvider;
    private final Provider<BackupHelper> backupHelperProvider;

    /**
     * The asserts check for null only when assertions are enabled; otherwise a null argument shows
     * up later, at get.
     */
    public ApplicationModule_ProvideDataManagerFactory(ApplicationModule module, Provider<DatabaseHelper> databaseHelperProvider, Provider<BackupHelper> backupHelperProvider) {
        assert module != null;
        this.module = module;
        assert databaseHelperProvider != null;
        this.databaseHelperProvider = databaseHelperProvider;
        assert backupHelperProvider != null;
        this.backupHelperProvider = backupHelperProvider;
    }

    @Override
    public DataManager get() {
        // Both providers are queried on every call, and the module builds a new DataManager each
        // time; this class does no caching itself.
        DataManager provided = module.provideDataManager(databaseHelperProvider.get(), backupHelperProvider.get());
        // A null from the module is rejected, so it never reaches a non-nullable injection target.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<DataManager> create(ApplicationModule module, Provider<DatabaseHelper> databaseHelperProvider, Provider<BackupHelper> backupHelperProvider) {
        return new ApplicationModule_ProvideDataManagerFactory(module, databaseHelperProvider, backupHelperProvider);
    }
}
