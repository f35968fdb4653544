package com.talvevik.damingbai.update.db;

import android.database.sqlite.SQLiteDatabase;

import com.talvevik.damingbai.DMBApplication;
import com.talvevik.damingbai.update.Executor;
import com.talvevik.damingbai.update.annotation.AlertAdd;
import com.talvevik.damingbai.update.util.DBUpdateUtils;
import com.talvevik.damingbai.util.SPUtil;

/**
 * 为 NOTICE 表添加 GUID 列
 */
public class UpdateV2 implements Executor {
    @Override
    @AlertAdd(tableName = "NOTICE", columnName = "GUID", type = "TEXT")
    public void execute(SQLiteDatabase db) {
        // The column comes from the @AlertAdd on this method, combined with the stored "guid"
        // preference.
        execSql(db,
                DBUpdateUtils.getInstance().getAlertAddSqls(UpdateV2.class, SPUtil.getStringContentPreferences(DMBApplication.getInstance(), "guid")));
    }

    @Override
    public void execSql(SQLiteDatabase db, String[] sql) {
        // Every statement runs in one transaction. It is marked successful only after the last one
        // runs, and an empty array commits nothing. A failing statement still ends the transaction.
        db.beginTransaction();
        try {
            for (String s : sql) {
                db.execSQL(s);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
