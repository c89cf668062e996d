/*
 * Wires the application-wide object graph, where each provider wraps an ApplicationModule factory
 * in a ScopedProvider that keeps its first result. The chain runs from Context to SQLiteOpenHelper
 * to StorIOSQLite to DatabaseHelper, and DatabaseHelper together with BackupHelper feeds
 * DataManager. initialize only links providers and creates no objects. The first dataManager()
 * call builds the whole chain, and later calls return the same DataManager.
 */
package com.solraren.minimalwriter.di.component;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import com.pushtorefresh.storio.sqlite.StorIOSQLite;
import com.solraren.minimalwriter.data.DataManager;
import com.solraren.minimalwriter.data.backup.BackupHelper;
import com.solraren.minimalwriter.data.local.DatabaseHelper;
import com.solraren.minimalwriter.di.module.ApplicationModule;
import com.solraren.minimalwriter.di.module.ApplicationModule_ProvideBackupHelperFactory;
import com.solraren.minimalwriter.di.module.ApplicationModule_ProvideContextFactory;
import com.solraren.minimalwriter.di.module.ApplicationModule_ProvideDataManagerFactory;
import com.solraren.minimalwriter.di.module.ApplicationModule_ProvideDatabaseHelperFactory;
import com.solraren.minimalwriter.di.module.ApplicationModule_ProvideSQLiteOpenHelperFactory;
import com.solraren.minimalwriter.di.module.ApplicationModule_ProvideStorIOSQLiteFactory;

import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<Context> provideContextProvider;

  private Provider<SQLiteOpenHelper> provideSQLiteOpenHelperProvider;

  private Provider<StorIOSQLite> provideStorIOSQLiteProvider;

  private Provider<DatabaseHelper> provideDatabaseHelperProvider;

  private Provider<BackupHelper> provideBackupHelperProvider;

  private Provider<DataManager> provideDataManagerProvider;

  private DaggerApplicationComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are set in dependency order because each factory takes earlier provider fields as
   * arguments. Moving a line above one of its inputs would hand that factory a null provider.
   */
  private void initialize(final Builder builder) {
    this.provideContextProvider =
        ScopedProvider.create(ApplicationModule_ProvideContextFactory.create(builder.applicationModule));

    this.provideSQLiteOpenHelperProvider =
        ScopedProvider.create(
            ApplicationModule_ProvideSQLiteOpenHelperFactory.create(
                builder.applicationModule, provideContextProvider));

    this.provideStorIOSQLiteProvider =
        ScopedProvider.create(
            ApplicationModule_ProvideStorIOSQLiteFactory.create(
                builder.applicationModule, provideSQLiteOpenHelperProvider));

    this.provideDatabaseHelperProvider =
        ScopedProvider.create(
            ApplicationModule_ProvideDatabaseHelperFactory.create(
                builder.applicationModule, provideStorIOSQLiteProvider));

    // BackupHelper takes only the module, so it does not depend on the database chain.
    this.provideBackupHelperProvider =
        ScopedProvider.create(ApplicationModule_ProvideBackupHelperFactory.create(builder.applicationModule));

    this.provideDataManagerProvider =
        ScopedProvider.create(
            ApplicationModule_ProvideDataManagerFactory.create(
                builder.applicationModule, provideDatabaseHelperProvider, provideBackupHelperProvider));
  }

  /**
   * On the first call this runs every provide method in the chain. A provide method that returns
   * null makes its factory throw NullPointerException, which surfaces here.
   */
  @Override
  public DataManager dataManager() {
    return provideDataManagerProvider.get();
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {}

    /**
     * The module is required because every factory calls its provide methods. build throws
     * IllegalStateException if applicationModule was never called.
     */
    public ApplicationComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException("applicationModule must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    /**
     * Rejects null at once, so the failure points at the caller instead of a later provider call.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      if (applicationModule == null) {
        throw new NullPointerException("applicationModule");
      }
      this.applicationModule = applicationModule;
      return this;
    }
  }
}
