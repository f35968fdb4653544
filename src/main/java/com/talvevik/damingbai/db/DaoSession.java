/*
 * Holds one set of DAOs for a single unit of work over the database. For each of eleven tables,
 * the constructor takes the DaoConfig that DaoMaster registered, clones it, gives the clone an
 * identity scope of the requested type, wraps it in a DAO bound to this session, and registers
 * that DAO under its entity class. The master's map is only read here; the identity scopes live on
 * this session's clones. clear empties those scopes, and the getters hand out the DAOs built once
 * in the constructor.
 */
package com.talvevik.damingbai.db;

import android.database.sqlite.SQLiteDatabase;

import com.talvevik.damingbai.db.dao.AppFuncDao;
import com.talvevik.damingbai.db.dao.DeptDao;
import com.talvevik.damingbai.db.dao.EmployeesDao;
import com.talvevik.damingbai.db.dao.FriendEntityDao;
import com.talvevik.damingbai.db.dao.InviteMsgDao;
import com.talvevik.damingbai.db.dao.NoticeDao;
import com.talvevik.damingbai.db.dao.OrganizationDao;
import com.talvevik.damingbai.db.dao.PrefDao;
import com.talvevik.damingbai.db.dao.Search_HistoryDao;
import com.talvevik.damingbai.db.dao.UserDao;
import com.talvevik.damingbai.db.dao.WorkItemDao;
import com.talvevik.damingbai.db.entity.AppFuncEntity;
import com.talvevik.damingbai.db.entity.Dept;
import com.talvevik.damingbai.db.entity.Employees;
import com.talvevik.damingbai.db.entity.FriendEntity;
import com.talvevik.damingbai.db.entity.InviteMsg;
import com.talvevik.damingbai.db.entity.NoticeEntity;
import com.talvevik.damingbai.db.entity.Organization;
import com.talvevik.damingbai.db.entity.Pref;
import com.talvevik.damingbai.db.entity.Search_History;
import com.talvevik.damingbai.db.entity.User;
import com.talvevik.damingbai.db.entity.WorkItemEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * These are this session's own copies of the master's configurations; their identity scopes
     * hold the entities this session has loaded.
     */
    private final DaoConfig search_HistoryDaoConfig;
    private final DaoConfig prefDaoConfig;
    private final DaoConfig userDaoConfig;
    private final DaoConfig inviteMsgDaoConfig;
    private final DaoConfig organizationDaoConfig;
    private final DaoConfig deptDaoConfig;
    private final DaoConfig employeesDaoConfig;
    private final DaoConfig friendEntityDaoConfig;
    private final DaoConfig noticeDaoConfig;
    private final DaoConfig workItemConfig;

    private final DaoConfig appFuncConfig;
	
    /**
     * Each DAO is created once in the constructor, so every call to its getter returns the same
     * instance.
     */
    private final Search_HistoryDao search_HistoryDao;
    private final PrefDao prefDao;
    private final UserDao userDao;
    private final InviteMsgDao inviteMsgDao;
    private final OrganizationDao organizationDao;
    private final DeptDao deptDao;
    private final EmployeesDao employeesDao;
    private final FriendEntityDao friendEntityDao;
    private final NoticeDao noticeDao;
    private final WorkItemDao workItemDao;

    private final AppFuncDao appFuncDao;
    
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The lookup has to find a class registered in DaoMaster's constructor; if it does not,
        // clone is called on null and the session cannot be built.
        this.search_HistoryDaoConfig = daoConfigMap.get(Search_HistoryDao.class).clone();
        // The scope type decides whether loads by the same key return one cached object (Session)
        // or a fresh object each time (None).
        this.search_HistoryDaoConfig.initIdentityScope(type);

        this.prefDaoConfig = daoConfigMap.get(PrefDao.class).clone();
        this.prefDaoConfig.initIdentityScope(type);

        this.userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        this.userDaoConfig.initIdentityScope(type);

        this.inviteMsgDaoConfig = daoConfigMap.get(InviteMsgDao.class).clone();
        this.inviteMsgDaoConfig.initIdentityScope(type);

        this.organizationDaoConfig = daoConfigMap.get(OrganizationDao.class).clone();
        this.organizationDaoConfig.initIdentityScope(type);

        this.deptDaoConfig = daoConfigMap.get(DeptDao.class).clone();
        this.deptDaoConfig.initIdentityScope(type);

        this.employeesDaoConfig = daoConfigMap.get(EmployeesDao.class).clone();
        this.employeesDaoConfig.initIdentityScope(type);

        this.friendEntityDaoConfig = daoConfigMap.get(FriendEntityDao.class).clone();
        this.friendEntityDaoConfig.initIdentityScope(type);

        this.noticeDaoConfig = daoConfigMap.get(NoticeDao.class).clone();
        this.noticeDaoConfig.initIdentityScope(type);

        this.workItemConfig = daoConfigMap.get(WorkItemDao.class).clone();
        this.workItemConfig.initIdentityScope(type);

        this.appFuncConfig = daoConfigMap.get(AppFuncDao.class).clone();
        this.appFuncConfig.initIdentityScope(type);
        // The DAOs are built only after every configuration has its identity scope, and each one
        // keeps a reference to this session.
        search_HistoryDao = new Search_HistoryDao(search_HistoryDaoConfig, this);
        prefDao = new PrefDao(prefDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);
        inviteMsgDao = new InviteMsgDao(inviteMsgDaoConfig, this);
        organizationDao = new OrganizationDao(organizationDaoConfig, this);
        deptDao = new DeptDao(deptDaoConfig, this);
        employeesDao = new EmployeesDao(employeesDaoConfig, this);
        friendEntityDao = new FriendEntityDao(friendEntityDaoConfig, this);
        noticeDao = new NoticeDao(noticeDaoConfig, this);

        workItemDao = new WorkItemDao(workItemConfig,this);
        
        appFuncDao = new AppFuncDao(appFuncConfig, this);
        // AbstractDaoSession's generic methods look up the DAO by the entity's class. The entity
        // classes here do not always match the DAO names; for example, NoticeDao is registered
        // under NoticeEntity, and a mismatched pair would send entities to the wrong table.
        registerDao(Search_History.class, search_HistoryDao);
        registerDao(Pref.class, prefDao);
        registerDao(User.class, userDao);
        registerDao(InviteMsg.class, inviteMsgDao);
        registerDao(Organization.class, organizationDao);
        registerDao(Dept.class, deptDao);
        registerDao(Employees.class, employeesDao);
        registerDao(FriendEntity.class, friendEntityDao);
        registerDao(NoticeEntity.class, noticeDao);
        registerDao(WorkItemEntity.class, workItemDao);
        registerDao(AppFuncEntity.class, appFuncDao);
    }
    
    /**
     * This drops every cached entity in every scope, so later loads read fresh rows from the
     * database; entity objects that callers already hold are left as they are.
     */
    public void clear() {
        search_HistoryDaoConfig.getIdentityScope().clear();
        prefDaoConfig.getIdentityScope().clear();
        userDaoConfig.getIdentityScope().clear();
        inviteMsgDaoConfig.getIdentityScope().clear();
        organizationDaoConfig.getIdentityScope().clear();
        deptDaoConfig.getIdentityScope().clear();
        employeesDaoConfig.getIdentityScope().clear();
        friendEntityDaoConfig.getIdentityScope().clear();
        noticeDaoConfig.getIdentityScope().clear();
        workItemConfig.getIdentityScope().clear();
        appFuncConfig.getIdentityScope().clear();
    }

    /**
     * This DAO shares this session's identity scope, so entities it loads are cached alongside
     * those loaded through the other getters.
     */
    public Search_HistoryDao getSearch_HistoryDao() {
        return search_HistoryDao;
    }

    public PrefDao getPrefDao() {
        return prefDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public InviteMsgDao getInviteMsgDao() {
        return inviteMsgDao;
    }

    public OrganizationDao getOrganizationDao() {
        return organizationDao;
    }

    public DeptDao getDeptDao() {
        return deptDao;
    }

    public EmployeesDao getEmployeesDao() {
        return employeesDao;
    }

    public FriendEntityDao getFriendEntityDao() {
        return friendEntityDao;
    }

    public NoticeDao getNoticeDao() {
        return noticeDao;
    }

    public WorkItemDao getWorkItemDao() {
        return workItemDao;
    }
    
    public AppFuncDao getAppFuncDao() {
        return appFuncDao;
    }
}
