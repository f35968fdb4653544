/*
 * Opens the app's SQLite database once and holds the single greenDAO session, which each service
 * singleton reads through the package-visible daoSession field in its constructor. The static
 * getters hand out those service singletons, so the first call to any of them also opens the
 * database. closeAllService tears everything down in a fixed order, while clearAllDataOfDB empties
 * tables and keeps the connection open.
 */
package com.talvevik.damingbai.db.service;

import android.database.sqlite.SQLiteDatabase;

import com.talvevik.damingbai.DMBApplication;
import com.talvevik.damingbai.config.AppConfig;
import com.talvevik.damingbai.db.DaoMaster;
import com.talvevik.damingbai.db.DaoSession;

public class ServiceFactory {

    private static ServiceFactory single = null;
    /**
     * Holds the simple name of the runtime class, so a subclass gets its own name.
     */
    protected String LOG_TAG = this.getClass().getSimpleName();
    protected SQLiteDatabase db;
    protected DaoMaster daoMaster;
    protected DaoSession daoSession;
    /**
     * DaoMaster's DevOpenHelper upgrades an older schema by running the UpdateV step classes, not
     * by dropping the tables, so stored data survives an upgrade.
     */
    protected DaoMaster.DevOpenHelper helper = null;

    /**
     * getWritableDatabase creates the database file named AppConfig.DB_NAME if it is absent and
     * runs the helper's onCreate or onUpgrade when needed, before the session is built on top of
     * it.
     */
    protected ServiceFactory() {
        helper = new DaoMaster.DevOpenHelper(DMBApplication.getInstance(), AppConfig.DB_NAME, null);
        db = helper.getWritableDatabase();
        daoMaster = new DaoMaster(db);
        // The session caches entities and is shared by every service.
        daoSession = daoMaster.newSession();
    }

    public static synchronized ServiceFactory getInstance() {
        if (single == null) {
            single = new ServiceFactory();
        }
        return single;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public static UserService getUserService() {
        return UserService.getInstance();
    }

    public static InviteMsgService getInviteMsgService() {
        return InviteMsgService.getInstance();
    }

    public static PrefService getPrefService() {
        return PrefService.getInstance();
    }

    public static OrganizationService getOrganizationService() {
        return OrganizationService.getInstance();
    }

    public static DeptService getDeptService() {
        return DeptService.getInstance();
    }

    public static EmployeesService getEmployessService() {
        return EmployeesService.getInstance();
    }

    public static FriendService getFriendService() {
        return FriendService.getInstance();
    }

    public static NoticeService getNoticeService() {
        return NoticeService.getInstance();
    }

    public static SearchHisService getSearchService() {
        return SearchHisService.getInstance();
    }

    public static WorkItemService getWorkItemService() {
        return WorkItemService.getInstance();
    }

    public static AppFuncService getAppFuncService() {
        return AppFuncService.getInstance();
    }

    /**
     * Services are reset first so that their next getInstance builds a new service, which calls
     * getInstance here and gets a fresh factory and session instead of a DAO bound to the closed
     * database. Then the session cache is cleared, the database and helper are closed, and the
     * factory itself is dropped.
     */
    public void closeAllService() {
        UserService.closeService();
        InviteMsgService.closeService();
        PrefService.closeService();
        OrganizationService.closeService();
        DeptService.closeService();
        EmployeesService.closeService();
        FriendService.closeService();
        NoticeService.closeService();
        SearchHisService.closeService();
        WorkItemService.closeService();
        AppFuncService.closeService();
        daoSession.clear();
        db.close();
        helper.close();
        single = null;
    }

    /**
     * Deletes every row of these ten tables through the shared session without closing anything,
     * so services and their DAOs stay usable afterwards.
     */
    public void clearAllDataOfDB() {
        daoSession.getSearch_HistoryDao().deleteAll();
        daoSession.getFriendEntityDao().deleteAll();
        daoSession.getEmployeesDao().deleteAll();
        daoSession.getDeptDao().deleteAll();
        daoSession.getOrganizationDao().deleteAll();
        daoSession.getPrefDao().deleteAll();
        daoSession.getInviteMsgDao().deleteAll();
        daoSession.getUserDao().deleteAll();
        daoSession.getWorkItemDao().deleteAll();
        daoSession.getAppFuncDao().deleteAll();
    }

}
