/*
 * Static helper over one SQLite database file shared by every call. getDb opens it lazily through
 * DBHelper and reopens it when it is closed or when a different application context arrives. When
 * the file is first created, DBHelper runs the statements from the raw resource mapp_db. Query
 * helpers turn rows into string maps and swallow errors into empty results, while exec, insert and
 * delete let SQLite exceptions propagate. The transaction calls only forward to the shared
 * connection, so the caller must pair beginTransaction, successTransaction and endTransaction
 * around the work they cover.
 */
package com.miravo.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.miravo.qilibcScmBIP.R;
import com.miravo.util.LangugeUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 本地数据库: 所有静态调用共用一个数据库连接, 事务调用包住其它调用。
 * 表结构在 res/raw/mapp_db.sql, 首次打开数据库时创建。
 */
public class DBCrud {
    private static final String TAG = "DBCrud";
    private static final String DB_NAME = "mapp.db";
    /**
     * onUpgrade does nothing, so raising this number alone changes no existing tables.
     */
    private static final int DB_VERSION = 1;

    /**
     * Assigned only inside the synchronized getDb; every static method works through this one
     * connection.
     */
    private static SQLiteDatabase db;
    private static Context dbContext;

    private static class DBHelper extends SQLiteOpenHelper {
        private final Context context;

        DBHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // 按 mapp_db.sql 建表, 语句以分号分隔
            StringBuilder sb = new StringBuilder();
            // A line is dropped only when its trimmed text starts with --, so a -- comment after
            // SQL on the same line stays in the statement.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getResources().openRawResource(R.raw.mapp_db), "UTF-8"))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (!line.trim().startsWith("--")) {
                        sb.append(line).append('\n');
                    }
                }
            } catch (Exception e) {
                // A read failure aborts onCreate before any statement runs, and the exception
                // propagates out of getWritableDatabase.
                throw new RuntimeException(e);
            }
            // Splits on every ';', so the script must not put semicolons inside string literals or
            // trigger bodies. Blank pieces, such as the one after the final ';', are skipped.
            for (String sql : sb.toString().split(";")) {
                if (sql.trim().length() > 0) {
                    db.execSQL(sql);
                }
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    private static synchronized SQLiteDatabase getDb(Context context) {
        // Normalising to the application context lets callers from any activity share one
        // connection; the fallback covers a context whose getApplicationContext returns null.
        Context app = context.getApplicationContext() == null ? context : context.getApplicationContext();
        // Contexts are compared by reference: a call with a different application context builds a
        // new helper and replaces the shared connection.
        if (db == null || !db.isOpen() || dbContext != app) {
            dbContext = app;
            db = new DBHelper(app).getWritableDatabase();
        }
        return db;
    }

    public static List<HashMap<String, String>> select(Context context, String sql) {
        return select(context, sql, null);
    }

    /**
     * 查询, 出错时记日志并返回空列表, 不返回null
     */
    public static List<HashMap<String, String>> select(Context context, String sql, String[] args) {
        List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
        Cursor cursor = null;
        try {
            // args bind in order to ? placeholders; null means the SQL has none.
            cursor = getDb(context).rawQuery(sql, args);
            String[] columns = cursor.getColumnNames();
            while (cursor.moveToNext()) {
                HashMap<String, String> row = new HashMap<String, String>();
                for (int i = 0; i < columns.length; i++) {
                    // Every column is read as text, with SQL NULL giving null, so numbers arrive
                    // as strings like "3". If two columns share a name, the later one overwrites
                    // the earlier in the map.
                    row.put(columns[i], cursor.getString(i));
                }
                list.add(row);
            }
        } catch (Exception e) {
            // On error, the method returns whatever rows were collected before the failure, often
            // none.
            Log.e(TAG, sql, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    public static String selectOne(Context context, String sql) {
        return selectOne(context, sql, null);
    }

    /**
     * 第一行第一列; 没有行时返回""
     */
    public static String selectOne(Context context, String sql, String[] args) {
        Cursor cursor = null;
        try {
            cursor = getDb(context).rawQuery(sql, args);
            if (cursor.moveToFirst()) {
                // Returns null when that cell is SQL NULL, which differs from the "" returned for
                // no rows.
                return cursor.getString(0);
            }
        } catch (Exception e) {
            Log.e(TAG, sql, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return "";
    }

    /**
     * 第一行; 没有行时返回空map
     */
    public static HashMap<String, String> selectOneRow(Context context, String sql) {
        // The query is not limited, so every matching row is read before the first is returned; on
        // error this gives an empty map.
        List<HashMap<String, String>> list = select(context, sql);
        if (list.size() > 0) {
            return list.get(0);
        }
        return new HashMap<String, String>();
    }

    public static void execSql(Context context, String sql) {
        getDb(context).execSQL(sql);
    }

    // 带参数的更新语句
    public static void execSql(Context context, String sql, Object[] args) {
        getDb(context).execSQL(sql, args);
    }

    /**
     * 插入一行: 不是表字段的键、空值和空id不插入; 成功返回行号(>0)
     */
    public static long insert(Context context, String table, HashMap<String, String> row) {
        SQLiteDatabase database = getDb(context);
        Set<String> columns = new HashSet<String>();
        Cursor cursor = database.rawQuery("pragma table_info(" + table + ")", null);
        try {
            while (cursor.moveToNext()) {
                // Names are lower-cased on both sides, so the key "UserName" matches the column
                // username.
                columns.add(cursor.getString(cursor.getColumnIndex("name")).toLowerCase());
            }
        } finally {
            cursor.close();
        }
        ContentValues values = new ContentValues();
        for (Map.Entry<String, String> entry : row.entrySet()) {
            // Null and empty values are skipped for every key, not only id, so those columns take
            // their defaults.
            if (entry.getValue() != null && !"".equals(entry.getValue())
                    && columns.contains(entry.getKey().toLowerCase())) {
                values.put(entry.getKey(), entry.getValue());
            }
        }
        // SQLiteDatabase.insert returns the new rowid, or -1 on failure; with a null
        // nullColumnHack, a row left with no values cannot be inserted.
        return database.insert(table, null, values);
    }

    // 清空表
    public static void delete(Context context, String table) {
        // Removes every row; the table itself stays.
        getDb(context).delete(table, null, null);
    }

    public static int deleteWhere(Context context, String table, String where, String[] args) {
        // Returns the number of rows removed; a null where clause removes all rows.
        return getDb(context).delete(table, where, args);
    }

    public static void beginTransaction(Context context) {
        // Every static call uses the same connection, so calls made between this and
        // endTransaction run inside the transaction. Without successTransaction before
        // endTransaction, the work is rolled back.
        getDb(context).beginTransaction();
    }

    public static void successTransaction(Context context) {
        getDb(context).setTransactionSuccessful();
    }

    public static void endTransaction(Context context) {
        getDb(context).endTransaction();
    }

    //根据当前客户端语言环境重新组装sql, 最外层用refsql别名, pkField为多语对照的主键字段, nameField为替换的名称字段
    public static String getLangRefsql(String refsql, String pkField, String nameField) {
        // Only the two languages ENUS and ZHTW change the SQL; any other value, or null, returns
        // refsql unchanged. For example, with ZHTW, pkField id and nameField name, the inner query
        // is aliased refsql, left-joined on lang.datamanagerid = refsql.id and fieldlang 'zhtw',
        // and name becomes the translated value when one exists. refsql.* already contains name,
        // so the result has two name columns; in select the later, translated one wins because it
        // is put into the map last.
        String droidlanguage = LangugeUtil.getLanguage();
        //判断是否英文版和繁体版本
        if (droidlanguage != null && (LangugeUtil.ENUS.equals(droidlanguage) || LangugeUtil.ZHTW.equals(droidlanguage))) {
            refsql = "select refsql.*, " +
                    "(case when lang.fieldval is not null then lang.fieldval else refsql." + nameField + " end) as " + nameField +
                    " from (" + refsql + ") refsql " +
                    " left join mapp_bd_datamanagerfield_dy lang on lang.datamanagerid = refsql." + pkField + " and lang.fieldlang = '" + (LangugeUtil.ZHTW.equals(droidlanguage) ? "zhtw" : "enus") + "' ";
        }
        return refsql;
    }
}
