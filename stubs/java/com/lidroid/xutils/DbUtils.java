// Stand-in for xUtils 2 DbUtils (not served): own small implementation on android.database.sqlite.
// An entity's table is its @Table name (else the class name with '_' for '.'), its columns are its
// non-static, non-transient fields of simple types, and the field "id" is the autoincrement key.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DbUtils {

    public interface DbUpgradeListener {
        void onUpgrade(DbUtils db, int oldVersion, int newVersion);
    }

    private static final HashMap<String, DbUtils> INSTANCES = new HashMap<String, DbUtils>();

    private final Context appContext;
    private final SQLiteOpenHelper helper;

    private DbUtils(Context appContext, String dbName, int version, final DbUpgradeListener listener) {
        this.appContext = appContext;
        this.helper = new SQLiteOpenHelper(appContext, dbName, null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // tables are created when an entity is first saved
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                if (listener != null) {
                    listener.onUpgrade(DbUtils.this, oldVersion, newVersion);
                }
            }

            @Override
            public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                onUpgrade(db, oldVersion, newVersion);
            }
        };
    }

    /** One instance per database name (a new one when the application context changes). */
    public static synchronized DbUtils create(Context context, String dbName, int dbVersion,
                                              DbUpgradeListener listener) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        DbUtils db = INSTANCES.get(dbName);
        if (db == null || db.appContext != app) {
            db = new DbUtils(app, dbName, dbVersion, listener);
            INSTANCES.put(dbName, db);
        }
        return db;
    }

    public <T> T findFirst(Selector selector) throws DbException {
        List<T> list = query(selector, true);
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    /** null when the entity's table does not exist yet. */
    public <T> List<T> findAll(Selector selector) throws DbException {
        return query(selector, false);
    }

    /** Inserts the entity (creating its table if needed) and writes the new row id into its id field. */
    public void save(Object entity) throws DbException {
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            createTableIfNotExist(db, entity.getClass());
            insert(db, entity, idOf(entity) != 0);
        } catch (DbException e) {
            throw e;
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    /** id 0 inserts; otherwise updates the row with that id (inserting it when it is missing). */
    public void saveOrUpdate(Object entity) throws DbException {
        try {
            long id = idOf(entity);
            if (id == 0) {
                save(entity);
                return;
            }
            SQLiteDatabase db = helper.getWritableDatabase();
            createTableIfNotExist(db, entity.getClass());
            ContentValues values = toValues(entity);
            values.remove("id");
            int rows = db.update(tableName(entity.getClass()), values, "\"id\" = ?",
                    new String[]{String.valueOf(id)});
            if (rows == 0) {
                insert(db, entity, true);
            }
        } catch (DbException e) {
            throw e;
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    private <T> List<T> query(Selector selector, boolean firstOnly) throws DbException {
        Cursor cursor = null;
        try {
            Class<?> type = selector.getEntityType();
            SQLiteDatabase db = helper.getWritableDatabase();
            String table = tableName(type);
            if (!tableExists(db, table)) {
                return null;
            }
            String sql = selector.toSql(table) + (firstOnly ? " LIMIT 1" : "");
            cursor = db.rawQuery(sql, selector.getArgs());
            List<Field> columns = columns(type);
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            List<T> result = new ArrayList<T>();
            while (cursor.moveToNext()) {
                Object entity = constructor.newInstance();
                for (Field field : columns) {
                    readColumn(cursor, entity, field);
                }
                @SuppressWarnings("unchecked")
                T t = (T) entity;
                result.add(t);
            }
            return result;
        } catch (Exception e) {
            throw new DbException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void insert(SQLiteDatabase db, Object entity, boolean withId) throws Exception {
        ContentValues values = toValues(entity);
        if (!withId) {
            values.remove("id");
        }
        long rowId = db.insertOrThrow(tableName(entity.getClass()), null, values);
        Field idField = idField(entity.getClass());
        if (idField.getType() == long.class || idField.getType() == Long.class) {
            idField.set(entity, rowId);
        } else {
            idField.set(entity, (int) rowId);
        }
    }

    private static boolean tableExists(SQLiteDatabase db, String table) {
        Cursor c = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{table});
        try {
            return c.moveToFirst() && c.getInt(0) > 0;
        } finally {
            c.close();
        }
    }

    private static void createTableIfNotExist(SQLiteDatabase db, Class<?> type) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"")
                .append(tableName(type)).append("\" (\"id\" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(type)) {
            if (!"id".equals(field.getName())) {
                sql.append(", \"").append(field.getName()).append("\" ").append(sqlType(field.getType()));
            }
        }
        db.execSQL(sql.append(')').toString());
    }

    private static String tableName(Class<?> type) {
        Table table = type.getAnnotation(Table.class);
        return table != null ? table.name() : type.getName().replace('.', '_');
    }

    private static List<Field> columns(Class<?> type) {
        List<Field> list = new ArrayList<Field>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int m = field.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || field.isSynthetic()
                        || sqlType(field.getType()) == null) {
                    continue;
                }
                field.setAccessible(true);
                list.add(field);
            }
        }
        return list;
    }

    private static String sqlType(Class<?> t) {
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        if (t == String.class) {
            return "TEXT";
        }
        return null;
    }

    private static Field idField(Class<?> type) throws DbException {
        for (Field field : columns(type)) {
            if ("id".equals(field.getName())) {
                return field;
            }
        }
        throw new DbException("no id field in " + type.getName());
    }

    private static long idOf(Object entity) throws Exception {
        Object id = idField(entity.getClass()).get(entity);
        return id == null ? 0 : ((Number) id).longValue();
    }

    private static ContentValues toValues(Object entity) throws IllegalAccessException {
        ContentValues values = new ContentValues();
        for (Field field : columns(entity.getClass())) {
            String name = field.getName();
            Object v = field.get(entity);
            if (v == null) {
                values.putNull(name);
            } else if (v instanceof Boolean) {
                values.put(name, ((Boolean) v) ? 1 : 0);
            } else if (v instanceof Float || v instanceof Double) {
                values.put(name, ((Number) v).doubleValue());
            } else if (v instanceof Number) {
                values.put(name, ((Number) v).longValue());
            } else {
                values.put(name, (String) v);
            }
        }
        return values;
    }

    private static void readColumn(Cursor cursor, Object entity, Field field) throws IllegalAccessException {
        int i = cursor.getColumnIndex(field.getName());
        if (i < 0) {
            return;
        }
        Class<?> t = field.getType();
        if (cursor.isNull(i)) {
            if (!t.isPrimitive()) {
                field.set(entity, null);
            }
        } else if (t == int.class || t == Integer.class) {
            field.set(entity, cursor.getInt(i));
        } else if (t == long.class || t == Long.class) {
            field.set(entity, cursor.getLong(i));
        } else if (t == short.class || t == Short.class) {
            field.set(entity, cursor.getShort(i));
        } else if (t == boolean.class || t == Boolean.class) {
            field.set(entity, cursor.getInt(i) != 0);
        } else if (t == float.class || t == Float.class) {
            field.set(entity, cursor.getFloat(i));
        } else if (t == double.class || t == Double.class) {
            field.set(entity, cursor.getDouble(i));
        } else {
            field.set(entity, cursor.getString(i));
        }
    }
}
