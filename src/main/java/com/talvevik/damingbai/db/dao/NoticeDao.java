/*
 * Maps NoticeEntity objects to rows of the NOTICE table through greenDAO's AbstractDao. The
 * primary key is the text ID column supplied by the entity; GUID is a separate ordinary column.
 * MSG_TIME and IS_READ back primitive fields, so they are declared NOT NULL and are always bound
 * and read without null checks, while every other column but ID may be NULL. The nine columns
 * share one order across createTable, the Properties ordinals, the bind indexes and the cursor
 * offsets.
 */
package com.talvevik.damingbai.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.talvevik.damingbai.db.DaoSession;
import com.talvevik.damingbai.db.entity.NoticeEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table NOTICE.
 */
/**
 * Table "NOTICE".
*/
public class NoticeDao extends AbstractDao<NoticeEntity, String> {

    public static final String TABLENAME = "NOTICE";

    /**
     * Properties of entity NoticeEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * ID, not GUID, is the primary key: its primary-key flag is true and it sits at ordinal 0.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property JobType = new Property(1, String.class, "jobType", false, "JOB_TYPE");
        public final static Property SubType = new Property(2, String.class, "subType", false, "SUB_TYPE");
        public final static Property Content = new Property(3, String.class, "content", false, "CONTENT");
        public final static Property AddTime = new Property(4, String.class, "addTime", false, "ADD_TIME");
        public final static Property OrgGuid = new Property(5, String.class, "orgGuid", false, "ORG_GUID");
        /**
         * MsgTime and IsRead use primitive long and boolean types, unlike the boxed types
         * elsewhere, so they can never hold null.
         */
        public final static Property MsgTime = new Property(6, long.class, "msgTime", false, "MSG_TIME");
        public final static Property IsRead = new Property(7, boolean.class, "isRead", false, "IS_READ");
        /**
         * Added to existing tables by UpdateV2 (schema 2 to 3).
         */
        public final static Property Guid = new Property(8, String.class, "guid", false, "GUID");
    };

    public NoticeDao(DaoConfig config) {
        super(config);
    }
    
    public NoticeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // A table created here already has GUID as its ninth column, matching ordinal 8.
        db.execSQL("CREATE TABLE " + constraint + "\"NOTICE\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"JOB_TYPE\" TEXT," + // 1: jobType
                "\"SUB_TYPE\" TEXT," + // 2: subType
                "\"CONTENT\" TEXT," + // 3: content
                "\"ADD_TIME\" TEXT," + // 4: addTime
                "\"ORG_GUID\" TEXT," + // 5: orgGuid
                "\"MSG_TIME\" INTEGER NOT NULL ," + // 6: msgTime
                "\"IS_READ\" INTEGER NOT NULL ," + // 7: isRead
                "\"GUID\" TEXT);"); // 8: guid
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, execSQL throws when NOTICE is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTICE\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, NoticeEntity entity) {
        // Drops values bound for the previous entity on this reused statement, so skipped null
        // fields become NULL and not stale data.
        stmt.clearBindings();
 
        // Nullable fields bind at ordinal plus one only when set; a null id leaves the NOT NULL
        // key unbound, which SQLite rejects.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String jobType = entity.getJobType();
        if (jobType != null) {
            stmt.bindString(2, jobType);
        }
 
        String subType = entity.getSubType();
        if (subType != null) {
            stmt.bindString(3, subType);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
 
        String addTime = entity.getAddTime();
        if (addTime != null) {
            stmt.bindString(5, addTime);
        }
 
        String orgGuid = entity.getOrgGuid();
        if (orgGuid != null) {
            stmt.bindString(6, orgGuid);
        }
 
        // Bound unconditionally, since a primitive cannot be null and MSG_TIME is NOT NULL.
        stmt.bindLong(7, entity.getMsgTime());
 
        // true is stored as 1, false as 0.
        stmt.bindLong(8, entity.getIsRead() ? 1L: 0L);
 
        String guid = entity.getGuid();
        if (guid != null) {
            stmt.bindString(9, guid);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the text ID key from column offset+0; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public NoticeEntity readEntity(Cursor cursor, int offset) {
        // Builds a NoticeEntity from columns offset+0 to offset+8 in constructor order. msgTime
        // and isRead are read with no isNull check, which relies on their NOT NULL columns.
        // IS_READ is true for any non-zero value.
        NoticeEntity entity = new NoticeEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // jobType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // subType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // content
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // addTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // orgGuid
            cursor.getLong(offset + 6), // msgTime
            cursor.getShort(offset + 7) != 0, // isRead
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // guid
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, NoticeEntity entity, int offset) {
        // Refills an existing NoticeEntity from the row under the same rules; nullable fields
        // become null when their column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setJobType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSubType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAddTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOrgGuid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMsgTime(cursor.getLong(offset + 6));
        entity.setIsRead(cursor.getShort(offset + 7) != 0);
        entity.setGuid(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(NoticeEntity entity, long rowId) {
        // The key is the entity's own ID, so SQLite's rowId is ignored and the entity is left
        // unchanged.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(NoticeEntity entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // True allows the base class to write row values into existing NoticeEntity objects.
        return true;
    }

}
