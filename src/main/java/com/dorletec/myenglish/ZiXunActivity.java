/*
 * Displays an item's HTML text, taken either from the launching intent or by downloading a web
 * page and extracting part of it. Without a content extra, onCreate shows a loading dialog and
 * runs load or loadArticle on a worker thread, chosen by the tag extra. Each of these stores the
 * extracted HTML in content and reports to mHandler with a message code. mHandler then turns
 * content into styled text on another thread, because MyImageGetter fetches images over the
 * network, and shows the result on message 3. Save and share use the same title, time, content and
 * url fields.
 */
package com.dorletec.myenglish;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.sharesdk.ShareContent;
import com.dorletec.myenglish.data.DatabaseOper;
import com.dorletec.myenglish.model.ZiXunList;
import com.dorletec.myenglish.util.DBSource;
import com.dorletec.myenglish.util.MIUIUtils;
import com.dorletec.myenglish.util.UserData;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

@SuppressLint("NewApi")
public class ZiXunActivity extends BaseActivity {
	private TextView article;
	String title = "", path = "";
	String content = "";
	String time = "";
	LoadingActivity mLoad;
	DBSource dbsource;
	Cursor cursor;
	private LinearLayout layout;

	ImageView mSave, mShare;
	private TextView mTextTitle;
	private UserData userdata;
	Spanned sp;
	String tag = "";

	private int Theme = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		userdata = new UserData(ZiXunActivity.this);
		mLoad = new LoadingActivity(ZiXunActivity.this, R.style.MyDialogStyle);
		// The theme is read and applied before super.onCreate and setContentView run.
		Theme = userdata.getInt("theme");
		userdata.toggleTheme(Theme);
		super.onCreate(savedInstanceState);
		if (MIUIUtils.getMIUIvname().toLowerCase().equals("v6")) {
			new UserData(this).setTran();
		}
		setContentView(R.layout.activity_zixun);
		findViewbyId();



		Intent in = this.getIntent();
		dbsource = new DBSource(this, R.raw.english);
		dbsource.open();
		title = in.getStringExtra("title");
		time = in.getStringExtra("time");
		tag = in.getStringExtra("tag");
		LinearLayout layout = (LinearLayout) findViewById(R.id.AdLinearLayout);
		article.setMovementMethod(ScrollingMovementMethod.getInstance());

		mTextTitle.setText(title);
		path = in.getStringExtra("url");
		String con = in.getStringExtra("content");
		// A non-empty content extra is shown directly without any download, and the save and share
		// buttons are hidden for it.
		if (!TextUtils.isEmpty(con)) {
			article.setText(Html.fromHtml(con));
			mSave.setVisibility(View.GONE);
			mShare.setVisibility(View.GONE);
		} else {
			mLoad.show();
			// The tag sets the page structure: ZiXun reads div.con and Article reads
			// div.article-article, and both report through mHandler.
			if (tag.equals("ZiXun")) {
				new Thread(load).start();
			}
			if (tag.equals("Article")) {
				new Thread(loadArticle).start();
			}
		}
	}

	/**
	 * Builds the share payload from the title and the url extra, then passes it to
	 * page_share_box_style.
	 */
	public void shareArticle(View view) {
		ShareContent picContent = new ShareContent();
		picContent.setTitle(title);
		picContent.setContent("【" + title + "】 Share form#我爱学英语#http://app.mi.com/detail/71133");
		picContent.setUrl(path);
		page_share_box_style(picContent);
	}

	public void saveArticle(View view) {
		ZiXunList model = new ZiXunList();
		model.title = title;
		model.time = time;
		model.context = content;
		// The title is the duplicate key, so an entry with the same title blocks the insert; an
		// insert result above 0 counts as success. content stays empty until a download finishes.
		if (DatabaseOper.getInstance(this).isExistZiXun(title)) {
			Toast.makeText(ZiXunActivity.this, "Save already！", Toast.LENGTH_LONG).show();
		} else {
			if (DatabaseOper.getInstance(this).inserArticle(model) > 0) {
				Toast.makeText(ZiXunActivity.this, "Success！", Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(ZiXunActivity.this, "Failure！", Toast.LENGTH_LONG).show();
			}
		}
	}

	private void findViewbyId() {
		layout = (LinearLayout) findViewById(R.id.layout);
		// The root layout gets a 35-pixel top margin only on MIUI v6, the same version check that
		// triggers the setTran call in onCreate.
		if (MIUIUtils.getMIUIvname().toLowerCase().equals("v6")) {
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			param.setMargins(0, 35, 0, 0);
			layout.setLayoutParams(param);
		}
		mTextTitle = (TextView) findViewById(R.id.text_title);
		article = (TextView) findViewById(R.id.article);
		mSave = (ImageView) findViewById(R.id.img_save);
		mShare = (ImageView) findViewById(R.id.img_share);
	}

	/**
	 * Message codes: 0 means no network, 1 download finished, 2 download failed, and 3 styled text
	 * ready in sp. The loading dialog is dismissed for every code.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (mLoad.isShowing()) {
				mLoad.dismiss();
			}
			switch (msg.what) {

			case 0:
				Toast.makeText(ZiXunActivity.this, "No wifi", Toast.LENGTH_SHORT).show();
				break;
			case 1:
				// content is empty when the selector matched nothing or the fetch did not
				// complete.
				if (content.equals("")) {
					Toast.makeText(ZiXunActivity.this, "Server is busy", Toast.LENGTH_SHORT).show();
				} else {
					// Html.fromHtml calls MyImageGetter, which opens network streams, so parsing
					// runs off the main thread and returns its result through sp and message 3.
					new Thread() {
						@Override
						public void run() {
							sp = Html.fromHtml(content, new MyImageGetter(), null);
							mHandler.sendEmptyMessage(3);
						}
					}.start();

					Date date = new Date();

					long now = (date.getTime() - new UserData(ZiXunActivity.this)
							.GetTime("time")) / 36000L;
				}
				break;
			case 2:
				Toast.makeText(ZiXunActivity.this, "Server is busy", Toast.LENGTH_SHORT).show();
				break;
			case 3:
				article.setText(sp);
				break;

			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	Runnable loadArticle = new Runnable() {

		@Override
		public void run() {
			try {
				// The network check runs first; without a connection only message 0 is sent.
				if (!UserData.hasInternet(ZiXunActivity.this)) {
					mHandler.sendEmptyMessage(0);
					return;
				} else {
					Document doc = Jsoup.connect(path).get();
					// el.html() joins the inner HTML of all matching divs and is empty when none
					// match.
					Elements el = doc.select("div[class=article-article]");
					content = el.html();
				}
			} catch (Exception e) {
				mHandler.sendEmptyMessage(2);
			}
			mHandler.sendEmptyMessage(1);
		}
	};
	Runnable load = new Runnable() {

		@Override
		public void run() {
			try {
				if (!UserData.hasInternet(ZiXunActivity.this)) {
					mHandler.sendEmptyMessage(0);
					return;
				} else {
					Document doc = Jsoup.connect(path).get();
					Elements el = doc.select("div[class=con]");
					content = el.html();
				}
			} catch (Exception e) {
				mHandler.sendEmptyMessage(2);
			}
			mHandler.sendEmptyMessage(1);
		}
	};

	/**
	 * Appends characters from the last index down to the first, so "abc" becomes "cba".
	 */
	public String reverseStr(String s) { // 逆序
		StringBuilder sb = new StringBuilder();
		for (int i = s.length() - 1; i >= 0; i--) {
			sb.append(s.charAt(i));
		}
		return sb.toString();
	}

	/*
	 * Html.ImageGetter that loads each image Drawable from its URL, drawn at twice its size.
	 */
	class MyImageGetter implements Html.ImageGetter {
		@Override
		public Drawable getDrawable(String source) {
			Drawable mDrawable = null;
			try {
				// Runs on the parsing thread started by mHandler, so the blocking stream read
				// stays off the main thread; a bad URL or a read error is printed and null is
				// returned.
				mDrawable = Drawable.createFromStream(new URL(source).openStream(), "");
				// Bounds are twice the intrinsic size, so a 100×50 image is drawn at 200×100. Data
				// that is no image gives null, which Html.fromHtml shows as its placeholder.
				if (mDrawable != null) mDrawable.setBounds(0, 0, mDrawable.getIntrinsicWidth() * 2, mDrawable.getIntrinsicHeight() * 2);

			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return mDrawable;
		}

	}

}
