/*
 * Injects the application's DataManager into update tasks such as InsertChangeLog. It keeps no
 * objects of its own: its DataManager provider asks the given ApplicationComponent on every call.
 * Because that component caches DataManager, all tasks injected here share one instance.
 */
package com.solraren.minimalwriter.di.component;

import com.solraren.minimalwriter.data.DataManager;
import com.solraren.minimalwriter.update.task.InsertChangeLog;
import com.solraren.minimalwriter.update.task.InsertChangeLog_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DaggerUpdateComponent implements UpdateComponent {
  private Provider<DataManager> dataManagerProvider;

  private MembersInjector<InsertChangeLog> insertChangeLogMembersInjector;

  private DaggerUpdateComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // A plain Factory with no caching of its own; the caching lives in the application component's
    // scoped provider.
    this.dataManagerProvider =
        new Factory<DataManager>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public DataManager get() {
            DataManager provided = applicationComponent.dataManager();
            // A null from the parent component fails here, at injection time, instead of later
            // inside the task.
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.insertChangeLogMembersInjector =
        InsertChangeLog_MembersInjector.create(dataManagerProvider);
  }

  @Override
  public void inject(InsertChangeLog task) {
    insertChangeLogMembersInjector.injectMembers(task);
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Requires the parent component, for example the one returned by
     * App.getApplicationComponent().
     */
    public UpdateComponent build() {
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerUpdateComponent(this);
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      if (applicationComponent == null) {
        throw new NullPointerException("applicationComponent");
      }
      this.applicationComponent = applicationComponent;
      return this;
    }
  }
}
