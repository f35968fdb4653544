/*
 * Reads and writes enterprise records through a single lazily created service that takes its
 * OrganizationDao from ServiceFactory's session. Lookups go either through a query on the Guid
 * property or through the DAO's primary key, and writes use plain insert, batch insert-or-replace,
 * update or delete by key.
 */
package com.talvevik.damingbai.db.service;

import com.talvevik.damingbai.db.dao.OrganizationDao;
import com.talvevik.damingbai.db.entity.Organization;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class OrganizationService {

    private static OrganizationService single = null;
    private static OrganizationDao organizationDao;

    private OrganizationService() {
        organizationDao = ServiceFactory.getInstance().daoSession.getOrganizationDao();
    }

    public static synchronized OrganizationService getInstance() {
        if (single == null) {
            single = new OrganizationService();
        }
        return single;
    }

    public static void closeService() {
        single = null;
    }

    /**
     * Returns the first row whose Guid equals id, or null when none matches; if several rows share
     * the Guid, which one comes first depends on database order.
     */
    public Organization getOrganizationById(String id) {
        Organization organization = null;
        QueryBuilder<Organization> qb = organizationDao.queryBuilder();
        qb.where(OrganizationDao.Properties.Guid.eq(id));
        List<Organization> organizationList = qb.list();
        if (organizationList != null && organizationList.size() > 0)
            organization = organizationList.get(0);
        return organization;
    }

    /**
     * Plain insert, so unlike saveOrganizationList it does not replace a row that already has the
     * same key; a null argument is ignored.
     */
    public void savaOrganization(Organization organization) {
        if (organization != null)
            organizationDao.insert(organization);
    }

    public void saveOrganizationList(List<Organization> organizationList) {
        if (organizationList != null) {
            // The whole list is written in one transaction, replacing rows whose keys already
            // exist.
            organizationDao.insertOrReplaceInTx(organizationList);
        }
    }

    public void deleteOrganization(String orgId) {
        // Deletes by primary key; an unknown key removes nothing.
        organizationDao.deleteByKey(orgId);
    }

    public void updateOrganization(Organization organization) {
        organizationDao.update(organization);
    }

    public List<Organization> getOrganizationList() {
        return organizationDao.queryBuilder().list();
    }

    public String getOrgNameByOrgId(String orgId) {
        // load goes by primary key; a missing enterprise yields an empty string rather than null.
        Organization entity = organizationDao.load(orgId);
        if (entity != null) {
            return entity.getOrgName();
        }
        return "";
    }
}
