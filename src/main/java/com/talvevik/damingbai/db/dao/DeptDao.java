/*
 * Maps Dept to the DEPT table, keyed by a text GUID that is the primary key and NOT NULL, with
 * four text columns and an Integer member count. The key is never generated: after an insert the
 * entity's own guid is returned as the key, so guid must be set before saving. Property ordinals,
 * CREATE TABLE order, statement parameters and cursor offsets must stay aligned.
 */
package com.talvevik.damingbai.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.talvevik.damingbai.db.DaoSession;
import com.talvevik.damingbai.db.entity.Dept;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table DEPT.
 */
/**
 * Table "DEPT".
*/
public class DeptDao extends AbstractDao<Dept, String> {

    public static final String TABLENAME = "DEPT";

    /**
     * Properties of entity Dept.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Guid is the primary key; the true flag marks it as the entity's id for greenDAO.
         */
        public final static Property Guid = new Property(0, String.class, "guid", true, "GUID");
        public final static Property DeptId = new Property(1, String.class, "deptId", false, "DEPT_ID");
        public final static Property DeptName = new Property(2, String.class, "deptName", false, "DEPT_NAME");
        public final static Property ParentID = new Property(3, String.class, "parentID", false, "PARENT_ID");
        public final static Property OrgId = new Property(4, String.class, "orgId", false, "ORG_ID");
        /**
         * Integer rather than int, so the property can carry SQL NULL.
         */
        public final static Property DeptMemberNo = new Property(5, Integer.class, "deptMemberNo", false, "DEPT_MEMBER_NO");
    };

    public DeptDao(DaoConfig config) {
        super(config);
    }
    
    public DeptDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // GUID is NOT NULL, so inserting a Dept without a guid fails with a constraint error.
        db.execSQL("CREATE TABLE " + constraint + "\"DEPT\" (" + //
                "\"GUID\" TEXT PRIMARY KEY NOT NULL ," + // 0: guid
                "\"DEPT_ID\" TEXT," + // 1: deptId
                "\"DEPT_NAME\" TEXT," + // 2: deptName
                "\"PARENT_ID\" TEXT," + // 3: parentID
                "\"ORG_ID\" TEXT," + // 4: orgId
                "\"DEPT_MEMBER_NO\" INTEGER);"); // 5: deptMemberNo
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEPT\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Dept entity) {
        // Clearing makes every skipped parameter NULL instead of a value left from a previous
        // entity.
        stmt.clearBindings();
 
        String guid = entity.getGuid();
        if (guid != null) {
            // An unbound guid stays NULL and is rejected by the NOT NULL constraint.
            stmt.bindString(1, guid);
        }
 
        String deptId = entity.getDeptId();
        if (deptId != null) {
            stmt.bindString(2, deptId);
        }
 
        String deptName = entity.getDeptName();
        if (deptName != null) {
            stmt.bindString(3, deptName);
        }
 
        String parentID = entity.getParentID();
        if (parentID != null) {
            stmt.bindString(4, parentID);
        }
 
        String orgId = entity.getOrgId();
        if (orgId != null) {
            stmt.bindString(5, orgId);
        }
 
        stmt.bindLong(6, entity.getDeptMemberNo());
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the text GUID read at offset + 0; offset is where this entity's columns
        // start.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Dept readEntity(Cursor cursor, int offset) {
        // The (Integer) null cast keeps the conditional typed Integer; without it the null would
        // be unboxed to int and throw.
        Dept entity = new Dept( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // guid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // deptId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // deptName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // parentID
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // orgId
            cursor.isNull(offset + 5) ?(Integer) null:cursor.getInt(offset + 5) // deptMemberNo
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Dept entity, int offset) {
        entity.setGuid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDeptId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDeptName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setParentID(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOrgId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // The same (Integer) cast lets a NULL column give a null member count instead of throwing.
        entity.setDeptMemberNo(cursor.isNull(offset + 5) ?(Integer) null:cursor.getInt(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(Dept entity, long rowId) {
        // rowId is ignored, because the table is keyed by the text guid, not by SQLite's row id.
        return entity.getGuid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Dept entity) {
        // A null entity yields a null key rather than throwing.
        if(entity != null) {
            return entity.getGuid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true lets AbstractDao update existing rows by their guid.
        return true;
    }

}
