/*
 * Contract for a page showing a WorkItemEntity list, with updateList to refresh it.
 */
package com.talvevik.damingbai.ui.iview;

import com.talvevik.damingbai.db.entity.WorkItemEntity;

import java.util.List;

public interface IMangeWorkItemView extends IBaseView {

    void showAppList(List<WorkItemEntity> workItemEntities);

    void updateList();
}
