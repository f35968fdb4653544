/*
 * Declares the activity-scoped graph that builds GetDeptListUseCase from DeptListModule and
 * ActivityModule, drawing on the parent DMBComponent, and injects SelectDeptFragment and
 * DeptListFragment.
 */
package com.talvevik.damingbai.injector.component;

import com.talvevik.damingbai.domain.GetDeptListUseCase;
import com.talvevik.damingbai.injector.ActivityScope;
import com.talvevik.damingbai.injector.module.ActivityModule;
import com.talvevik.damingbai.injector.module.DeptListModule;
import com.talvevik.damingbai.ui.module_contact.DeptListFragment;
import com.talvevik.damingbai.ui.module_contact.SelectDeptFragment;

import dagger.Component;

@ActivityScope
@Component(
        dependencies = DMBComponent.class,
        modules = {DeptListModule.class,ActivityModule.class}
)
public interface DeptListComponent extends ActivityComponent {
    void inject(SelectDeptFragment selectDeptFragment);

    void inject(DeptListFragment deptListFragment);

    GetDeptListUseCase getDeptListUseCase();
}
