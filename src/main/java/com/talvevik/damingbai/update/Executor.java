/*
 * One database upgrade step: execute applies it, execSql runs given SQL statements.
 */
package com.talvevik.damingbai.update;

import android.database.sqlite.SQLiteDatabase;

public interface Executor {
    public void execute(SQLiteDatabase db);
    public void execSql(SQLiteDatabase db,String[] sql);
}
