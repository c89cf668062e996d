/*
 * Dependent Dagger component in the PerUpdate scope that takes bindings from ApplicationComponent
 * and injects InsertChangeLog tasks.
 */
package com.solraren.minimalwriter.di.component;

import com.solraren.minimalwriter.di.scope.PerUpdate;
import com.solraren.minimalwriter.update.task.InsertChangeLog;

import dagger.Component;

@PerUpdate
@Component(
        dependencies = {
                ApplicationComponent.class
        }
)
public interface UpdateComponent {
    void inject(InsertChangeLog task);
}
