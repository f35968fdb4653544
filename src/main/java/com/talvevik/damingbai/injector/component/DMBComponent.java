/*
 * Application-wide singleton component over DMBModule. It exposes the shared Repository and
 * DMBApplication, so activity-scoped components that declare it as a dependency can draw them from
 * it.
 */
package com.talvevik.damingbai.injector.component;

import com.talvevik.damingbai.DMBApplication;
import com.talvevik.damingbai.injector.module.DMBModule;
import com.talvevik.damingbai.network.Repository;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Description ： 工程中最顶级的Component，提供依赖对象的作用域为@Singleton
 */
@Singleton
@Component(modules = DMBModule.class)
public interface DMBComponent {

    void inject(DMBApplication application);

    Repository repository();

    DMBApplication application();
}
