package com.talvevik.damingbai.ui.iview;

import com.talvevik.damingbai.db.entity.Dept;

import java.util.List;

/**
 * 部门列表页面接口。
 */

public interface IDeptListView extends IBaseView {

	/**
	 * 在页面展示部门列表。
	 * @param deptList
	 */
	void showDeptList(List<Dept> deptList);
}
