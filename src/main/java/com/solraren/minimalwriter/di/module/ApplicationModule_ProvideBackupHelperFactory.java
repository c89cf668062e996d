/*
 * Turns ApplicationModule.provideBackupHelper into a Factory for the component's provider chain.
 * Each get() calls the module again, and a null result becomes a NullPointerException.
 * DaggerApplicationComponent wraps it in ScopedProvider, so there the module method runs only
 * once.
 */
package com.solraren.minimalwriter.di.module;

import com.solraren.minimalwriter.data.backup.BackupHelper;

import dagger.internal.Factory;

public final class ApplicationModule_ProvideBackupHelperFactory implements Factory<BackupHelper> {
    private final ApplicationModule module;

    public ApplicationModule_ProvideBackupHelperFactory(ApplicationModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public BackupHelper get() {
        BackupHelper provided = module.provideBackupHelper();
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<BackupHelper> create(ApplicationModule module) {
        return new ApplicationModule_ProvideBackupHelperFactory(module);
    }
}
