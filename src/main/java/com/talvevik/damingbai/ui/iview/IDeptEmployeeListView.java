package com.talvevik.damingbai.ui.iview;

import com.talvevik.damingbai.db.entity.Employees;

import java.util.List;

/**
 * 部门员工列表页面的接口。
 */

public interface IDeptEmployeeListView extends IBaseView {

	/**
	 * 在页面展示部门员工列表。
	 * @param employeeList
	 */
	void showEmployeeList(List<Employees> employeeList);
}
