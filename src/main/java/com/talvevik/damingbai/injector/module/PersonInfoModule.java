/*
 * Supplies the person-details use case to an activity-scoped component, built on the injected
 * Repository.
 */
package com.talvevik.damingbai.injector.module;

import com.talvevik.damingbai.domain.GetPersonDetailsUseCase;
import com.talvevik.damingbai.injector.ActivityScope;
import com.talvevik.damingbai.network.Repository;

import dagger.Module;
import dagger.Provides;

/*
 * 人员信息
 * */
@Module
public class PersonInfoModule {

    @ActivityScope
    @Provides
    GetPersonDetailsUseCase provideGetPersonDetailsUseCase(Repository repository) {
        return new GetPersonDetailsUseCase(repository);
    }
}
