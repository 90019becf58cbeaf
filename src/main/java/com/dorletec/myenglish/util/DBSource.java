/*
 * Gives read-only access to a words database packaged as a raw resource. install copies the
 * resource to the app's database path once. InstallDatabase runs that step and then notifies the
 * listener, and open installs if needed before opening the file. GetWord and GetWordByTouch work
 * only after open has succeeded.
 */
package com.dorletec.myenglish.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 词典数据库:首次使用时把raw资源中的数据库复制到应用的databases目录,之后直接打开
 */
public class DBSource {

	public static final String DB_NAME = "english.db";

	private Context context;
	private int rawRes;
	private SQLiteDatabase database;
	private OnDBInstalledListener listener;

	public DBSource(Context context, int rawRes) {
		this.context = context;
		this.rawRes = rawRes;
	}

	public void setOnDBInstalledListener(OnDBInstalledListener listener) {
		this.listener = listener;
	}

	/** 安装数据库(已安装则跳过),完成后回调 */
	public void InstallDatabase() {
		try {
			install();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (listener != null) {
			listener.OnDBInstalled();
		}
	}

	private File install() throws IOException {
		File file = context.getDatabasePath(DB_NAME);
		if (!file.exists()) {
			file.getParentFile().mkdirs();
			// Copying into a temporary file and renaming it afterwards means the final name
			// appears only once the copy is complete. An interrupted copy is therefore redone next
			// time rather than mistaken for an installed database.
			File tmp = new File(file.getPath() + ".tmp");
			InputStream in = context.getResources().openRawResource(rawRes);
			OutputStream out = new FileOutputStream(tmp);
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			out.close();
			in.close();
			tmp.renameTo(file);
		}
		return file;
	}

	/** 打开数据库,没有安装时先安装 */
	public void open() {
		try {
			database = SQLiteDatabase.openDatabase(install().getPath(), null, SQLiteDatabase.OPEN_READONLY);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** 按编号取单词 */
	public Cursor GetWord(int id) {
		// The id is passed as a bound argument. The caller owns the returned cursor and must close
		// it.
		return database.rawQuery("select * from words where _id = ?", new String[]{String.valueOf(id)});
	}

	/** 按拼写取单词(小写) */
	public Cursor GetWordByTouch(String word) {
		return database.rawQuery("select * from words where word = ?", new String[]{word});
	}

	public interface OnDBInstalledListener {
		void OnDBInstalled();
	}
}
