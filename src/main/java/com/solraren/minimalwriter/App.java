/*
 * Builds the app's dependency graph once per process when the application starts, then registers
 * analytics. Any code that holds the App can reach the graph through getApplicationComponent.
 */
package com.solraren.minimalwriter;

import android.app.Application;

import com.solraren.minimalwriter.analytics.Analytics;
import com.solraren.minimalwriter.di.component.ApplicationComponent;
import com.solraren.minimalwriter.di.component.DaggerApplicationComponent;
import com.solraren.minimalwriter.di.module.ApplicationModule;

public class App extends Application {

    private ApplicationComponent mApplicationComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // The component is held for the life of the process, so its scoped providers keep one
        // instance each. getApplicationComponent returns null if it is called before onCreate has
        // run.
        mApplicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
        Analytics.register(this);
    }

    public ApplicationComponent getApplicationComponent() {
        return mApplicationComponent;
    }
}
