/*
 * Maps Pref objects onto the PREF SQLite table through greenDAO's AbstractDao, keyed by the
 * disabled_groups string. createTable and dropTable manage the schema. bindValues writes an
 * entity's fields into a prepared statement, and readKey and the readEntity methods rebuild keys
 * and entities from a cursor. The CREATE column order, the Property ordinals, the bind indices and
 * the cursor offsets all follow one order and must change together.
 */
package com.talvevik.damingbai.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.talvevik.damingbai.db.DaoSession;
import com.talvevik.damingbai.db.entity.Pref;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table PREF.
 */
/**
 * Table "PREF".
*/
public class PrefDao extends AbstractDao<Pref, String> {

    public static final String TABLENAME = "PREF";

    /**
     * Properties of entity Pref.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The fourth argument marks ordinal 0 as the primary key, matching the TEXT PRIMARY KEY
         * NOT NULL column and the offset + 0 reads in readKey.
         */
        public final static Property Disabled_groups = new Property(0, String.class, "disabled_groups", true, "DISABLED_GROUPS");
        public final static Property Disabled_ids = new Property(1, String.class, "disabled_ids", false, "DISABLED_IDS");
    };


    public PrefDao(DaoConfig config) {
        super(config);
    }
    
    public PrefDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so a second call
        // leaves an existing table alone instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PREF\" (" + //
                "\"DISABLED_GROUPS\" TEXT PRIMARY KEY NOT NULL ," + // 0: disabled_groups
                "\"DISABLED_IDS\" TEXT);"); // 1: disabled_ids
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PREF\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Pref entity) {
        // The statement is reused across rows, so its bindings are cleared first; a null field is
        // then left unbound and written as NULL rather than keeping the previous row's value.
        stmt.clearBindings();
 
        String disabled_groups = entity.getDisabled_groups();
        if (disabled_groups != null) {
            // Statement indices are 1-based, one above the Property ordinal.
            stmt.bindString(1, disabled_groups);
        }
 
        String disabled_ids = entity.getDisabled_ids();
        if (disabled_ids != null) {
            stmt.bindString(2, disabled_ids);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns start, so the key is read from
        // the first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Pref readEntity(Cursor cursor, int offset) {
        Pref entity = new Pref( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // disabled_groups
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // disabled_ids
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Pref entity, int offset) {
        entity.setDisabled_groups(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDisabled_ids(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(Pref entity, long rowId) {
        // rowId is ignored because the key is the text the entity already carries.
        return entity.getDisabled_groups();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Pref entity) {
        if(entity != null) {
            return entity.getDisabled_groups();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }

}
