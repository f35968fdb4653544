/*
 * Provides the employee-list use case for a department to an activity-scoped component, built on
 * the injected Repository.
 */
package com.talvevik.damingbai.injector.module;

import com.talvevik.damingbai.domain.GetDeptEmployeeListUseCase;
import com.talvevik.damingbai.injector.ActivityScope;
import com.talvevik.damingbai.network.Repository;

import dagger.Module;
import dagger.Provides;

/*
* 组织部门内人员列表
* */
@Module
public class DeptEmployeeListModule {

    @ActivityScope
    @Provides
    GetDeptEmployeeListUseCase provideGetDeptEmployeeListUseCase(Repository repository) {
        return new GetDeptEmployeeListUseCase(repository);
    }
}
