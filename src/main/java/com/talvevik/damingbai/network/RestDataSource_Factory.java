/*
 * Dagger factory singleton that supplies RestDataSource by calling its no-argument constructor
 * anew on each get.
 */
package com.talvevik.damingbai.network;

import dagger.internal.Factory;

public enum RestDataSource_Factory implements Factory<RestDataSource> {
    INSTANCE;

    @Override
    public RestDataSource get() {
        return new RestDataSource();
    }

    public static Factory<RestDataSource> create() {
        return INSTANCE;
    }
}
