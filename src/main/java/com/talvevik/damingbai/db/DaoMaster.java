/*
 * Sets up the greenDAO database for schema version 3. The static helpers create or drop eleven
 * tables, OpenHelper builds them when a database is first created, and DevOpenHelper upgrades an
 * existing database by loading and running one update class per version step through reflection.
 * The constructor registers the same eleven DAO classes, and the newSession methods pass that
 * registry to each DaoSession. Callers open the database through a helper, wrap it in a DaoMaster,
 * and then ask it for sessions.
 */
package com.talvevik.damingbai.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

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
import com.talvevik.damingbai.update.Executor;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
	/**
	 * Both SQLiteOpenHelper and AbstractDaoMaster receive this number. Raising it makes existing
	 * databases go through onUpgrade, which then needs an UpdateV class for every version from the
	 * stored one up to the new value minus one.
	 */
	public static final int SCHEMA_VERSION = 3;

	/** Creates underlying database table using DAOs. */
	public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
		// The tables are created in the same order in which the constructor registers their DAOs.
		Search_HistoryDao.createTable(db, ifNotExists);
		PrefDao.createTable(db, ifNotExists);
		UserDao.createTable(db, ifNotExists);
		InviteMsgDao.createTable(db, ifNotExists);
		OrganizationDao.createTable(db, ifNotExists);
		DeptDao.createTable(db, ifNotExists);
		EmployeesDao.createTable(db, ifNotExists);
		FriendEntityDao.createTable(db, ifNotExists);
		NoticeDao.createTable(db, ifNotExists);
		WorkItemDao.createTable(db, ifNotExists);
		AppFuncDao.createTable(db, ifNotExists);
	}

	/** Drops underlying database table using DAOs. */
	public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
		Search_HistoryDao.dropTable(db, ifExists);
		PrefDao.dropTable(db, ifExists);
		UserDao.dropTable(db, ifExists);
		InviteMsgDao.dropTable(db, ifExists);
		OrganizationDao.dropTable(db, ifExists);
		DeptDao.dropTable(db, ifExists);
		EmployeesDao.dropTable(db, ifExists);
		FriendEntityDao.dropTable(db, ifExists);
		NoticeDao.dropTable(db, ifExists);
		WorkItemDao.dropTable(db, ifExists);
		AppFuncDao.dropTable(db, ifExists);
	}

	/**
	 * This class is left abstract so that each subclass decides how onUpgrade moves old data
	 * forward; table creation is shared here.
	 */
	public static abstract class OpenHelper extends SQLiteOpenHelper {

		public OpenHelper(Context context, String name,
				SQLiteDatabase.CursorFactory factory) {
			// SQLiteOpenHelper compares this version with the one stored in the database file, and
			// the result decides whether onCreate or onUpgrade runs.
			super(context, name, factory, SCHEMA_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			Log.i("greenDAO", "Creating tables for schema version "
					+ SCHEMA_VERSION);
			// onCreate runs only for a database that has no schema yet, so there are no existing
			// tables for the IF NOT EXISTS guard to protect.
			createAllTables(db, false);
		}
	}

	public static class DevOpenHelper extends OpenHelper {
		public DevOpenHelper(Context context, String name,
				SQLiteDatabase.CursorFactory factory) {
			super(context, name, factory);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.i("greenDAO", "Upgrading schema from version " + oldVersion
					+ " to " + newVersion + " by dropping all tables");
			executeUpgrade(db, oldVersion, newVersion);
		}

		/** Runs the update class of each version in turn; throws at the first one that fails. */
		private void executeUpgrade(SQLiteDatabase db, int oldVersion,
				int newVersion) {
			// Each step is named after the version it starts from. Going from 1 to 3, for example,
			// loads UpdateV1 and then UpdateV2; UpdateV3 would be the step out of version 3 and is
			// not run. When oldVersion is not below newVersion, nothing runs.
			for (int i = oldVersion; i < newVersion; i++) {
				try {
					@SuppressWarnings("rawtypes")
					Class clazz = Class
							.forName("com.talvevik.damingbai.update.db.UpdateV"
									+ i);
					// The cast and newInstance require each update class to implement Executor and
					// to have a public no-argument constructor.
					Executor executor = (Executor) clazz.newInstance();
					// The step receives the same database handle that SQLiteOpenHelper has open
					// for the upgrade, so its changes apply to the file being opened.
					executor.execute(db);
				} catch (Exception e) {
					e.printStackTrace();
					// A missing class, a class that is not an Executor, or a step that throws fails
					// onUpgrade, so SQLiteOpenHelper keeps the old version and the steps rerun.
					throw new RuntimeException(e);
				}
			}
		}
	}

	/**
	 * Every DAO that DaoSession looks up in daoConfigMap must be registered here. A class left out
	 * makes the session's lookup return null.
	 */
	public DaoMaster(SQLiteDatabase db) {
		super(db, SCHEMA_VERSION);
		registerDaoClass(Search_HistoryDao.class);
		registerDaoClass(PrefDao.class);
		registerDaoClass(UserDao.class);
		registerDaoClass(InviteMsgDao.class);
		registerDaoClass(OrganizationDao.class);
		registerDaoClass(DeptDao.class);
		registerDaoClass(EmployeesDao.class);
		registerDaoClass(FriendEntityDao.class);
		registerDaoClass(NoticeDao.class);
		registerDaoClass(WorkItemDao.class);
		registerDaoClass(AppFuncDao.class);
	}

	@Override
	public DaoSession newSession() {
		// Without an argument, a session uses the Session identity scope, so entities loaded by
		// key are cached for the life of that session.
		return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
	}

	@Override
	public DaoSession newSession(IdentityScopeType type) {
		return new DaoSession(db, type, daoConfigMap);
	}

}
