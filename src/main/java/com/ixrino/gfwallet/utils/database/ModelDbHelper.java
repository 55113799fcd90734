/*
 * Opens the named SQLite database and, on first creation, builds one table per supplied model
 * class through TableCreator.
 */
package com.ixrino.gfwallet.utils.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ModelDbHelper extends SQLiteOpenHelper {

	private Class<?>[] modelClasses;//实体类数组

	public ModelDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version, Class<?>[] classes) {
		super(context, name, factory, version);
		this.modelClasses = classes;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		TableCreator.createTablesByClasses(db, modelClasses);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Upgrades depend only on the target version: reaching version 2 adds four columns with no
		// declared type to tb_accoUserInfo, and any other target runs nothing.
		if (newVersion == 2) {
			db.execSQL("ALTER TABLE tb_accoUserInfo ADD COLUMN sex");
			db.execSQL("ALTER TABLE tb_accoUserInfo ADD COLUMN result");
			db.execSQL("ALTER TABLE tb_accoUserInfo ADD COLUMN level");
			db.execSQL("ALTER TABLE tb_accoUserInfo ADD COLUMN score");
		}
	}

	public Class<?>[] getModelClasses() {
		return modelClasses;
	}

}
