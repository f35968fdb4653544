/*
 * Maps Search_History objects to rows of the SQLite SEARCH_HISTORY table for greenDAO's
 * AbstractDao, using the row id as a Long key. Every method here relies on one column order: the
 * Properties ordinals 0 to 4, the columns in createTable, the 1-based parameters in bindValues and
 * the cursor offsets in readKey and readEntity. The base class calls bindValues to fill insert and
 * update statements and readEntity to build or refresh objects from query rows. After an insert it
 * calls updateKeyAfterInsert to write the generated id back onto the object.
 */
package com.talvevik.damingbai.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.talvevik.damingbai.db.DaoSession;
import com.talvevik.damingbai.db.entity.Search_History;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table SEARCH_HISTORY.
 */
/**
 * Table "SEARCH_HISTORY".
*/
public class Search_HistoryDao extends AbstractDao<Search_History, Long> {

    public static final String TABLENAME = "SEARCH_HISTORY";

    /**
     * Properties of entity Search_History.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 4 follow the column order in createTable. Id is the only property flagged
         * as primary key, and it maps to the "_id" column rather than "ID".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Keywords = new Property(1, String.class, "keywords", false, "KEYWORDS");
        /**
         * Timestamp and Frequent are primitives, so their columns are NOT NULL, and they are bound
         * and read without a null check.
         */
        public final static Property Timestamp = new Property(2, long.class, "timestamp", false, "TIMESTAMP");
        public final static Property Frequent = new Property(3, int.class, "frequent", false, "FREQUENT");
        public final static Property UserId = new Property(4, String.class, "userId", false, "USER_ID");
    };

    public Search_HistoryDao(DaoConfig config) {
        super(config);
    }
    
    public Search_HistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is true, the IF NOT EXISTS clause makes creating a table that already
        // exists a no-op instead of an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is INTEGER PRIMARY KEY AUTOINCREMENT, SQLite generates the id whenever
        // parameter 1 is left NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_HISTORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"KEYWORDS\" TEXT," + // 1: keywords
                "\"TIMESTAMP\" INTEGER NOT NULL ," + // 2: timestamp
                "\"FREQUENT\" INTEGER NOT NULL ," + // 3: frequent
                "\"USER_ID\" TEXT);"); // 4: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Search_History entity) {
        // Clearing first resets every parameter to NULL. A null field that is skipped below
        // therefore stores NULL rather than a value left from the previous entity bound to this
        // statement.
        stmt.clearBindings();
 
        // Statement parameters are 1-based, one above the property ordinal. A null id stays
        // unbound, so the database assigns a new one.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String keywords = entity.getKeywords();
        if (keywords != null) {
            stmt.bindString(2, keywords);
        }
 
        stmt.bindLong(3, entity.getTimestamp());
 
        stmt.bindLong(4, entity.getFrequent());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(5, userId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor. For example, with
        // offset 3 the id is read from column 3 and the keywords from column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Search_History readEntity(Cursor cursor, int offset) {
        // Timestamp and frequent are read without isNull because their columns cannot hold NULL.
        Search_History entity = new Search_History( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // keywords
            cursor.getLong(offset + 2), // timestamp
            cursor.getInt(offset + 3), // frequent
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // userId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Search_History entity, int offset) {
        // Refreshes an existing instance in place with the same column mapping as the constructor
        // form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKeywords(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTimestamp(cursor.getLong(offset + 2));
        entity.setFrequent(cursor.getInt(offset + 3));
        entity.setUserId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Search_History entity, long rowId) {
        // Copies SQLite's row id into the entity. For example, the first insert into an empty
        // table gives rowId 1, and the entity's id becomes 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Search_History entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class run UPDATE statements for this entity.
        return true;
    }

}
