package com.ada.dao;

import java.util.ArrayList;
import java.util.List;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The search history: one row a keyword.
 */
public class WordDao extends SQLiteOpenHelper {

	public WordDao(Context context) {
		super(context, "words.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table word (name text primary key, searchtime integer)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** Adds the keyword, or moves it to the front when it was searched before. */
	public void addToTrack(Word word) {
		ContentValues values = new ContentValues();
		values.put("name", word.getName());
		values.put("searchtime", word.getSearchtime());
		getWritableDatabase().replace("word", null, values);
		close();
	}

	/** The keywords, newest first; null when there are none. */
	public List<String> allstring() {
		Cursor c = getReadableDatabase().rawQuery("select name from word order by searchtime desc, rowid desc", null);
		List<String> list = new ArrayList<String>();
		while (c.moveToNext()) {
			list.add(c.getString(0));
		}
		c.close();
		close();
		return list.isEmpty() ? null : list;
	}

	public void clear() {
		getWritableDatabase().delete("word", null, null);
		close();
	}
}
