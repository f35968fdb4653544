/*
 * Stores app function records and looks up their URLs through one lazily created singleton, which
 * holds the function DAO from ServiceFactory's shared session. Feeds are converted to entities and
 * inserted in one transaction. Lookups must match both appId and funcCode.
 */
package com.talvevik.damingbai.db.service;

import com.talvevik.damingbai.db.dao.AppFuncDao;
import com.talvevik.damingbai.db.entity.AppFuncEntity;
import com.talvevik.damingbai.model.AppFuncFeed;

import java.util.ArrayList;
import java.util.List;

public class AppFuncService {
	private static AppFuncService single = null;
	
	private AppFuncDao appFuncDao;
	
	private AppFuncService(){
		appFuncDao = ServiceFactory.getInstance().daoSession.getAppFuncDao();
	}
	
	/**
	 * Creates the instance on first call; after closeService the next call builds a new one and
	 * fetches the DAO again.
	 */
	public static synchronized AppFuncService getInstance(){
		if (single == null){
			single = new AppFuncService();
		}
		
		return single;
	}
	
	public static void closeService(){
		single = null;
	}
	
	public void deleteAll(){
		appFuncDao.deleteAll();
	}
	
	public void saveAppFuncList(List<AppFuncFeed> appFuncFeeds){
		if (appFuncFeeds != null){
			List<AppFuncEntity> funcEntities = new ArrayList<AppFuncEntity>();
			for (AppFuncFeed funcFeed : appFuncFeeds){
				funcEntities.add(new AppFuncEntity(funcFeed));
			}
			appFuncDao.insertInTx(funcEntities);
		}
	}
	
	/**
	 * Returns the URL of the first row matching both codes, or an empty string when none match.
	 */
	public String getAppUrlByFuncCode(String appId, String funcCode){
		List<AppFuncEntity> appFuncEntitiesList = appFuncDao.queryBuilder().where(AppFuncDao.Properties.AppId.eq(appId), AppFuncDao.Properties.FuncCode.eq(funcCode)).list();
		if (!appFuncEntitiesList.isEmpty()){
			return appFuncEntitiesList.get(0).getUrl();
		}
		return "";
	}
}
