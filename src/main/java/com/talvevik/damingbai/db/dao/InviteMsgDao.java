/*
 * Maps InviteMsg objects to rows of the INVITE_MSG table through greenDAO's AbstractDao. Unlike
 * the text-keyed tables, the key is an INTEGER _id that SQLite assigns. An entity inserted with a
 * null id binds nothing for parameter 1, SQLite picks the row id, and updateKeyAfterInsert writes
 * it back into the entity. One converter instance turns the status enum into an integer and back,
 * and IS_INVITE_FROM_ME holds a Boolean as 0 or 1. The eleven columns keep one order across
 * createTable, the Properties ordinals, the bind indexes and the cursor offsets.
 */
package com.talvevik.damingbai.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.talvevik.damingbai.db.DaoSession;
import com.talvevik.damingbai.db.entity.InviteMesageStatusConvert;
import com.talvevik.damingbai.db.entity.InviteMsg;
import com.talvevik.damingbai.db.entity.InviteMsgStatus;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table INVITE_MSG.
 */
/**
 * Table "INVITE_MSG".
*/
public class InviteMsgDao extends AbstractDao<InviteMsg, Long> {

    public static final String TABLENAME = "INVITE_MSG";

    /**
     * Properties of entity InviteMsg.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The key column is named _id and declared INTEGER PRIMARY KEY, which SQLite treats as the
         * table's row id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property From = new Property(1, String.class, "from", false, "FROM");
        public final static Property GroupId = new Property(2, String.class, "groupId", false, "GROUP_ID");
        public final static Property GroupName = new Property(3, String.class, "groupName", false, "GROUP_NAME");
        public final static Property Reason = new Property(4, String.class, "reason", false, "REASON");
        /**
         * Stored as the InviteMsgStatus value() code, through InviteMesageStatusConvert.
         */
        public final static Property Status = new Property(5, Integer.class, "status", false, "STATUS");
        public final static Property IsInviteFromMe = new Property(6, Boolean.class, "isInviteFromMe", false, "IS_INVITE_FROM_ME");
        /**
         * Integer in Java but stored in an INTEGER column through bindLong, which widens the value
         * without changing it.
         */
        public final static Property UnreadMsgCount = new Property(7, Integer.class, "unreadMsgCount", false, "UNREAD_MSG_COUNT");
        public final static Property Time = new Property(8, Long.class, "time", false, "TIME");
        public final static Property GroupInviter = new Property(9, String.class, "groupInviter", false, "GROUP_INVITER");
        public final static Property NickName = new Property(10, String.class, "nickName", false, "NICK_NAME");
    };

    /**
     * Used by bindValues and by both readEntity methods, so writing and reading a status always go
     * through the same mapping.
     */
    private final InviteMesageStatusConvert statusConverter = new InviteMesageStatusConvert();

    public InviteMsgDao(DaoConfig config) {
        super(config);
    }
    
    public InviteMsgDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite choose ids larger than any it has used before, so the id of a
        // deleted row is not handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"INVITE_MSG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FROM\" TEXT," + // 1: from
                "\"GROUP_ID\" TEXT," + // 2: groupId
                "\"GROUP_NAME\" TEXT," + // 3: groupName
                "\"REASON\" TEXT," + // 4: reason
                "\"STATUS\" INTEGER," + // 5: status
                "\"IS_INVITE_FROM_ME\" INTEGER," + // 6: isInviteFromMe
                "\"UNREAD_MSG_COUNT\" INTEGER," + // 7: unreadMsgCount
                "\"TIME\" INTEGER," + // 8: time
                "\"GROUP_INVITER\" TEXT," + // 9: groupInviter
                "\"NICK_NAME\" TEXT);"); // 10: nickName
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, execSQL throws if INVITE_MSG does not exist.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INVITE_MSG\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, InviteMsg entity) {
        // Needed because the statement is reused: without clearing, a null field would inherit the
        // value bound for the previous entity.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, and SQLite then assigns the next id. A set id is
        // written as given, so an INSERT with an id already in the table breaks the primary key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String from = entity.getFrom();
        if (from != null) {
            stmt.bindString(2, from);
        }
 
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(3, groupId);
        }
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(4, groupName);
        }
 
        String reason = entity.getReason();
        if (reason != null) {
            stmt.bindString(5, reason);
        }
 
        // A null status is never passed to the converter; STATUS stays NULL and reads back as
        // null.
        InviteMsgStatus status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(6, statusConverter.convertToDatabaseValue(status));
        }
 
        // true is stored as 1 and false as 0; null leaves the column NULL.
        Boolean isInviteFromMe = entity.getIsInviteFromMe();
        if (isInviteFromMe != null) {
            stmt.bindLong(7, isInviteFromMe ? 1L: 0L);
        }
 
        Integer unreadMsgCount = entity.getUnreadMsgCount();
        if (unreadMsgCount != null) {
            stmt.bindLong(8, unreadMsgCount);
        }
 
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(9, time);
        }
 
        String groupInviter = entity.getGroupInviter();
        if (groupInviter != null) {
            stmt.bindString(10, groupInviter);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(11, nickName);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns _id from column offset+0 as a Long, or null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public InviteMsg readEntity(Cursor cursor, int offset) {
        // Creates an InviteMsg from columns offset+0 to offset+10 in constructor order. STATUS is
        // read with getInt and passed to the converter only when not NULL. IS_INVITE_FROM_ME is
        // true for any non-zero short, and a NULL there gives null, not false.
        InviteMsg entity = new InviteMsg( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // from
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // groupId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // groupName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // reason
            cursor.isNull(offset + 5) ? null : statusConverter.convertToEntityProperty(cursor.getInt(offset + 5)), // status
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // isInviteFromMe
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // unreadMsgCount
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // time
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // groupInviter
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // nickName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, InviteMsg entity, int offset) {
        // Overwrites each field of an existing InviteMsg from the row, with the same NULL and
        // converter rules as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFrom(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGroupId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGroupName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setReason(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStatus(cursor.isNull(offset + 5) ? null : statusConverter.convertToEntityProperty(cursor.getInt(offset + 5)));
        entity.setIsInviteFromMe(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setUnreadMsgCount(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setTime(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setGroupInviter(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setNickName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(InviteMsg entity, long rowId) {
        // Copies the row id SQLite assigned into the entity and returns it as the key. For
        // example, an insert that gets row id 42 leaves entity.getId() at 42, so later updates and
        // deletes find that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(InviteMsg entity) {
        // Null for a null entity; an entity that was never inserted and has no id also gives null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Must be true here, because updateKeyAfterInsert writes the generated id into the
        // existing object.
        return true;
    }

}
