/*
 * Turns annotated entity classes into SQLite CREATE TABLE statements. The same reflection helpers
 * that pick column fields and the key are reused by BaseDao, so table layout and row mapping
 * always use the same fields. createTablesByClasses runs one statement per class on the given
 * database.
 */
package com.ixrino.gfwallet.utils.database;

import android.database.sqlite.SQLiteDatabase;

import com.ixrino.gfwallet.utils.db.annotation.Column;
import com.ixrino.gfwallet.utils.db.annotation.Id;
import com.ixrino.gfwallet.utils.db.annotation.PrimaryKey;
import com.ixrino.gfwallet.utils.db.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 按实体类的注解建表：@Table 给表名，@Column 给列名（及长度），@Id/@PrimaryKey 标主键。
 * int/long/boolean 列为 INTEGER（DAO 用 "1"/"0" 字符串参数比较这些标志），double 为 REAL，其余为 TEXT。
 */
public class TableCreator {

	public static void createTablesByClasses(SQLiteDatabase db, Class<?>[] modelClasses) {
		for (Class<?> clazz : modelClasses) {
			db.execSQL(createTableSql(clazz));
		}
	}

	public static String createTableSql(Class<?> clazz) {
		// The class must carry @Table; without it getAnnotation returns null and this throws. IF
		// NOT EXISTS makes repeated runs harmless.
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
				.append(clazz.getAnnotation(Table.class).name()).append(" (");
		List<Field> fields = columnFields(clazz);
		for (int i = 0; i < fields.size(); i++) {
			Field f = fields.get(i);
			Column c = f.getAnnotation(Column.class);
			if (i > 0)
				sql.append(", ");
			sql.append(c.name()).append(' ');
			// The key column is always INTEGER PRIMARY KEY AUTOINCREMENT, whatever the field's
			// Java type.
			if (isKey(f))
				sql.append("INTEGER PRIMARY KEY AUTOINCREMENT");
			else
				sql.append(columnType(f.getType(), c.length()));
		}
		// e.g. an @Id int id, a String name with length 20 and a boolean flag give "(id INTEGER
		// PRIMARY KEY AUTOINCREMENT, name VARCHAR(20), flag INTEGER)".
		return sql.append(")").toString();
	}

	private static String columnType(Class<?> type, int length) {
		if (type == int.class || type == long.class || type == boolean.class)
			return "INTEGER";
		if (type == double.class)
			return "REAL";
		// Wrapper types such as Integer, and float or short, fall through to text.
		return length > 0 ? "VARCHAR(" + length + ")" : "TEXT";
	}

	/** 带 @Column 的字段，按声明顺序 */
	public static List<Field> columnFields(Class<?> clazz) {
		List<Field> fields = new ArrayList<Field>();
		// Only fields declared on the class itself are seen, not inherited ones.
		for (Field f : clazz.getDeclaredFields()) {
			if (f.isAnnotationPresent(Column.class)) {
				// Lets BaseDao read and write private fields without further checks.
				f.setAccessible(true);
				fields.add(f);
			}
		}
		return fields;
	}

	public static boolean isKey(Field f) {
		return f.isAnnotationPresent(Id.class) || f.isAnnotationPresent(PrimaryKey.class);
	}
}
