/*
 * Maps FriendEntity objects to rows of the FRIEND_ENTITY table through greenDAO's AbstractDao.
 * bindValues runs when rows are written; readKey and the two readEntity methods run when rows are
 * loaded. All eight columns are TEXT and share one order across createTable, the Properties
 * ordinals, the 1-based bind indexes and the cursor offsets, so a column change must be made in
 * all four. GUID is a text primary key set by the caller, not by SQLite, and every other column
 * may be NULL.
 */
package com.talvevik.damingbai.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.talvevik.damingbai.db.DaoSession;
import com.talvevik.damingbai.db.entity.FriendEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table FRIEND_ENTITY.
 */
/**
 * Table "FRIEND_ENTITY".
*/
public class FriendEntityDao extends AbstractDao<FriendEntity, String> {

    /**
     * Has to match the quoted table name in createTable and dropTable; the SQL strings do not use
     * this constant.
     */
    public static final String TABLENAME = "FRIEND_ENTITY";

    /**
     * Properties of entity FriendEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 and primary-key flag true: GUID is the key column and the first column read at
         * offset.
         */
        public final static Property Guid = new Property(0, String.class, "guid", true, "GUID");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property Easemob_name = new Property(2, String.class, "easemob_name", false, "EASEMOB_NAME");
        public final static Property DeptId = new Property(3, String.class, "deptId", false, "DEPT_ID");
        public final static Property PostId = new Property(4, String.class, "postId", false, "POST_ID");
        public final static Property PostName = new Property(5, String.class, "postName", false, "POST_NAME");
        public final static Property OrgId = new Property(6, String.class, "orgId", false, "ORG_ID");
        public final static Property Avatar = new Property(7, String.class, "avatar", false, "AVATAR");
    };

    public FriendEntityDao(DaoConfig config) {
        super(config);
    }
    
    public FriendEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring GUID NOT NULL makes SQLite refuse any row whose guid was left unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"FRIEND_ENTITY\" (" + //
                "\"GUID\" TEXT PRIMARY KEY NOT NULL ," + // 0: guid
                "\"USER_NAME\" TEXT," + // 1: userName
                "\"EASEMOB_NAME\" TEXT," + // 2: easemob_name
                "\"DEPT_ID\" TEXT," + // 3: deptId
                "\"POST_ID\" TEXT," + // 4: postId
                "\"POST_NAME\" TEXT," + // 5: postName
                "\"ORG_ID\" TEXT," + // 6: orgId
                "\"AVATAR\" TEXT);"); // 7: avatar
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, execSQL throws when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FRIEND_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, FriendEntity entity) {
        // Clears values left from the previous entity on this reused statement, so a null field is
        // stored as NULL rather than as stale data.
        stmt.clearBindings();
 
        // Null fields are skipped and stay NULL. Each index is the Property ordinal plus one; for
        // example, avatar at ordinal 7 binds to index 8.
        String guid = entity.getGuid();
        if (guid != null) {
            stmt.bindString(1, guid);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
 
        String easemob_name = entity.getEasemob_name();
        if (easemob_name != null) {
            stmt.bindString(3, easemob_name);
        }
 
        String deptId = entity.getDeptId();
        if (deptId != null) {
            stmt.bindString(4, deptId);
        }
 
        String postId = entity.getPostId();
        if (postId != null) {
            stmt.bindString(5, postId);
        }
 
        String postName = entity.getPostName();
        if (postName != null) {
            stmt.bindString(6, postName);
        }
 
        String orgId = entity.getOrgId();
        if (orgId != null) {
            stmt.bindString(7, orgId);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(8, avatar);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the GUID key from column offset+0, returning null when the column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FriendEntity readEntity(Cursor cursor, int offset) {
        // Creates a FriendEntity from columns offset+0 to offset+7 in constructor argument order.
        // Every column is null-checked because none besides GUID is declared NOT NULL.
        FriendEntity entity = new FriendEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // guid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // easemob_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // deptId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // postId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // postName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // orgId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // avatar
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FriendEntity entity, int offset) {
        // Fills an existing instance from the same columns; NULL columns overwrite the field with
        // null.
        entity.setGuid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEasemob_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDeptId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPostId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPostName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setOrgId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAvatar(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(FriendEntity entity, long rowId) {
        // The entity's own GUID is the key, so rowId plays no part and nothing on the entity
        // changes.
        return entity.getGuid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(FriendEntity entity) {
        // Returns null for a null entity rather than throwing.
        if(entity != null) {
            return entity.getGuid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // True lets AbstractDao write into existing FriendEntity objects.
        return true;
    }

}
