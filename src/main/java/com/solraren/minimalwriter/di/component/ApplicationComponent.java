/*
 * Root Dagger component built from ApplicationModule; its dataManager method gives the single
 * DataManager to the components that depend on it.
 */
package com.solraren.minimalwriter.di.component;

import com.solraren.minimalwriter.data.DataManager;
import com.solraren.minimalwriter.di.module.ApplicationModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(
        modules = {
                ApplicationModule.class
        }
)
public interface ApplicationComponent {
    DataManager dataManager();
}
