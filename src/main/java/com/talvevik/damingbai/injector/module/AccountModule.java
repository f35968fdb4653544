/*
 * Supplies the account-list use case to an activity-scoped component, building it around the
 * Repository that the component injects.
 */
package com.talvevik.damingbai.injector.module;

import com.talvevik.damingbai.domain.GetAccountListUseCase;
import com.talvevik.damingbai.injector.ActivityScope;
import com.talvevik.damingbai.network.Repository;

import dagger.Module;
import dagger.Provides;

/*
* 账号
* */
@Module
public class AccountModule {

    /**
     * Because of the scope, repeated injections within one component instance share this object.
     */
    @ActivityScope
    @Provides
    GetAccountListUseCase provideGetAccountUseCase(Repository repository) {
        return new GetAccountListUseCase(repository);
    }

}
