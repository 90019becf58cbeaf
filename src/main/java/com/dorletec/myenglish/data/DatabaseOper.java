/*
 * Single SQLite helper for myenglish.db at version 1, with four tables for saved articles,
 * word-book entries, messages and download names. Reads walk a cursor, map columns by name into
 * model objects, and return lists newest first. Existence checks and deletes bind the value as a
 * query parameter. getInstance hands out one shared helper per Application context.
 */
package com.dorletec.myenglish.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dorletec.myenglish.model.MyWord;
import com.dorletec.myenglish.model.ZiXunList;

import java.util.ArrayList;

/**
 * 本地数据库:收藏的文章和句子、生词本、推送消息、下载记录
 */
public class DatabaseOper extends SQLiteOpenHelper {

	private static DatabaseOper instance;
	private final Context appContext;

	private DatabaseOper(Context context) {
		super(context, "myenglish.db", null, 1);
		// Kept only so that getInstance can tell whether the shared helper belongs to the current
		// Application context.
		appContext = context;
	}

	public static synchronized DatabaseOper getInstance(Context context) {
		Context app = context.getApplicationContext();
		// A helper made for another Application context is replaced rather than reused.
		if (instance == null || instance.appContext != app) {
			instance = new DatabaseOper(app);
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// These statements run only when the database file is first created at version 1.
		db.execSQL("create table article (_id integer primary key autoincrement, title text, time text, context text, img text)");
		db.execSQL("create table myword (_id integer primary key autoincrement, wordindex integer, word text, sound text, desc text, example text)");
		db.execSQL("create table message (_id integer primary key autoincrement, date integer, title text, message text)");
		db.execSQL("create table download (_id integer primary key autoincrement, name text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public long insertMessage(int date, String title, String message) {
		ContentValues values = new ContentValues();
		values.put("date", date);
		values.put("title", title);
		values.put("message", message);
		// insert returns the new row id, or -1 when the insert fails.
		return getWritableDatabase().insert("message", null, values);
	}

	/** 收藏的文章,新的在前 */
	public ArrayList<ZiXunList> getZiXunList() {
		ArrayList<ZiXunList> list = new ArrayList<ZiXunList>();
		// Ordering by _id desc puts the latest insert first, since _id autoincrements.
		Cursor cursor = getReadableDatabase().query("article", null, null, null, null, null, "_id desc");
		while (cursor.moveToNext()) {
			ZiXunList model = new ZiXunList();
			model.title = cursor.getString(cursor.getColumnIndex("title"));
			model.time = cursor.getString(cursor.getColumnIndex("time"));
			model.context = cursor.getString(cursor.getColumnIndex("context"));
			model.img = cursor.getString(cursor.getColumnIndex("img"));
			list.add(model);
		}
		cursor.close();
		return list;
	}

	public boolean isExistZiXun(String title) {
		return exists("article", "title", title);
	}

	/**
	 * title has no unique constraint, so calling this twice stores two rows; isExistZiXun is the
	 * check for that.
	 */
	public long inserArticle(ZiXunList model) {
		ContentValues values = new ContentValues();
		values.put("title", model.title);
		values.put("time", model.time);
		values.put("context", model.context);
		values.put("img", model.img);
		return getWritableDatabase().insert("article", null, values);
	}

	public int deleteArticle(String title) {
		// Removes every row with this title and returns how many were deleted.
		return getWritableDatabase().delete("article", "title = ?", new String[]{title});
	}

	/** 生词本,新加的在前 */
	public ArrayList<MyWord> getMyWordList() {
		ArrayList<MyWord> list = new ArrayList<MyWord>();
		Cursor cursor = getReadableDatabase().query("myword", null, null, null, null, null, "_id desc");
		while (cursor.moveToNext()) {
			MyWord word = new MyWord();
			word.setIndex(cursor.getInt(cursor.getColumnIndex("wordindex")));
			word.setWord(cursor.getString(cursor.getColumnIndex("word")));
			word.setSound(cursor.getString(cursor.getColumnIndex("sound")));
			word.setDesc(cursor.getString(cursor.getColumnIndex("desc")));
			word.setExample(cursor.getString(cursor.getColumnIndex("example")));
			list.add(word);
		}
		cursor.close();
		return list;
	}

	public boolean isExistMyWord(String index) {
		// wordindex is an integer column, so SQLite compares the text argument as a number: "42"
		// matches a stored 42.
		return exists("myword", "wordindex", index);
	}

	public long insertMyWord(MyWord word) {
		ContentValues values = new ContentValues();
		values.put("wordindex", word.getIndex());
		values.put("word", word.getWord());
		values.put("sound", word.getSound());
		values.put("desc", word.getDesc());
		values.put("example", word.getExample());
		return getWritableDatabase().insert("myword", null, values);
	}

	public int deleteMyWord(String index) {
		return getWritableDatabase().delete("myword", "wordindex = ?", new String[]{index});
	}

	/**
	 * This class never inserts into download; it only removes rows by name.
	 */
	public int deleteDownFile(String name) {
		return getWritableDatabase().delete("download", "name = ?", new String[]{name});
	}

	private boolean exists(String table, String column, String value) {
		// Only _id is fetched, since the number of matching rows is all that is needed. The table
		// and column names come from the fixed values the callers pass.
		Cursor cursor = getReadableDatabase().query(table, new String[]{"_id"}, column + " = ?",
				new String[]{value}, null, null, null);
		boolean exists = cursor.getCount() > 0;
		cursor.close();
		return exists;
	}
}
