/*
 * Maps AppFuncEntity to the APP_FUNC table: an auto-increment Long id and three text columns. The
 * Properties ordinals, the column order in CREATE TABLE, the 1-based statement parameters and the
 * cursor offsets must all stay in step when a column is added or moved. After an insert, the
 * generated row id is written back into the entity.
 */
package com.talvevik.damingbai.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.talvevik.damingbai.db.DaoSession;
import com.talvevik.damingbai.db.entity.AppFuncEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table APP_FUNC.
 */
/**
 * Table "APP_FUNC".
*/
public class AppFuncDao extends AbstractDao<AppFuncEntity, Long> {

    public static final String TABLENAME = "APP_FUNC";

    /**
     * Properties of entity AppFuncEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column's position, matching its place in CREATE TABLE and its
         * cursor offset after the start offset.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AppId = new Property(1, String.class, "appId", false, "APP_ID");
        public final static Property FuncCode = new Property(2, String.class, "funcCode", false, "FUNC_CODE");
        public final static Property Url = new Property(3, String.class, "url", false, "URL");
    };

    public AppFuncDao(DaoConfig config) {
        super(config);
    }
    
    public AppFuncDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing on a database that already has the
        // table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"APP_FUNC\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"APP_ID\" TEXT," + // 1: appId
                "\"FUNC_CODE\" TEXT," + // 2: funcCode
                "\"URL\" TEXT);"); // 3: url
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APP_FUNC\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, AppFuncEntity entity) {
        // Clearing first leaves every parameter skipped below as NULL, instead of keeping a value
        // bound for an earlier entity.
        stmt.clearBindings();
 
        // A null id is left unbound, so SQLite assigns the next AUTOINCREMENT value.
        Long id = entity.getId();
        if (id != null) {
            // Statement parameters count from 1, so column 0 (id) is parameter 1 and url, column
            // 3, is parameter 4.
            stmt.bindLong(1, id);
        }
 
        String appId = entity.getAppId();
        if (appId != null) {
            stmt.bindString(2, appId);
        }
 
        String funcCode = entity.getFuncCode();
        if (funcCode != null) {
            stmt.bindString(3, funcCode);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, so column n is read at offset
        // + n.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AppFuncEntity readEntity(Cursor cursor, int offset) {
        // Arguments go in column order; each NULL column becomes a null field.
        AppFuncEntity entity = new AppFuncEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // appId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // funcCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // url
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AppFuncEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAppId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFuncCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(AppFuncEntity entity, long rowId) {
        // The row id SQLite assigned becomes the entity's id, so the entity can be updated or
        // deleted right after insert.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AppFuncEntity entity) {
        // A null entity yields a null key rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true lets AbstractDao update existing rows by key.
        return true;
    }

}
