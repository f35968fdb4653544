/*
 * Maps Employees objects to rows of the EMPLOYEES SQLite table for greenDAO's AbstractDao, which
 * calls the hooks here when it writes, loads and keys entities. The thirteen columns keep one
 * fixed order that createTable, the Properties ordinals, the 1-based statement indexes in
 * bindValues and the cursor offsets in both readEntity methods all share. Adding, removing or
 * reordering a column therefore means changing all four places together. The text GUID column is
 * the primary key and comes from the entity, not from SQLite. Every column but GUID may be NULL,
 * and GENDER holds a Boolean as 0 or 1.
 */
package com.talvevik.damingbai.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.talvevik.damingbai.db.DaoSession;
import com.talvevik.damingbai.db.entity.Employees;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table EMPLOYEES.
 */
/**
 * Table "EMPLOYEES".
*/
public class EmployeesDao extends AbstractDao<Employees, String> {

    /**
     * Must stay equal to the quoted name in createTable and dropTable, because neither statement
     * is built from this constant.
     */
    public static final String TABLENAME = "EMPLOYEES";

    /**
     * Properties of entity Employees.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, primary-key flag and column name.
         * The ordinal is both the column's position in createTable and the number added to offset
         * when reading, so Guid at 0 is the key and the first column.
         */
        public final static Property Guid = new Property(0, String.class, "guid", true, "GUID");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property PersonName = new Property(2, String.class, "personName", false, "PERSON_NAME");
        public final static Property PhoneNumber = new Property(3, String.class, "phoneNumber", false, "PHONE_NUMBER");
        public final static Property Avatar = new Property(4, String.class, "avatar", false, "AVATAR");
        public final static Property PostId = new Property(5, String.class, "postId", false, "POST_ID");
        public final static Property PostName = new Property(6, String.class, "postName", false, "POST_NAME");
        public final static Property OrgId = new Property(7, String.class, "orgId", false, "ORG_ID");
        public final static Property DeptId = new Property(8, String.class, "deptId", false, "DEPT_ID");
        public final static Property DeptName = new Property(9, String.class, "deptName", false, "DEPT_NAME");
        public final static Property Birthday = new Property(10, String.class, "birthday", false, "BIRTHDAY");
        public final static Property Region = new Property(11, String.class, "region", false, "REGION");
        /**
         * The only non-String property; it maps to the INTEGER GENDER column as 1 for true and 0
         * for false.
         */
        public final static Property Gender = new Property(12, Boolean.class, "gender", false, "GENDER");
    };

    public EmployeesDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the config-only constructor, but also hands the owning DaoSession to AbstractDao.
     */
    public EmployeesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists; with
        // false, execSQL throws in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // GUID is declared TEXT PRIMARY KEY NOT NULL, so an insert whose guid is null is rejected
        // by SQLite rather than given a generated key.
        db.execSQL("CREATE TABLE " + constraint + "\"EMPLOYEES\" (" + //
                "\"GUID\" TEXT PRIMARY KEY NOT NULL ," + // 0: guid
                "\"USER_NAME\" TEXT," + // 1: userName
                "\"PERSON_NAME\" TEXT," + // 2: personName
                "\"PHONE_NUMBER\" TEXT," + // 3: phoneNumber
                "\"AVATAR\" TEXT," + // 4: avatar
                "\"POST_ID\" TEXT," + // 5: postId
                "\"POST_NAME\" TEXT," + // 6: postName
                "\"ORG_ID\" TEXT," + // 7: orgId
                "\"DEPT_ID\" TEXT," + // 8: deptId
                "\"DEPT_NAME\" TEXT," + // 9: deptName
                "\"BIRTHDAY\" TEXT," + // 10: birthday
                "\"REGION\" TEXT," + // 11: region
                "\"GENDER\" INTEGER);"); // 12: gender
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EMPLOYEES\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Employees entity) {
        // The statement is reused from one entity to the next and a bound value stays until
        // cleared. Without this, a null field would keep the previous entity's value instead of
        // being written as NULL.
        stmt.clearBindings();
 
        // Each field is bound only when non-null, and an unbound parameter goes in as SQL NULL.
        // Indexes are the ordinal plus one: guid at ordinal 0 goes to index 1, gender at ordinal
        // 12 to index 13.
        String guid = entity.getGuid();
        if (guid != null) {
            stmt.bindString(1, guid);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
 
        String personName = entity.getPersonName();
        if (personName != null) {
            stmt.bindString(3, personName);
        }
 
        String phoneNumber = entity.getPhoneNumber();
        if (phoneNumber != null) {
            stmt.bindString(4, phoneNumber);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(5, avatar);
        }
 
        String postId = entity.getPostId();
        if (postId != null) {
            stmt.bindString(6, postId);
        }
 
        String postName = entity.getPostName();
        if (postName != null) {
            stmt.bindString(7, postName);
        }
 
        String orgId = entity.getOrgId();
        if (orgId != null) {
            stmt.bindString(8, orgId);
        }
 
        String deptId = entity.getDeptId();
        if (deptId != null) {
            stmt.bindString(9, deptId);
        }
 
        String deptName = entity.getDeptName();
        if (deptName != null) {
            stmt.bindString(10, deptName);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(11, birthday);
        }
 
        String region = entity.getRegion();
        if (region != null) {
            stmt.bindString(12, region);
        }
 
        // A null gender stays NULL in the row, and readEntity turns that back into null rather
        // than false.
        Boolean gender = entity.getGender();
        if (gender != null) {
            stmt.bindLong(13, gender ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the GUID text in the first column of the row slice that starts at offset; a
        // NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Employees readEntity(Cursor cursor, int offset) {
        // Builds a new instance from columns offset+0 through offset+12, passed in the Employees
        // constructor's parameter order. Each column is checked with isNull first, so NULL becomes
        // a Java null. GENDER is read as a short and any non-zero value gives true, so 1 or 2 both
        // read as true. The offset lets the same code work when these columns do not start at
        // index 0.
        Employees entity = new Employees( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // guid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // personName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // phoneNumber
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // avatar
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // postId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // postName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // orgId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // deptId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // deptName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // birthday
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // region
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0 // gender
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Employees entity, int offset) {
        // In-place counterpart of the method above: every field is overwritten from the row. A
        // field whose column is NULL is set to null, not left as it was.
        entity.setGuid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPersonName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPhoneNumber(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAvatar(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPostId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPostName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setOrgId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDeptId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDeptName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setBirthday(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setRegion(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setGender(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(Employees entity, long rowId) {
        // The key is the GUID already on the entity, so the SQLite rowId from the insert is
        // ignored and the entity is left unchanged.
        return entity.getGuid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Employees entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getGuid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // True marks Employees instances as mutable, so the base class may write values into
        // existing objects rather than only building new ones.
        return true;
    }

}
