/*
 * Caches work items in the WorkItem table and looks them up by app code. saveWorkItemList is a
 * full refresh: it empties the work-item table and the app-function table held by AppFuncService,
 * then maps each LoadAppFeed into a WorkItemEntity. Each feed's app functions are saved as the
 * loop goes, and the work items in one batch at the end. The other methods insert, replace, look
 * up or delete rows.
 */
package com.talvevik.damingbai.db.service;

import com.talvevik.damingbai.db.dao.WorkItemDao;
import com.talvevik.damingbai.db.entity.WorkItemEntity;
import com.talvevik.damingbai.model.LoadAppFeed;
import com.talvevik.damingbai.model.LoadAppListFeed;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class WorkItemService {

    private static WorkItemService single = null;
    private WorkItemDao workItemDao;

    private WorkItemService() {
        workItemDao = ServiceFactory.getInstance().daoSession.getWorkItemDao();
    }

    public synchronized static WorkItemService getInstance() {
        if (single == null) {
            single = new WorkItemService();
        }
        return single;
    }

    public static void closeService() {
        single = null;
    }

    /**
     * 获得所有的工作项
     */
    public List<WorkItemEntity> getAllWorkItem(String orgId) {
        // Returns every stored work item, with no filter applied.
        return workItemDao.queryBuilder().list();
    }

    /**
     * 加入单个工作项
     *
     * @param workItemEntity
     */
    public void addWorkItem(WorkItemEntity workItemEntity) {
        // Plain insert; a null argument is ignored.
        if (workItemEntity != null)
            workItemDao.insert(workItemEntity);
    }

    /**
     * 根据应用编码获得工作项
     *
     * @param type 应用编码
     */
    public WorkItemEntity getWorkItem(String type) {
        // Returns the first row whose AppCode equals type, or null when none matches.
        WorkItemEntity workItem = null;
        QueryBuilder<WorkItemEntity> qb = workItemDao.queryBuilder();
        List<WorkItemEntity> targets =
                qb
                        .where(WorkItemDao.Properties.AppCode.eq(type)).list();
        if (targets.size() != 0) {
            workItem = targets.get(0);
        }
        return workItem;
    }

    /**
     * 根据主键删除工作项
     *
     * @param workId
     */

    public void remove(String workId) {
        // Deletes by primary key; an unknown key removes nothing.
        workItemDao.deleteByKey(workId);
    }

    /**
     * 删除所有工作项
     */

    public void removeAll() {
        workItemDao.deleteAll();
    }

    /**
     * 向数据库存工作
     *
     * @param listFeedList
     */
    public void saveWorkItemList(LoadAppListFeed listFeedList) {
        // When the feed or its list is null nothing is deleted or saved; an empty list still
        // clears both tables.
        if (listFeedList != null && listFeedList.getLoadAppFeedList() != null) {
            WorkItemEntity workItemEntity = null;

            // 清除所有记录
            removeAll();

            // App functions are cleared together with the work items, so both tables are rebuilt
            // from the same feed.
            ServiceFactory.getAppFuncService().deleteAll();

            List<WorkItemEntity> listWorkItem = new ArrayList<>();

            for (LoadAppFeed loadAppFeed : listFeedList.getLoadAppFeedList()) {
                workItemEntity = new WorkItemEntity();
                workItemEntity.setAndroidUri(loadAppFeed.getAndroidUri());
                workItemEntity.setIsSys(loadAppFeed.isSys());
                workItemEntity.setOrgAppId(loadAppFeed.getOrgAppId());
                workItemEntity.setOrgId(loadAppFeed.getOrgId());
                workItemEntity.setType(loadAppFeed.getType());
                workItemEntity.setSeq(loadAppFeed.getSeq());
                // Some fields change names on the way: appId is stored as workId, the key that
                // remove deletes by, icon becomes workUrl and security becomes appSecret.
                workItemEntity.setWorkId(loadAppFeed.getAppId());
                workItemEntity.setWorkName(loadAppFeed.getAppName());
                workItemEntity.setWorkUrl(loadAppFeed.getIcon());
                workItemEntity.setUri(loadAppFeed.getUri());
                workItemEntity.setAppSecret(loadAppFeed.getSecurity());
                workItemEntity.setAppCode(loadAppFeed.getAppCode());
                listWorkItem.add(workItemEntity);

                // Each feed item's app functions are saved inside the loop, before any work item
                // is written.
                ServiceFactory.getAppFuncService().saveAppFuncList(loadAppFeed.getDmbAppFuncInfoList());
            }
            // The work items are written in one batch after the loop.
            addWorkList(listWorkItem);
        }
    }

    /**
     * 向数据库中批量保存工作项
     *
     * @param workItemEntityList
     */
    public void addWorkList(List<WorkItemEntity> workItemEntityList) {
        // One transaction that replaces rows with the same key, so if a feed repeats an appId, the
        // last entry wins.
        if (workItemEntityList != null)
            workItemDao.insertOrReplaceInTx(workItemEntityList);
    }

}
