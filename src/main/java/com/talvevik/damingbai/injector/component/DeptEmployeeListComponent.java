/*
 * Declares the activity-scoped graph that supplies a GetDeptEmployeeListUseCase, built from
 * DeptEmployeeListModule and ActivityModule on top of the parent DMBComponent. It also injects the
 * employee-selection and department-contact fragments.
 */
package com.talvevik.damingbai.injector.component;

import com.talvevik.damingbai.domain.GetDeptEmployeeListUseCase;
import com.talvevik.damingbai.injector.ActivityScope;
import com.talvevik.damingbai.injector.module.ActivityModule;
import com.talvevik.damingbai.injector.module.DeptEmployeeListModule;
import com.talvevik.damingbai.ui.module_contact.DeptDetailContactFragment;
import com.talvevik.damingbai.ui.module_contact.SelectEmployeeFragment;

import dagger.Component;

@ActivityScope
@Component(
        dependencies = DMBComponent.class,
        modules = {DeptEmployeeListModule.class,ActivityModule.class}
)
public interface DeptEmployeeListComponent extends ActivityComponent {
    // Two inject overloads; the static type of the argument picks which one runs.
    void inject(SelectEmployeeFragment selectEmployeeFragment);

    void inject(DeptDetailContactFragment deptDetailContactFragment);

    GetDeptEmployeeListUseCase getDeptEmployeeListUseCase();
}
