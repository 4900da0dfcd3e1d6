package com.cytania.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens "esvDB". The tables are created only if missing, so a database copied from the assets
 * keeps its rows.
 */
class DatabaseHelper extends SQLiteOpenHelper {

	DatabaseHelper(Context context) {
		super(context, "esvDB", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS videoResumeTable (nameOfTheVideo TEXT, resumeFrom INTEGER);");
		db.execSQL("CREATE TABLE IF NOT EXISTS videoLength (_id INTEGER PRIMARY KEY, nameOfTheVideo TEXT, lengthOfTheVideo INTEGER, videoLastModified INTEGER);");
		db.execSQL("CREATE TABLE IF NOT EXISTS bookmarksTable (_id INTEGER PRIMARY KEY, nameOfTheVideo TEXT, nameOfTheBookmark TEXT, bookmarkStart INTEGER, bookmarkEnd INTEGER, bookmarkDuration INTEGER, comments TEXT, thumbnailImage TEXT);");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
