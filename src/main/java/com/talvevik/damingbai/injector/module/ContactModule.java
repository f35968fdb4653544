/*
 * Supplies the contact screen with two activity-scoped use cases, user organization lookup and
 * data fetching, each built on the injected Repository.
 */
package com.talvevik.damingbai.injector.module;

import com.talvevik.damingbai.domain.FetchDataUseCase;
import com.talvevik.damingbai.domain.GetUserOrgUseCase;
import com.talvevik.damingbai.injector.ActivityScope;
import com.talvevik.damingbai.network.Repository;

import dagger.Module;
import dagger.Provides;

/*
* 通讯录
* */
@Module
public class ContactModule {

    @ActivityScope
    @Provides
    GetUserOrgUseCase provideGetUserOrgUseCase(Repository repository) {
        return new GetUserOrgUseCase(repository);
    }

    /**
     * MainModule binds the same type, and Dagger rejects duplicate bindings, so the two modules
     * cannot share one component.
     */
    @ActivityScope
    @Provides
    FetchDataUseCase provideGetFetchDataUseCase(Repository repository) {
        return new FetchDataUseCase(repository);
    }
}
