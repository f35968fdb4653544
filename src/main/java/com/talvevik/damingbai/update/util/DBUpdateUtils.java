/*
 * Builds SQLite ALTER TABLE ... ADD statements from the AlertAdd annotations on a class's public
 * execute(SQLiteDatabase) method. Each annotation becomes one statement ending in ';' and a '%'
 * marker, and the whole string is then split on '%' into the returned array. A non-null def
 * argument is used as the default value for every column.
 */
package com.talvevik.damingbai.update.util;

import android.database.sqlite.SQLiteDatabase;

import com.talvevik.damingbai.update.annotation.AlertAdd;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

public class DBUpdateUtils {

    private static DBUpdateUtils instance = null;

    /**
     * Each call creates a new object and stores it in instance, so two calls never return the same
     * object.
     */
    public static DBUpdateUtils getInstance() {
        instance = new DBUpdateUtils();
        return instance;
    }

    // 注解处理方法：根据 execute 方法上的 AlertAdd 注解生成 ALTER TABLE 语句
    public String[] getAlertAddSqls(Class pClass, String def) {
        AlertAdd annotation;
        String[] result = null;
        try {
            // getMethod sees only public methods, inherited ones included; if there is none, the
            // NoSuchMethodException is caught below and null is returned.
            Method method = pClass.getMethod("execute", new Class[]{SQLiteDatabase.class});

            Annotation[] annotations = method.getAnnotations();

            StringBuilder sql = new StringBuilder();

            for (Annotation item : annotations) {
                if (item instanceof AlertAdd) {
                    annotation = (AlertAdd) item;
                    sql.append("ALTER TABLE ").append(annotation.tableName())
                            .append(" ADD ")
                            .append(annotation.columnName())
                            .append(" ")
                            .append(annotation.type())
                            .append(" DEFAULT ");
                    if (def == null) {
                        def = annotation.def();
                    }
                    // Example: tableName t, columnName c, type TEXT, def x gives "ALTER TABLE t
                    // ADD c TEXT DEFAULT 'x';%".
                    sql.append("'").append(def).append("';%");
                }
            }
            // split drops trailing empty strings, so n annotations give n statements, but with no
            // annotation the result is a one-element array holding "".
            result = sql.toString().split("%");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
