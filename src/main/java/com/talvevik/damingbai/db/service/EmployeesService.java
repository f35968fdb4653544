/*
 * Keeps the local employee table in step with server feeds and answers lookups by guid,
 * organisation, department, search text or chat user name. Rows are loaded by the user's guid, so
 * most writers call load and then either update the found row or insert a new one. Chat names
 * beginning with "user-" or "org-" are turned into a guid through RegexUtil before lookup. The
 * singleton holds a DAO from ServiceFactory's shared session; closeService drops the instance so
 * the next getInstance builds it again.
 */
package com.talvevik.damingbai.db.service;

import android.text.TextUtils;

import com.talvevik.damingbai.db.dao.EmployeesDao;
import com.talvevik.damingbai.db.entity.Employees;
import com.talvevik.damingbai.model.BaseUserFeed;
import com.talvevik.damingbai.model.EmployeeFeed;
import com.talvevik.damingbai.model.UserFeed;
import com.talvevik.damingbai.util.RegexUtil;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class EmployeesService {
	private static EmployeesService single = null;
	
	/**
	 * Static like the singleton; every new instance overwrites it with the session's DAO.
	 */
	private static EmployeesDao employeesDao;
	
	private EmployeesService(){
		employeesDao = ServiceFactory.getInstance().daoSession.getEmployeesDao();
	}
	
	public static synchronized EmployeesService getInstance(){
		if (single == null){
			single = new EmployeesService();
		}
		return single;
	}
	
	public static void closeService(){
		single = null;
	}
	
	/**
	 * Queries the Guid column rather than loading by key, and returns the first hit or null.
	 */
	public Employees getEmployess(String id){
		Employees entity = null;
		QueryBuilder<Employees> qb = employeesDao.queryBuilder();
		qb.where(EmployeesDao.Properties.Guid.eq(id));
		List<Employees> results = qb.list();
		if (results != null && results.size() > 0){
			entity = results.get(0);
		}
		
		return entity;
	}
	
	/**
	 * Feeds with an empty user id are skipped. An existing row only gets its basic fields
	 * refreshed and keeps its stored orgId and deptId, while a new row takes the orgId and deptId
	 * passed here. Each feed is written separately, not in one transaction.
	 */
	public void saveEmployeeFeedListIntoDB(List<EmployeeFeed> employeeFeedList, String orgId, String deptId){
		if (employeeFeedList != null){
			for (EmployeeFeed employeeFeed : employeeFeedList){
				if (!TextUtils.isEmpty(employeeFeed.getUserId())){
					Employees employess = employeesDao.load(employeeFeed.getUserId());
					if (employess != null){
						//update
						updateEmployeeByFeed(employess, employeeFeed);
					} else {
						//insert
						employess = new Employees(employeeFeed, orgId, deptId);
						saveEmployee(employess);
					}
				}
			}
		}
	}
	
	public void saveEmployee(Employees employees){
		if (employees != null){
			employeesDao.insert(employees);
		}
	}
	
	private void updateEmployeeByFeed(Employees employees, EmployeeFeed employeeFeed){
		//只能更新基本信息
		employees.setPostId(employeeFeed.getPostId());
		employees.setPostName(employeeFeed.getPostName());
		employees.setUserName(employeeFeed.getUserName());
		employees.setPhoneNumber(employeeFeed.getPhoneNumber());
		employees.setAvatar(employeeFeed.getAvatar());
		
		employeesDao.update(employees);
	}
	
	/**
	 * Uses the signed-in user's guid as key: an existing row is refreshed from the feed, otherwise
	 * a new one is built from it.
	 */
	public void insertOrUpdateMyInfo(UserFeed me) {
		String userId = me.getGuid();
		Employees employess = employeesDao.load(userId);
		if (employess != null){
			//update
			employess.updateEntityByFeed(me);
			employeesDao.update(employess);
		} else {
			employess = new Employees(me);
			saveEmployee(employess);
		}
	}
	
	public List<Employees> getEmployessList(){
		return employeesDao.queryBuilder().list();
	}
	
	/**
	 * Returns null, not an empty list, when either id is null; otherwise only rows matching both
	 * ids.
	 */
	public List<Employees> getEmployessList(String orgId, String deptId){
		if (orgId == null || deptId == null){
			return null;
		}
		return employeesDao.queryBuilder().where(EmployeesDao.Properties.OrgId.eq(orgId), EmployeesDao.Properties.DeptId.eq(deptId)).list();
	}
	
	public String getEmployeeNickNameByGuid(String guid){
		Employees employees = employeesDao.load(guid);
		if (employees != null){
			return employees.getUserName();
		}
		return null;
	}
	
	public Employees getEmployeeByGuid(String guid){
		return employeesDao.load(guid);
	}
	
	/**
	 * Only names with the "user-" prefix are looked up; other names and null give null.
	 */
	public Employees getEmployeeByEasemobName(String easemob_name){
		Employees employees = null;
		
		if (easemob_name != null && easemob_name.startsWith("user-")){
			String guid = RegexUtil.extractGuidFromEasemobUserName(easemob_name);
			employees = getEmployeeByGuid(guid);
		}
		
		return employees;
	}
	
	public String getEmployeeOrgIdByGuid(String guid){
		Employees employees = getEmployeeByGuid(guid);
		if (employees != null){
			return employees.getOrgId();
		}
		return "";
	}
	
	/**
	 * Does nothing if the guid is unknown. Birthday, region and avatar are always overwritten,
	 * even with null, while gender and the enterprise fields (person name, department and phone)
	 * change only when the feed provides them.
	 */
	public void saveOneEmployeeDetails(BaseUserFeed employeeInfo, String orgId, String guid){
		Employees employees = getEmployeeByGuid(guid);
		if (employees != null){
			employees.setOrgId(orgId);
			employees.setBirthday(employeeInfo.getBirthday());
			if (employeeInfo.getGender() != null){
				employees.setGender(employeeInfo.getGender());
			}
			employees.setRegion(employeeInfo.getRegion());
			employees.setAvatar(employeeInfo.getAvatar());
			
			if (employeeInfo.getEnterprise() != null){
				employees.setPersonName(employeeInfo.getEnterprise().getPersonName());
				employees.setDeptId(employeeInfo.getEnterprise().getDepartmentId());
				employees.setDeptName(employeeInfo.getEnterprise().getDepartmentName());
				employees.setPhoneNumber(employeeInfo.getEnterprise().getPhone());
			}
			
			employeesDao.update(employees);
		}
	}
	
	public void updateEmploy(Employees employees){
		employeesDao.update(employees);
	}

	public void updateEmlpoyBirthDay(String userId, String birthday) {
		Employees employees = getEmployeeByGuid(userId);
		employees.setBirthday(birthday);
		employeesDao.update(employees);
	}
	
	public void updateEmployRegion(String userId, String region){
		Employees employees = getEmployeeByGuid(userId);
		employees.setRegion(region);
		employeesDao.update(employees);
	}

	public void updateEmployGender(String userId, boolean gender){
		Employees employees = getEmployeeByGuid(userId);
		employees.setGender(gender);
		employeesDao.update(employees);
	}
	
	/**
	 * An empty input returns a fresh empty list without querying. Otherwise it matches names or
	 * phone numbers containing the text anywhere, up to count rows; for input "138", a phone
	 * number "13800001111" matches. Any % or _ in the input acts as a LIKE wildcard.
	 */
	public List<Employees> queryEmploy(String inputText, int count){
		List<Employees> employeesList = new ArrayList<Employees>();
		
		if (TextUtils.isEmpty(inputText)){
			return employeesList;
		}
		
		QueryBuilder<Employees> qb = employeesDao.queryBuilder();
		return qb.whereOr(EmployeesDao.Properties.UserName.like("%" + inputText + "%"), EmployeesDao.Properties.PhoneNumber.like("%" + inputText + "%")).limit(count).list();
	}

    /**
     * Maps "user-" names with the user extractor and "org-" names with the enterprise extractor.
     * Null or any other prefix gives an empty string, which callers treat as no match.
     */
    private String getGuidByEasemobName(String easemob_name){
        String guid = "";
        if (easemob_name != null && (easemob_name.startsWith("user-") || easemob_name.startsWith("org-"))){
            if (easemob_name.startsWith("user-")){
                guid = RegexUtil.extractGuidFromEasemobUserName(easemob_name);
            } else {
                guid = RegexUtil.extractEnterpriseGuidFromEasemobName(easemob_name);
            }
        }
        return guid;
    }

	public String getAvatarByEaseMobName(String easemob_name) {
        String guid = getGuidByEasemobName(easemob_name);
        if (!TextUtils.isEmpty(guid)){
            Employees employees = employeesDao.load(guid);
            if (employees != null){
                return employees.getAvatar();
            }
        }

		return "";
	}

    /**
     * Writes only when the new avatar differs from the stored one, so repeated calls with the same
     * value cause no database update.
     */
    public void setAvatarByEaseMobName(String easemob_name, String avatarAttr){
        String guid = getGuidByEasemobName(easemob_name);
        if (!TextUtils.isEmpty(guid)){
            Employees employees = employeesDao.load(guid);
            if (employees != null){
                if (!avatarAttr.equals(employees.getAvatar())){
                    employees.setAvatar(avatarAttr);
                    employeesDao.update(employees);
                }
            }
        }
    }
}
