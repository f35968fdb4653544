/*
 * Syncs the organization tree from the server into the local database in three stages: the org
 * structure feed, then a department list for each saved organization, then an employee list for
 * each returned department. Every pending department or employee request is tracked as a string
 * key in a synchronized set; each reply or error removes its key and calls checkIfSyncProcessDone,
 * which notifies the listener on a Timer thread once the set is empty. syncOrgStructureWithServer
 * reads mContext and mFetchDataUseCase, so both need values before it is called.
 */
package com.talvevik.damingbai.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.talvevik.damingbai.bean.BaseDepartmentInfo;
import com.talvevik.damingbai.bean.BaseOrganizationInfo;
import com.talvevik.damingbai.db.entity.Dept;
import com.talvevik.damingbai.db.entity.Organization;
import com.talvevik.damingbai.db.service.ServiceFactory;
import com.talvevik.damingbai.domain.FetchDataUseCase;
import com.talvevik.damingbai.model.DeptEmployeeListFeed;
import com.talvevik.damingbai.model.DeptFeed;
import com.talvevik.damingbai.model.DeptListFeed;
import com.talvevik.damingbai.model.EmployeeFeed;
import com.talvevik.damingbai.model.OrgFeed;
import com.talvevik.damingbai.model.OrgStruFeed;
import com.talvevik.damingbai.util.L;
import com.talvevik.damingbai.util.SPUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import rx.functions.Action1;

public class FetchDataPresenter {

    protected FetchDataUseCase mFetchDataUseCase;
    protected Context mContext;

    private FetchDataListener mFetchListener;
    /**
     * Keys have the form "API2: groupId-orgId" for department requests and "API3:
     * deptId-groupId-orgId" for employee requests; an empty set means nothing is outstanding.
     */
    protected Set<String> requestPool;

    public void setFetchDataListener(FetchDataListener fetchDataListener) {
        mFetchListener = fetchDataListener;
    }

    /**
     * Reads the current org's chain group, group id, org guid and the user guid from preferences,
     * then starts the structure request; a missing chain group or org guid returns silently
     * without calling the listener.
     */
    public void syncOrgStructureWithServer() {

        Set<String> set = new HashSet<>();
        // A new pool is created on every call, replacing the one the previous sync was using.
        requestPool = Collections.synchronizedSet(set);


        String chingroupstr = SPUtil.getStringContentPreferences(mContext, "currentOrg_chainGroup");
        if (TextUtils.isEmpty(chingroupstr)) {
            return;
        }
        // A stored chain group that is not a whole number makes parseInt throw
        // NumberFormatException out of this method.
        final int chainGroup = Integer.parseInt(SPUtil.getStringContentPreferences(mContext, "currentOrg_chainGroup"));
        final String groupId = SPUtil.getStringContentPreferences(mContext, "currentOrg_groupId");
        final String orgId = SPUtil.getStringContentPreferences(mContext, "currentOrg_guid");
        String guid = SPUtil.getStringContentPreferences(mContext, "guid");

        if (TextUtils.isEmpty(orgId)) {
            return;
        }
        // onStartFetchData is called only after both preference checks pass, so a silent early
        // return never leaves a start without a matching done.
        if (mFetchListener != null) {
            mFetchListener.onStartFetchData();
        }
        mFetchDataUseCase.fetchOrgStructureFromServer(chainGroup, groupId, orgId, guid)
                .subscribe(new Action1<OrgStruFeed>() {
                    @Override
                    public void call(OrgStruFeed orgStruFeed) {

                        // A failed feed or an error ends the process at once. On success,
                        // completion is signalled later by checkIfSyncProcessDone after the
                        // department and employee replies, or at once when no org was saved.
                        if (orgStruFeed.isSuccess()) {
                            OrgFeed orgFeed = orgStruFeed.getOrgFeed();
                            if (orgFeed != null) {
                                // Organizations are saved first; the returned list also drives the
                                // per-org department requests below.
                                List<Organization> organizationList = saveOrgList(orgFeed);
                                saveDeptList(orgFeed);

                                if (organizationList != null) {
                                    // The list begins with the parent group entry, so the group's
                                    // own id is queried too; for example a feed with two stores
                                    // yields three department requests.
                                    for (Organization org : organizationList) {
                                        getDeptListFromOneOrgId(groupId, org.getGuid());
                                    }
                                } else {
                                    // With the pool still empty, this check schedules the done
                                    // callback at once.
                                    checkIfSyncProcessDone();
                                }
                            } else {
                                checkIfSyncProcessDone();
                            }

                        } else {
                            if (mFetchListener != null) {
                                mFetchListener.onFetchProcessDone();
                            }
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (mFetchListener != null) {
                            mFetchListener.onFetchProcessDone();
                        }
                    }
                });
    }


    /**
     * Builds the parent group as the first Organization from the feed's parent id and name,
     * appends one Organization per org info entry, and saves the whole list. Any exception is
     * printed and turns the result into null, which tells the caller to skip the per-org requests
     * and finish.
     */
    private List<Organization> saveOrgList(OrgFeed orgFeed) {
        List<Organization> organizationList = null;
        try {

            L.e("保存集团与门店数据", orgFeed.toString());

            Organization groupOrg = new Organization();
            groupOrg.setGuid(orgFeed.getParentOrgId());
            groupOrg.setOrgName(orgFeed.getParentOrgName());
            organizationList = new ArrayList<Organization>();
            organizationList.add(groupOrg);
            if (orgFeed.getOrgInfoList() != null) {
                for (BaseOrganizationInfo organizationInfo : orgFeed.getOrgInfoList()) {
                    organizationList.add(new Organization(organizationInfo));
                }
            }
            L.e("保存门店 －－－ ", "" + organizationList);
            ServiceFactory.getOrganizationService().saveOrganizationList(organizationList);
        } catch (Exception e) {
            e.printStackTrace();
            organizationList = null;
        }

        return organizationList;

    }

    /**
     * Converts each department info into a Dept and saves the list; every department gets the
     * feed's parent org id as its org id. Exceptions are printed and swallowed, so a failed save
     * does not stop the sync.
     */
    private void saveDeptList(OrgFeed orgFeed) {
        try {
            L.e("保存部门数据", orgFeed.toString());
            List<Dept> deptList = new ArrayList<Dept>();
            if (orgFeed.getDeptInfoList() != null) {
                for (BaseDepartmentInfo departmentInfo : orgFeed.getDeptInfoList()) {

                    Dept dept = new Dept();

                    dept.setGuid(departmentInfo.getGuid());
                    dept.setParentID(departmentInfo.getParentId());
                    dept.setDeptName(departmentInfo.getDeptName());
                    dept.setOrgId(orgFeed.getParentOrgId());

                    deptList.add(dept);
                }
            }
            L.e("保存部门-----", "" + deptList);
            ServiceFactory.getDeptService().saveDeptList(deptList);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Adds the API2 key before subscribing so the pool is non-empty while the department request
     * is pending; synchronized covers only this setup, not the callbacks, which run when replies
     * arrive.
     */
    private synchronized void getDeptListFromOneOrgId(final String groupId, final String orgId) {
        requestPool.add("API2: " + groupId + "-" + orgId);
        mFetchDataUseCase.fetchDeptListFromServer(groupId, orgId)
                .subscribe(new Action1<DeptListFeed>() {
                    @Override
                    public void call(DeptListFeed deptListFeed) {
                        requestPool.remove("API2: " + groupId + "-" + orgId);

                        // The department list is stored under this org before the employee
                        // requests start.
                        ServiceFactory.getDeptService().saveDeptFeedsIntoDB(deptListFeed.getDeptFeedList(), orgId);

                        if (deptListFeed.getDeptFeedList() != null) {
                            for (final DeptFeed deptFeed : deptListFeed.getDeptFeedList()) {

                                final String deptId = deptFeed.getDeptId();
                                // Each employee key is added before its request is subscribed, so
                                // the pool is not seen as empty while that request is outstanding.
                                requestPool.add("API3: " + deptId + "-" + groupId + "-" + orgId);
                                mFetchDataUseCase.fetchDeptEmployeeListFromServer(deptId, groupId, orgId)
                                        .subscribe(new Action1<DeptEmployeeListFeed>() {
                                            @Override
                                            public void call(DeptEmployeeListFeed deptEmployeeListFeed) {
                                                requestPool.remove("API3: " + deptId + "-" + groupId + "-" + orgId);
                                                // A reply that is not successful saves nothing, but
                                                // its key was already removed so the sync can still
                                                // finish.
                                                if (deptEmployeeListFeed.isSuccess()) {

                                                    List<EmployeeFeed> employeeFeedList = deptEmployeeListFeed.getEmployeeFeeds();
                                                    ServiceFactory.getEmployessService()
                                                            .saveEmployeeFeedListIntoDB(employeeFeedList, orgId, deptId);

                                                }
                                                // It passes only when every API2 and API3 key has
                                                // been removed.
                                                checkIfSyncProcessDone();
                                            }
                                        }, new Action1<Throwable>() {
                                            @Override
                                            public void call(Throwable throwable) {
                                                requestPool.remove("API3: " + deptId + "-" + groupId + "-" + orgId);
                                                checkIfSyncProcessDone();
                                            }
                                        });
                            }
                        }
                        // Runs after all employee requests for this org are launched; it passes
                        // only if none of them, and no other org's request, is still in the pool,
                        // as when this org has no departments.
                        checkIfSyncProcessDone();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // An error for one org removes only its own key; the other orgs' requests
                        // continue.
                        requestPool.remove("API2: " + groupId + "-" + orgId);
                        checkIfSyncProcessDone();
                    }
                });

    }

    /**
     * When the pool is empty, the listener is called after a 1500 ms delay on the Timer's own
     * thread, not the caller's thread. Each successful check schedules its own timer, which ends
     * once it has run.
     */
    private void checkIfSyncProcessDone() {
        if (requestPool.isEmpty() && mFetchListener != null) {
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    mFetchListener.onFetchProcessDone();
                    timer.cancel();
                }
            }, 1500);
        }
    }


    /**
     * Callbacks for a sync run: onStartFetchData once the preferences are valid,
     * onFetchProcessDone after a failed or erroring structure request, or on a Timer thread once
     * every tracked request has ended.
     */
    public interface FetchDataListener {

        void onStartFetchData();

        void onFetchProcessDone();
    }
}
