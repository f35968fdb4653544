/*
 * Reads and writes department rows through a singleton whose DAO comes from ServiceFactory's
 * session. Incoming department feeds are tagged with their organisation id and stored in one
 * insert-or-replace transaction, so rows with an existing key are overwritten. Single departments
 * go through a plain insert instead.
 */
package com.talvevik.damingbai.db.service;

import com.talvevik.damingbai.db.dao.DeptDao;
import com.talvevik.damingbai.db.entity.Dept;
import com.talvevik.damingbai.model.DeptFeed;

import java.util.ArrayList;
import java.util.List;

public class DeptService {
	private static DeptService single = null;
	
	/**
	 * Static, so each new instance created after closeService reassigns the one shared DAO.
	 */
	private static DeptDao deptDao;
	
	private DeptService(){
		deptDao = ServiceFactory.getInstance().daoSession.getDeptDao();
	}
	
	public static synchronized DeptService getInstance(){
		if (single == null){
			single = new DeptService();
		}
		
		return single;
	}
	
	public static void closeService(){
		single = null;
	}
	
	/**
	 * Returns the first department whose Guid equals the argument, or null when there is none.
	 */
	public Dept getDept(String guid){
		Dept dept = null;
		List<Dept> entityList = deptDao.queryBuilder().where(DeptDao.Properties.Guid.eq(guid)).list();
		if (entityList != null && entityList.size() > 0){
			dept = entityList.get(0);
		}
		return dept;
	}
	
	public void saveDept(Dept dept){
		if (dept != null){
			deptDao.insert(dept);
		}
	}
	
	public void saveDeptList(List<Dept> deptList){
		if (deptList != null){
			deptDao.insertOrReplaceInTx(deptList);
		}
	}
	
	/**
	 * Does nothing for a null or empty list; each feed is tagged with orgId before the batch is
	 * saved.
	 */
	public void saveDeptFeedsIntoDB(List<DeptFeed> deptFeedList, String orgId){
		if (deptFeedList != null && deptFeedList.size() > 0){
			List<Dept> deptList = new ArrayList<Dept>();
			for (DeptFeed deptFeed : deptFeedList){
				Dept dept = new Dept(deptFeed, orgId);
				deptList.add(dept);
			}
			saveDeptList(deptList);
		}
	}
	
	public void deleteDept(String guid){
		deptDao.deleteByKey(guid);
	}
	
	public void updateDept(Dept dept){
		deptDao.update(dept);
	}
	
	public List<Dept> getDeptList(String orgId){
		return deptDao.queryBuilder().where(DeptDao.Properties.OrgId.eq(orgId)).list();
	}
	
	public List<Dept> getDeptList(){
		return deptDao.queryBuilder().list();
	}
}
