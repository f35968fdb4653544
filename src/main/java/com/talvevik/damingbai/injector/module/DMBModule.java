/*
 * Holds the application object it is built with and exposes it to the graph, and binds the
 * Repository interface to RestDataSource, both as singletons.
 */
package com.talvevik.damingbai.injector.module;

import com.talvevik.damingbai.DMBApplication;
import com.talvevik.damingbai.network.Repository;
import com.talvevik.damingbai.network.RestDataSource;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class DMBModule {

    private DMBApplication dmbApplication;

    /**
     * Takes the application object as an argument, so the component builder must be handed an
     * instance of this module.
     */
    public DMBModule(DMBApplication dmbApplication) {
        this.dmbApplication = dmbApplication;
    }

    @Provides @Singleton
    DMBApplication provideApplication() {
        return dmbApplication;
    }

    /**
     * Returning the concrete source as the interface lets every use case depend only on
     * Repository.
     */
    @Provides @Singleton
    Repository provideDataRepository(RestDataSource restDataSource) {
        return restDataSource;
    }

}
