/*
 * Builds the local friend list from chat contacts by matching each "user-" contact to a stored
 * employee and copying that employee into a friend row loaded by guid. Writes use
 * insert-or-replace, so saving the same guid again overwrites the earlier row. The employee data
 * comes from the employees service through ServiceFactory.
 */
package com.talvevik.damingbai.db.service;

import com.talvevik.damingbai.bean.EaseUser;
import com.talvevik.damingbai.db.dao.FriendEntityDao;
import com.talvevik.damingbai.db.entity.Employees;
import com.talvevik.damingbai.db.entity.FriendEntity;
import com.talvevik.damingbai.util.RegexUtil;

import java.util.ArrayList;
import java.util.List;

public class FriendService {
	private static FriendService single = null;
	
	private FriendEntityDao friendDao;
	
	private FriendService(){
		friendDao = ServiceFactory.getInstance().daoSession.getFriendEntityDao();
	}
	
	public static synchronized FriendService getInstance(){
		if (single == null){
			single = new FriendService();
		}
		return single;
	}
	
	public static void closeService(){
		single = null;
	}
	
	/**
	 * Contacts without the "user-" prefix or without a stored employee are dropped, and the rest
	 * are written in one transaction. A null or empty list writes nothing.
	 */
	public void saveFriendList(List<EaseUser> contactList) {
		if (contactList != null && !contactList.isEmpty()) {
			List<FriendEntity> friendEntitys = new ArrayList<FriendEntity>();
			for (EaseUser user : contactList) {
				String userName = user.getUsername();
				if (userName != null && userName.startsWith("user-")) {
					int index = userName.indexOf("user-");
					// startsWith already put the prefix at index 0, so this keeps everything after
					// it: "user-abc" gives "abc".
					String guid = userName.substring(index + "user-".length());
					Employees employees = ServiceFactory
							.getEmployessService().getEmployeeByGuid(guid);
					if (employees != null) {
						friendEntitys.add(new FriendEntity(employees));
					}
				}
			}
			ServiceFactory.getFriendService().insertOrReplaceFriends(friendEntitys);
		}
	}
	
	public void insertOrReplaceFriends(List<FriendEntity> friendEntitys){
		friendDao.insertOrReplaceInTx(friendEntitys);
	}
	
	public void saveFriendList2(List<EaseUser> contactList) {
	}
	
	public List<FriendEntity> getFriendList(){
		return friendDao.loadAll();
	}
	
	
	public void deleteFriend(String easemob_name) {
	}
	
	public void saveFriend(EaseUser easeUser){
		String easemob_name = easeUser.getUsername();
		if (easemob_name != null && easemob_name.startsWith("user-")){
			String guid = RegexUtil.extractGuidFromEasemobUserName(easemob_name);
			
			saveFriend(easeUser, guid);
		}
	}
	
	/**
	 * The guid is set even when no employee is found; then only the raw chat name is kept and the
	 * other fields stay unset. A known employee gets its chat name rebuilt as "user-" plus the
	 * guid.
	 */
	public void saveFriend(EaseUser easeUser, String guid){
		FriendEntity friendEntity = new FriendEntity();
		friendEntity.setGuid(guid);
		Employees employees = ServiceFactory.getEmployessService().getEmployeeByGuid(guid);
		if (employees != null){
			friendEntity.setUserName(employees.getUserName());
			friendEntity.setEasemob_name("user-" + guid);
			
			friendEntity.setDeptId(employees.getDeptId());
			friendEntity.setPostName(employees.getPostName());
			friendEntity.setPostId(employees.getPostId());

			friendEntity.setOrgId(employees.getOrgId());
		}else {
			friendEntity.setEasemob_name(easeUser.getUsername());
		}
		friendDao.insertOrReplace(friendEntity);
	}

	public boolean isMyFriend(String guid) {
		FriendEntity myFriend = friendDao.load(guid);
		return myFriend != null;
	}
}
