/*
 * Parses a SQL string with JSqlParser and returns the names of the tables it references. Null or
 * blank input and unparsable SQL each give an empty list, with a log entry instead of an
 * exception.
 */
package com.miravo.util;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import net.sf.jsqlparser.JSQLParserException;
import net.sf.jsqlparser.parser.CCJSqlParserUtil;
import net.sf.jsqlparser.statement.Statement;
import net.sf.jsqlparser.util.TablesNamesFinder;

public class SqlTableExtractor {
    private static final String TAG = "SqlTableExtractor";

    public static List<String> getTableNamesFromRefSql(String sql) {
        List<String> list = new ArrayList<>();
        if (sql != null && !sql.trim().isEmpty()) {
            // 解析SQL语句
            Statement statement = null;
            try {
                statement = CCJSqlParserUtil.parse(sql);
                TablesNamesFinder tablesNamesFinder = new TablesNamesFinder();
                // The finder's list replaces the empty one, so the result's order and contents are
                // whatever TablesNamesFinder returns.
                list = tablesNamesFinder.getTableList(statement);
                // 输出提取到的表名
                Log.d(TAG, "提取到表名：" + list);
            } catch (JSQLParserException e) {
                Log.e(TAG, "SQL解析失败：" + e.getMessage());
            }
        } else {
            Log.w(TAG, "SQL语句为空");
        }
        return list;
    }
}
