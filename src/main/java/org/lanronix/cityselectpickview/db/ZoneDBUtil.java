/*
 * Opens the zone database and, when its table has no rows yet, fills it from the bundled zone CSV
 * resource. getDb checks for any row with findFirst and only then calls importZoneData.
 * importZoneData reads a header row of column names, maps each later row onto a ZoneBean by
 * position through setColumn, and saves each row. Later calls find rows and skip the import.
 */
package org.lanronix.cityselectpickview.db;

import android.content.Context;
import android.util.Log;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import org.pelvavo.driver.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 省市数据库(zone.db, 表district). 第一次使用时表中没有数据, 从 res/raw/zone.csv 导入.
 */
public class ZoneDBUtil {

    public static final String DB_NAME = "zone.db";
    public static final int DB_VERSION = 1;

    public static DbUtils getDb(Context ctx) {
        DbUtils db = DbUtils.create(ctx, DB_NAME, DB_VERSION, null);
        try {
            // An empty table is the only trigger for the import. Rows saved before an import
            // failure remain, so a later call sees a non-empty table and does not import again.
            if (db.findFirst(Selector.from(ZoneBean.class)) == null) {
                importZoneData(ctx, db);
            }
        } catch (DbException e) {
            // Failures are only printed. The handle is still returned, possibly with the table
            // empty or partly filled.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return db;
    }

    /**
     * csv第一行为列名(ZoneBean的字段名), 之后每行一条记录
     */
    private static void importZoneData(Context ctx, DbUtils db) throws IOException, DbException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(
                ctx.getResources().openRawResource(R.raw.zone), "UTF-8"));
        try {
            String header = reader.readLine();
            if (header == null) {
                return;
            }
            // The limit -1 keeps trailing empty fields, so a row ending in a comma still yields a
            // value for its last column.
            String[] columns = header.trim().split(",", -1);
            int count = 0;
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().length() == 0) {
                    continue;
                }
                String[] values = line.split(",", -1);
                ZoneBean bean = new ZoneBean();
                // Both bounds apply. With a 2-column header and a row "11,abc,x", only the first 2
                // values are set, and a short row leaves the later fields at their defaults.
                for (int i = 0; i < columns.length && i < values.length; i++) {
                    setColumn(bean, columns[i], values[i].trim());
                }
                db.save(bean);
                count++;
            }
            Log.d("ZoneDBUtil", "导入地区数据: " + count);
        } finally {
            reader.close();
        }
    }

    private static void setColumn(ZoneBean bean, String column, String value) {
        switch (column) {
            case "no":
                bean.setNo(value);
                break;
            case "area_name":
                bean.setArea_name(value);
                break;
            case "parent_no":
                bean.setParent_no(value);
                break;
            case "area_level":
                // An empty level becomes 0; any other text goes through Integer.parseInt.
                bean.setArea_level(value.length() == 0 ? 0 : Integer.parseInt(value));
                break;
            case "type_name":
                bean.setType_name(value);
                break;
            case "abbreviate":
                bean.setAbbreviate(value);
                break;
            case "post_code":
                bean.setPost_code(value);
                break;
            case "pinyin":
                bean.setPinyin(value);
                break;
            case "pinyin_brief":
                bean.setPinyin_brief(value);
                break;
            default:
                // An unrecognised header name is only logged, so that column's values are dropped
                // from every row.
                Log.d("ZoneDBUtil", "未知的列: " + column);
                break;
        }
    }
}
