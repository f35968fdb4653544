/*
 * Maps WorkItemEntity objects onto the WORK_ITEM SQLite table through greenDAO's AbstractDao,
 * keyed by the workId string. On writes, bindValues copies the twelve fields into statement
 * parameters 1 to 12; on reads, the two readEntity methods take them back from cursor columns
 * offset to offset + 11. The CREATE TABLE column order, the Property ordinals, the bind indices
 * and the cursor offsets follow one order and must change together. Booleans are kept as INTEGER 0
 * or 1.
 */
package com.talvevik.damingbai.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.talvevik.damingbai.db.DaoSession;
import com.talvevik.damingbai.db.entity.WorkItemEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table WORK_ITEM.
 */
/**
 * Table "WORK_ITEM".
*/
public class WorkItemDao extends AbstractDao<WorkItemEntity, String> {

    /**
     * The SQL in createTable and dropTable writes the table name out literally, so renaming it
     * means editing both places as well as this constant.
     */
    public static final String TABLENAME = "WORK_ITEM";

    /**
     * Properties of entity WorkItemEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the only property flagged as primary key, matching WORK_ID TEXT PRIMARY KEY
         * NOT NULL.
         */
        public final static Property WorkId = new Property(0, String.class, "workId", true, "WORK_ID");
        public final static Property WorkName = new Property(1, String.class, "workName", false, "WORK_NAME");
        public final static Property WorkUrl = new Property(2, String.class, "workUrl", false, "WORK_URL");
        /**
         * Declared as Integer and created as an INTEGER column, while the entity keeps seq as a
         * primitive int.
         */
        public final static Property Seq = new Property(3, Integer.class, "seq", false, "SEQ");
        public final static Property Type = new Property(4, String.class, "type", false, "TYPE");
        public final static Property Uri = new Property(5, String.class, "uri", false, "URI");
        public final static Property OrgId = new Property(6, String.class, "orgId", false, "ORG_ID");
        public final static Property OrgAppId = new Property(7, String.class, "orgAppId", false, "ORG_APP_ID");
        /**
         * Declared Boolean but stored in an INTEGER column; bindValues writes 1 or 0, and the
         * readers turn any nonzero value into true.
         */
        public final static Property IsSys = new Property(8, Boolean.class, "isSys", false, "IS_SYS");
        public final static Property AndroidUri = new Property(9, String.class, "androidUri", false, "ANDROID_URI");
        public final static Property AppSecret = new Property(10, String.class, "appSecret", false, "APP_SECRET");
        /**
         * The property name is spelled AppCode with a capital A while the entity field is appCode;
         * the column is APP_CODE.
         */
        public final static Property AppCode = new Property(11, String.class, "AppCode", false, "APP_CODE");
    };


    public WorkItemDao(DaoConfig config) {
        super(config);
    }
    
    public WorkItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, IF NOT EXISTS is prepended, so the call does nothing when the
        // table already exists instead of throwing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"WORK_ITEM\" (" + //
                "\"WORK_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: workId
                "\"WORK_NAME\" TEXT," + // 1: workName
                "\"WORK_URL\" TEXT," + // 2: workUrl
                "\"SEQ\" INTEGER," + // 3: seq
                "\"TYPE\" TEXT," + // 4: type
                "\"URI\" TEXT," + // 5: uri
                "\"ORG_ID\" TEXT," + // 6: orgId
                "\"ORG_APP_ID\" TEXT," + // 7: orgAppId
                "\"IS_SYS\" INTEGER," + // 8: isSys
                "\"ANDROID_URI\" TEXT," + // 9: androidUri
                "\"APP_SECRET\" TEXT," + // 10: appSecret
                "\"APP_CODE\" TEXT);"); // 11: appCode
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WORK_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, WorkItemEntity entity) {
        // The statement is reused, so earlier bindings are cleared; each null string is then
        // skipped and goes in as NULL instead of the previous row's value.
        stmt.clearBindings();
 
        // Parameter indices are 1-based, so each bind index is the Property ordinal plus one, for
        // example workId at ordinal 0 goes to index 1 and appCode at ordinal 11 to index 12.
        String workId = entity.getWorkId();
        if (workId != null) {
            stmt.bindString(1, workId);
        }
 
        String workName = entity.getWorkName();
        if (workName != null) {
            stmt.bindString(2, workName);
        }
 
        String workUrl = entity.getWorkUrl();
        if (workUrl != null) {
            stmt.bindString(3, workUrl);
        }
 
        // getSeq returns a primitive int, so SEQ is always bound, and an entity whose seq was
        // never set stores 0, not NULL.
        stmt.bindLong(4, entity.getSeq());
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }
 
        String uri = entity.getUri();
        if (uri != null) {
            stmt.bindString(6, uri);
        }
 
        String orgId = entity.getOrgId();
        if (orgId != null) {
            stmt.bindString(7, orgId);
        }
 
        String orgAppId = entity.getOrgAppId();
        if (orgAppId != null) {
            stmt.bindString(8, orgAppId);
        }
 
        // getIsSys returns a primitive boolean, so this method always writes IS_SYS as 1 or 0.
        stmt.bindLong(9, entity.getIsSys() ? 1L: 0L);
 
        String androidUri = entity.getAndroidUri();
        if (androidUri != null) {
            stmt.bindString(10, androidUri);
        }
 
        String appSecret = entity.getAppSecret();
        if (appSecret != null) {
            stmt.bindString(11, appSecret);
        }
 
        String appCode = entity.getAppCode();
        if (appCode != null) {
            stmt.bindString(12, appCode);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the first cursor column belonging to this entity, so WORK_ID is read from
        // column offset.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public WorkItemEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset through offset + 11 in constructor order; NULL
        // strings become null, and IS_SYS is read as a short, so a stored 1 yields true and 0
        // yields false.
        WorkItemEntity entity = new WorkItemEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // workId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // workName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // workUrl
            cursor.isNull(offset + 3) ?(Integer) null:cursor.getInt(offset + 3),// seq
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // type
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // uri
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // orgId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // orgAppId
            cursor.isNull(offset + 8) ? (Boolean) null : cursor.getShort(offset + 8) != 0, // isSys
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // androidUri
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // appSecret
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // appCode
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WorkItemEntity entity, int offset) {
        // Overwrites every field of an existing instance from the same twelve columns, in the same
        // order as the constructor path above.
        entity.setWorkId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setWorkName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setWorkUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSeq(cursor.isNull(offset + 3) ?(Integer) null:cursor.getInt(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUri(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setOrgId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setOrgAppId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // The ternary mixes null with a boolean, so its type is Boolean and the setIsSys(Boolean)
        // overload is chosen.
        entity.setIsSys(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setAndroidUri(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAppSecret(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAppCode(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(WorkItemEntity entity, long rowId) {
        // rowId is ignored because the text key is the workId the entity already holds.
        return entity.getWorkId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(WorkItemEntity entity) {
        if(entity != null) {
            return entity.getWorkId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true allows the three-argument readEntity to overwrite the fields of instances
        // that already exist.
        return true;
    }

}
