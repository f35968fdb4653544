/*
 * Supplies the department-list use case to an activity-scoped component, built on the injected
 * Repository.
 */
package com.talvevik.damingbai.injector.module;

import com.talvevik.damingbai.domain.GetDeptListUseCase;
import com.talvevik.damingbai.injector.ActivityScope;
import com.talvevik.damingbai.network.Repository;

import dagger.Module;
import dagger.Provides;

/*
* 组织部门列表
* */
@Module
public class DeptListModule {

    @ActivityScope
    @Provides
    GetDeptListUseCase provideGetDeptListUseCase(Repository repository) {
        return new GetDeptListUseCase(repository);
    }
}
