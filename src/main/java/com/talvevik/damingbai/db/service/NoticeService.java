/*
 * Stores and reads notice messages in the local greenDAO database, each row tagged with a user id
 * (Guid) and an enterprise id (OrgGuid). A single lazily created instance takes its NoticeDao from
 * ServiceFactory's session, so the factory must be able to open the database before getInstance is
 * first called. Incoming messages enter through saveOneSecretMsg, which parses JSON and stamps
 * owner, time and unread state. The query methods filter by user, optionally by enterprise or job
 * type, and sort newest first by MsgTime. Read state is changed in bulk by
 * setAllNoticeEntityHasRead and counted by the unread queries.
 */
package com.talvevik.damingbai.db.service;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.talvevik.damingbai.DMBApplication;
import com.talvevik.damingbai.db.dao.NoticeDao;
import com.talvevik.damingbai.db.entity.NoticeEntity;
import com.talvevik.damingbai.util.RegexUtil;
import com.talvevik.damingbai.util.SPUtil;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NoticeService {

    private static NoticeService single = null;
    /**
     * Static, so it is shared across instances and is assigned again each time getInstance builds
     * a new service after closeService.
     */
    private static NoticeDao noticeDao;

    private NoticeService() {
        noticeDao = ServiceFactory.getInstance().daoSession.getNoticeDao();
    }

    public static synchronized NoticeService getInstance() {
        if (single == null) {
            single = new NoticeService();
        }
        return single;
    }

    /**
     * Drops only the cached instance; the next getInstance call builds a new one, which fetches
     * the DAO again from ServiceFactory's current session.
     */
    public static void closeService() {
        single = null;
    }

    /**
     * 查询该用户下所有消息
     * @param guid 用户id
     */
    public List<NoticeEntity> getAllNoticeEntities(String guid) {
        return noticeDao.queryBuilder()
                .where(NoticeDao.Properties.Guid.eq(guid))
                .orderDesc(NoticeDao.Properties.MsgTime)
                .list();
    }

    /**
     * 分页查询该用户下所有消息
     * @param guid 用户id
     */
    public List<NoticeEntity> getPagedNoticeEntities(String guid, int offset, int pageSize) {
        // pageSize is passed as the row limit. For example, offset 20 and pageSize 10 return rows
        // 21 to 30, newest first.
        return noticeDao.queryBuilder()
                .where(NoticeDao.Properties.Guid.eq(guid))
                .orderDesc(NoticeDao.Properties.MsgTime)
                .offset(offset)
                .limit(pageSize)
                .list();
    }

    /**
     * Both conditions must hold, so a notice of the same enterprise stored under another user is
     * not returned.
     */
    public List<NoticeEntity> getAllNoticeOfOneOrg(String orgGuid, String guid) {
        return noticeDao.queryBuilder()
                .where(NoticeDao.Properties.OrgGuid.eq(orgGuid), NoticeDao.Properties.Guid.eq(guid))
                .orderDesc(NoticeDao.Properties.MsgTime)
                .list();
    }

    /**
     * Same filter and order as getAllNoticeOfOneOrg, cut to a window by offset and pageSize the
     * same way as getPagedNoticeEntities.
     */
    public List<NoticeEntity> getPagedNoticeOfOneOrg(String orgGuid, String guid, int offset, int pageSize) {
        return noticeDao.queryBuilder()
                .where(NoticeDao.Properties.OrgGuid.eq(orgGuid), NoticeDao.Properties.Guid.eq(guid))
                .orderDesc(NoticeDao.Properties.MsgTime)
                .offset(offset)
                .limit(pageSize)
                .list();
    }

    /**
     * Parses one message from JSON, fills in enterprise, owner, time and unread state, and writes
     * it to the notice table.
     */
    public void saveOneSecretMsg(String json, String orgGuid, long msgTime) {
        Gson gson = new Gson();
        NoticeEntity noticeEntity = gson.fromJson(json, NoticeEntity.class);
        // Only these four job types are stored; a null or any other job type makes the call do
        // nothing, so the message is dropped.
        if (noticeEntity.getJobType() != null && (noticeEntity.getJobType().equals("order")
                || noticeEntity.getJobType().equals("application")
                || noticeEntity.getJobType().equals("announce") || noticeEntity.getJobType().equals("datafunnel"))) {
        	// 从环信原名字里解析企业id(传入的可能是原生的环信名字,也可能已被解析过)
            orgGuid = orgGuid != null && orgGuid.startsWith("org-") ? RegexUtil.extractEnterpriseGuidFromEasemobName(orgGuid) : orgGuid;
            noticeEntity.setOrgGuid(orgGuid);
            // The owner comes from the value SPUtil returns for the preference key guid, not from
            // the JSON, so the Guid-filtered queries find this notice only for that stored user.
            noticeEntity.setGuid(SPUtil.getStringContentPreferences(DMBApplication.getInstance(),
                    "guid"));
            noticeEntity.setMsgTime(msgTime);
            // Every saved notice starts unread, even if the JSON carried a read flag.
            noticeEntity.setIsRead(false);
            // insertOrReplace overwrites a row with the same primary key, so a repeated message
            // replaces the earlier copy and is reset to unread.
            noticeDao.insertOrReplace(noticeEntity);
        }
    }

    /**
     * The type value all turns off the job-type filter and a null or empty orgGuid turns off the
     * enterprise filter, giving four query shapes; the user filter always applies. For example
     * type order with an empty orgGuid returns every order notice of guid, newest first. type must
     * not be null, since equals is called on it.
     */
    public List<NoticeEntity> queryListByType(String type, String orgGuid, String guid) {
        List<NoticeEntity> noticeEntityList;
        QueryBuilder<NoticeEntity> qb = noticeDao.queryBuilder();
        if (type.equals("all")) {
            if (!TextUtils.isEmpty(orgGuid)) {
                noticeEntityList = qb.where(NoticeDao.Properties.OrgGuid.eq(orgGuid), NoticeDao.Properties.Guid.eq(guid))
                        .orderDesc(NoticeDao.Properties.MsgTime).list();
            } else {
                noticeEntityList = qb.where(NoticeDao.Properties.Guid.eq(guid))
                        .orderDesc(NoticeDao.Properties.MsgTime).list();
            }
        } else {
            if (!TextUtils.isEmpty(orgGuid)) {
                noticeEntityList = qb.where(NoticeDao.Properties.OrgGuid.eq(orgGuid), NoticeDao.Properties.JobType.eq(type), NoticeDao.Properties.Guid.eq(guid))
                        .orderDesc(NoticeDao.Properties.MsgTime).list();
            } else {
                noticeEntityList = qb.where(NoticeDao.Properties.JobType.eq(type), NoticeDao.Properties.Guid.eq(guid))
                        .orderDesc(NoticeDao.Properties.MsgTime).list();
            }
        }
        return noticeEntityList;
    }

    /**
     * 查询一条NoticeEntity
     *
     * @param id 表主键
     * @return 一条NoticeEntity
     */
    public NoticeEntity getNoticeEntityById(String id) {
        // load looks up by primary key and returns null when no row has that key.
        return noticeDao.load(id);
    }

    public boolean hasNoticeEntity(String guid) {
        // Loads the user's whole list just to test it for emptiness, so the cost grows with the
        // number of notices.
        return !getAllNoticeEntities(guid).isEmpty();
    }

    /**
     * Returns at most one notice per enterprise: the newest one for guid.
     */
    public List<NoticeEntity> getLatestNoticeOfEnterprise(String guid) {
        List<NoticeEntity> noticeList = new ArrayList<>();
        Set<String> orgGuidSet = new HashSet<>();
        // loadAll reads the notices of every user, so the set gathers enterprise ids from all
        // users; ids for which guid has no notice are dropped by the null check below.
        List<NoticeEntity> allNoticeList = noticeDao.loadAll();
        if (allNoticeList != null && allNoticeList.size() > 0) {
            for (NoticeEntity entity : allNoticeList) {
                String orgGuid = entity.getOrgGuid();
                orgGuidSet.add(orgGuid);
            }
            if (orgGuidSet != null) {
                // The result order follows HashSet iteration, not message time.
                for (String orgGuid : orgGuidSet) {
                    NoticeEntity noticeEntity = getLatestNoticeByOrgId(orgGuid, guid);
                    if (noticeEntity != null) {
                        noticeList.add(noticeEntity);
                    }
                }
            }
        }
        return noticeList;
    }

    private NoticeEntity getLatestNoticeByOrgId(String orgId, String guid) {
        List<NoticeEntity> lastNoticeList = noticeDao.queryBuilder()
                .where(NoticeDao.Properties.OrgGuid.eq(orgId), NoticeDao.Properties.Guid.eq(guid))
                .orderDesc(NoticeDao.Properties.MsgTime).list();
        // The query is sorted by MsgTime descending, so index 0 is the newest; an empty result
        // gives null.
        return lastNoticeList.size() > 0 ? lastNoticeList.get(0) : null;
    }

    /**
     * 获取企业未读消息数量
     * @param orgId  企业id
     * @param guid   用户id
     * @return 企业未读消息数量
     */
    public int getUnreadNoticeCount(String orgId, String guid) {
        // Counts by loading every matching unread row and taking the list size.
        return noticeDao.queryBuilder()
                .where(NoticeDao.Properties.OrgGuid.eq(orgId), NoticeDao.Properties.Guid.eq(guid), NoticeDao.Properties.IsRead.eq(false)).list().size();
    }

    /**
     * 根据Guid获取所有未读消息数量
     * @param guid 用户Id
     * @return 所有未读消息数量
     */
    public int getUnreadNoticeCount(String guid) {
        return noticeDao.queryBuilder()
                .where(NoticeDao.Properties.Guid.eq(guid), NoticeDao.Properties.IsRead.eq(false)).list().size();
    }

    /**
     * 设置所有消息为已读,分企业设置和不分企业(全部)设置
     * @param orgGuid 企业id
     * @param guid 用户id
     */
    public void setAllNoticeEntityHasRead(String orgGuid, String guid) {
        // A null or empty orgGuid marks every notice of the user as read; otherwise only that
        // enterprise's notices are marked.
        if (orgGuid != null && !orgGuid.isEmpty()) {
            List<NoticeEntity> allNoticeEntities = getAllNoticeOfOneOrg(orgGuid, guid);
            setAllNoticeEntityHasRead(allNoticeEntities);
        } else {
            List<NoticeEntity> allNoticeEntities = getAllNoticeEntities(guid);
            setAllNoticeEntityHasRead(allNoticeEntities);
        }
    }

    /**
     * Flags are set on the loaded entities first and then all of them are written back in one
     * transaction by updateInTx.
     */
    private void setAllNoticeEntityHasRead(List<NoticeEntity> allNoticeEntities) {
        if (allNoticeEntities != null) {
            for (NoticeEntity noticeEntity : allNoticeEntities) {
                noticeEntity.setIsRead(true);
            }
        }
        noticeDao.updateInTx(allNoticeEntities);
    }

    public boolean isAllNoticeEntityHasRead(String guid) {
        return getUnreadNoticeCount(guid) == 0;
    }

}
