/*
 * Generic reflective DAO: a subclass fixes T, and the constructor caches T's table name, column
 * fields and key field. Reads go through toList and writes through toValues, so both use the same
 * field list and types: int, long, double, boolean, and anything else as text. Each public method
 * opens its own database from dbHelper and closes it in finally.
 */
package com.ixrino.gfwallet.utils.db.dao.base;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixrino.gfwallet.utils.database.TableCreator;
import com.ixrino.gfwallet.utils.db.annotation.Column;
import com.ixrino.gfwallet.utils.db.annotation.Table;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

/**
 * 通用 DAO：表名取自 T 的 @Table，行按 @Column 映射成 T，查询一律返回 List<T>（不为 null）。
 * 每次操作取一次数据库、用完即关（子类自己 close 后也能再用）。
 * insert 时主键为 0 则不写主键列（由数据库生成），非 0（如服务端 id）则照写；update/delete/get 按主键。
 */
public class BaseDao<T> {
	protected SQLiteOpenHelper dbHelper;
	private Class<T> clazz;
	private String tableName;
	private List<Field> fields;
	/**
	 * The last key-annotated field found; it stays null when T has none, and update, delete and
	 * get all dereference it.
	 */
	private Field keyField;

	@SuppressWarnings("unchecked")
	public BaseDao(SQLiteOpenHelper dbHelper) {
		this.dbHelper = dbHelper;
		// T comes from the generic superclass, so this works only through a subclass declared as
		// extends BaseDao<Foo>; a direct new BaseDao<Foo>(...) has Object as superclass, and the
		// cast throws ClassCastException.
		clazz = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
		tableName = clazz.getAnnotation(Table.class).name();
		fields = TableCreator.columnFields(clazz);
		for (Field f : fields) {
			if (TableCreator.isKey(f))
				keyField = f;
		}
	}

	public List<T> find() {
		return find(null, null, null, null, null, null, null);
	}

	public List<T> find(String[] columns, String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy, String limit) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		try {
			// toList drains and closes the cursor before the finally closes the database, so the
			// cursor is never read from a closed database.
			return toList(db.query(tableName, columns, selection, selectionArgs, groupBy, having, orderBy, limit));
		} finally {
			db.close();
		}
	}

	public List<T> rawQuery(String sql, String[] selectionArgs) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		try {
			return toList(db.rawQuery(sql, selectionArgs));
		} finally {
			db.close();
		}
	}

	public void execSql(String sql, Object[] bindArgs) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			// Android's execSQL(String, Object[]) rejects a null array, so the one-argument form
			// is used when there are no bind arguments.
			if (bindArgs == null)
				db.execSQL(sql);
			else
				db.execSQL(sql, bindArgs);
		} finally {
			db.close();
		}
	}

	public long insert(Object entity) {
		ContentValues values = toValues(entity);
		// The key field must be int or long, since its boxed value is cast to Number; 0 drops the
		// column so SQLite assigns the rowid.
		boolean generated = keyField != null && ((Number) read(keyField, entity)).longValue() == 0;
		if (generated)
			values.remove(keyField.getAnnotation(Column.class).name());
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			long id = db.insert(tableName, null, values);
			// 数据库生成的主键写回对象
			if (generated && id > 0) {
				// e.g. an entity with key 0 that SQLite stores as rowid 7 now holds 7, so a later
				// update finds its row; a failed insert returns -1 and skips this.
				if (keyField.getType() == long.class)
					keyField.setLong(entity, id);
				else
					keyField.setInt(entity, (int) id);
			}
			return id;
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		} finally {
			db.close();
		}
	}

	public int update(Object entity) {
		ContentValues values = toValues(entity);
		String key = keyField.getAnnotation(Column.class).name();
		// The key goes only into the WHERE clause, so an update never rewrites it.
		values.remove(key);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			// Returns the number of rows changed, 0 when no row has that key.
			return db.update(tableName, values, key + " = ?", new String[] { String.valueOf(read(keyField, entity)) });
		} finally {
			db.close();
		}
	}

	public void delete(int id) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.delete(tableName, keyField.getAnnotation(Column.class).name() + " = ?", new String[] { String.valueOf(id) });
		} finally {
			db.close();
		}
	}

	public T get(int id) {
		List<T> list = find(null, keyField.getAnnotation(Column.class).name() + " = ?",
				new String[] { String.valueOf(id) }, null, null, null, null);
		// Returns the first matching row, or null when none matches.
		return list.size() > 0 ? list.get(0) : null;
	}

	private List<T> toList(Cursor cursor) {
		List<T> list = new ArrayList<T>();
		try {
			while (cursor.moveToNext()) {
				// T needs a no-argument constructor; one instance is built per row.
				T t = clazz.getDeclaredConstructor().newInstance();
				for (Field f : fields) {
					// 只查了部分列时，其余字段保持默认值
					int i = cursor.getColumnIndex(f.getAnnotation(Column.class).name());
					if (i < 0 || cursor.isNull(i))
						continue;
					Class<?> type = f.getType();
					// Booleans are read back as true for any nonzero integer.
					if (type == int.class)
						f.setInt(t, cursor.getInt(i));
					else if (type == long.class)
						f.setLong(t, cursor.getLong(i));
					else if (type == double.class)
						f.setDouble(t, cursor.getDouble(i));
					else if (type == boolean.class)
						f.setBoolean(t, cursor.getInt(i) != 0);
					else
						f.set(t, cursor.getString(i));
				}
				list.add(t);
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		} finally {
			cursor.close();
		}
		return list;
	}

	private ContentValues toValues(Object entity) {
		ContentValues values = new ContentValues();
		for (Field f : fields) {
			String name = f.getAnnotation(Column.class).name();
			Object v = read(f, entity);
			// Only reference-typed fields can be null here; primitives always arrive boxed.
			if (v == null)
				values.putNull(name);
			else if (v instanceof Integer)
				values.put(name, (Integer) v);
			else if (v instanceof Long)
				values.put(name, (Long) v);
			else if (v instanceof Double)
				values.put(name, (Double) v);
			else if (v instanceof Boolean)
				values.put(name, (Boolean) v);
			else
				values.put(name, v.toString());
		}
		return values;
	}

	private static Object read(Field f, Object entity) {
		try {
			return f.get(entity);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}
}
