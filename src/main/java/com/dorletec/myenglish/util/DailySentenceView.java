/*
 * Drives a daily-sentence screen with the sentence for a chosen day, its audio and a paged comment
 * list. The constructor inflates the layout, opens the word dictionary, binds views and listeners,
 * and starts the first comment request. The load runnable fetches the sentence for the current
 * path on a new thread, and mHandler parses the JSON into ds and fills the image and text views.
 * Paging state (mStart, mEnd, listBottemFlag) is shared between the Show More button and hand,
 * which receives each page. A tap on the English text finds the word under the finger and shows
 * its dictionary entry. The day is chosen by index, an offset from the date captured at
 * construction, and init or isInit must be called to load the first sentence.
 */
package com.dorletec.myenglish.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Layout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvinor.adapter.DetailListAdapter;
import com.zenvinor.info.AshamedInfo;
import com.zenvinor.info.CommentsInfo;
import com.zenvinor.model.Model;
import com.zenvinor.myview.MyDetailsListView;
import com.zenvinor.net.ThreadPoolUtils;
import com.zenvinor.thread.HttpGetThread;
import com.zenvinor.utils.MyJson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.dorletec.myenglish.LoadingActivity;
import com.dorletec.myenglish.LoginActivity;
import com.dorletec.myenglish.R;
import com.dorletec.myenglish.SendCommentActivity;
import com.dorletec.myenglish.WrodDialog;
import com.dorletec.myenglish.data.DatabaseOper;
import com.dorletec.myenglish.lib.MMAlert;
import com.dorletec.myenglish.model.DailySentence;
import com.dorletec.myenglish.model.ZiXunList;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.tsz.afinal.FinalBitmap;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class DailySentenceView {
	// 评论
	private MyJson myJson = new MyJson();
	private ScrollView mScrollView;
	private int commentsFlag = 0;
	private List<CommentsInfo> list = new ArrayList<CommentsInfo>();
	private DetailListAdapter mAdapter = null;
	private MyDetailsListView Detail_List;
	private LinearLayout Detail__progressBar;
	private TextView Detail_CommentsNum;
	private Button ListBottem = null;
	/**
	 * Window of the next comment page to request, five at a time: 0..5, then 5..10 after each full
	 * page; initNotes resets it.
	 */
	private int mStart = 0, mEnd = 5;
	private String url = null;
	private boolean flag = true;
	private boolean newdateflag = true;
	/**
	 * True once Show More has been pressed, so a later page arrival does not scroll the view back
	 * near the top.
	 */
	private boolean isbutton = false;
	/**
	 * Cleared when a page request is sent and set again when a page or an error code arrives, so
	 * only one page request is in flight.
	 */
	private boolean listBottemFlag = true;
	private AshamedInfo info = null;

	/**
	 * Day offset from d: 0 is the construction date, -1 the day before, and so on.
	 */
	int index = 0;
	/**
	 * today holds the date string for the offset used by init; path is the sentence URL the load
	 * runnable fetches next.
	 */
	String path = "", today = "";
	/**
	 * Receives HttpGetThread results for comment pages: 404 and 100 are shown as server errors,
	 * and 200 carries the response body in msg.obj.
	 */
	Handler hand = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 404) {
				Toast.makeText(mContext, "Server is busy", Toast.LENGTH_LONG)
						.show();
				listBottemFlag = true;
			} else if (msg.what == 100) {
				Toast.makeText(mContext, "Server is busy", Toast.LENGTH_LONG)
						.show();
				listBottemFlag = true;
			} else if (msg.what == 200) {
				String result = (String) msg.obj;
				if (result != null) {// 有评论
					List<CommentsInfo> newList = myJson
							.getAhamedCommentsList(result);
					if (newList != null) {// 有新评论需要添加
						// A full page of five means more may follow, so the window moves on, e.g.
						// start 0, end 5 becomes 5, 10.
						if (newList.size() == 5) {// 后面可能还有评论
							Detail_List.setVisibility(View.VISIBLE);
							ListBottem.setVisibility(View.VISIBLE);
							// 可以继续添加
							mStart += 5;
							mEnd += 5;
						} else if (newList.size() == 0) {// 代表不能继续加载
							// The empty-comments label shows only when nothing has been loaded at
							// all, not when a later page is empty.
							if (list.size() == 0)
								Detail_CommentsNum.setVisibility(View.VISIBLE);
							ListBottem.setVisibility(View.GONE);
						} else {
							// 代表后面没有评论了，前面还有
							Detail_List.setVisibility(View.VISIBLE);
							ListBottem.setVisibility(View.GONE);
						}
						// Appends to the same list the adapter wraps, so notifyDataSetChanged
						// below shows the new rows.
						for (CommentsInfo info : newList) {
							list.add(info);
						}
						listBottemFlag = true;
					} else
						Detail_CommentsNum.setVisibility(View.VISIBLE);
				}
				Detail__progressBar.setVisibility(View.GONE);
				mAdapter.notifyDataSetChanged();
				if (!isbutton)
					mScrollView.smoothScrollTo(0, 20);
			}
		};
	};

	View view;
	private Context mContext;
	private ImageView mImageView;
	private ImageView mSpeak;
	private TextView mEn;
	private TextView mCh;
	private TextView mdate, mNote;
	private ImageView last, next, save, share;
	private boolean mPlayState;

	MediaPlayer mPlayer;
	private UserData userdata;
	LoadingActivity loadActivity;
	String title;
	String json;
	RelativeLayout relativelayout;
	/**
	 * Reference date fixed at construction; every day offset is computed from it.
	 */
	Date d;
	GregorianCalendar gc;
	DailySentence ds;
	SimpleDateFormat sf;
	DBSource dbsource;
	Cursor cursor; //用于接收获取的用户点击的word的释义信息

	public DailySentenceView(Context context) {
		mContext = context;
		// With a null context nothing is built and view stays null.
		if (mContext != null) {
			loadActivity = new LoadingActivity(mContext, R.style.MyDialogStyle);
			view = LayoutInflater.from(mContext).inflate(
					R.layout.dailysentence, null);
			dbsource = new DBSource(context,R.raw.english);
			dbsource.open();//打开数据库
			userdata = new UserData(mContext);
			d = new Date();
			gc = new GregorianCalendar();
			sf = new SimpleDateFormat("yyyy-MM-dd");
			// Views must be bound before setListener and initNotes, which use them.
			findViewById(view);
			setListener();
			// The context is cast to Activity here, so it must be one.
			if (UserData.hasInternet((Activity) mContext)) {
				initNotes();
			}
		}
	}

	public void initNotes() {
		// Clears the shared list in place, because the adapter built below wraps this same object.
		list.removeAll(list);
		// 重新加载时从第一页开始,换掉上次的 Show More
		mStart = 0;
		mEnd = 5;
		// Removes the footer added by a previous call so only one Show More button exists; on the
		// first call ListBottem is still null.
		if (ListBottem != null)
			Detail_List.removeFooterView(ListBottem);
		Detail_CommentsNum.setVisibility(View.GONE);
		mAdapter = new DetailListAdapter(mContext, list);
		ListBottem = new Button(mContext);
		ListBottem.setBackground(mContext.getResources().getDrawable(
				R.drawable.roundedit_view));
		ListBottem.setText("Show More");
		ListBottem.setTextColor(R.color.backColor);
		ListBottem.setOnClickListener(new View.OnClickListener() {// 加载下面的评论
					@Override
					public void onClick(View v) {
						isbutton = true;
						// Sends the next page only when no request is pending; a tap during a
						// pending request shows a loading toast instead.
						if (flag && listBottemFlag) {
							url = Model.COMMENTS + "qid=" + 0 + "&start="
									+ mStart + "&end=" + mEnd;
							ThreadPoolUtils.execute(new HttpGetThread(hand,
									url));
							listBottemFlag = false;
						} else if (!listBottemFlag) {
							Toast.makeText(mContext, "Loading..",
									Toast.LENGTH_LONG).show();
						}
					}
				});
		// Footer added before setAdapter, which older ListView versions require; it stays hidden
		// until a full page arrives.
		Detail_List.addFooterView(ListBottem, null, false);
		ListBottem.setVisibility(View.GONE);
		Detail_List.setAdapter(mAdapter);
		isbutton = false;
		// 开启第一次评论请求
		String endParames = Model.COMMENTS + "qid=" + 0 + "&start=" + mStart
				+ "&end=" + mEnd;
		ThreadPoolUtils.execute(new HttpGetThread(hand, endParames));
	}

	/*************************** 图片转化成bitmap ****************************/
	public Bitmap convertViewToBitmap(View view) {
		view.buildDrawingCache(); 
		return view.getDrawingCache(); 
	}

	/******************************** 点击一个单词获取整个单词 *********************************/
	
	/* 翻转一个字符串 */
		public String reverseStr(String s) {
			// Builds the reverse character by character, e.g. "abc" gives "cba"; used so a regex
			// anchored at the start can read the letters that end at the tapped character.
			StringBuilder sb=new StringBuilder();
			for(int i=s.length()-1;i>=0;i--){
				sb.append(s.charAt(i));
			}
			return sb.toString();
		}
		
	public void setListener() {
		/* 触摸事件 */
		mEn.setOnTouchListener(new View.OnTouchListener() { 
			@SuppressLint("DefaultLocale")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// With translation turned off the touch is consumed and no lookup happens.
				if (userdata.getKey("translate").equals("no")) {
					return true;
				}
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// 获得你的触摸X
					float Et_X = event.getX();
					// 获得你的触摸Y
					float Et_Y = event.getY();
					// 加上行间距的一半并减去上内边距，得到文本区域内的Y值
					Et_Y = (mEn.getLineSpacingExtra() / 2.0f) + Et_Y
							- mEn.getPaddingTop();
					if (Et_Y < 0.0f) {
						return false;
					}
					int row = mEn.getLineHeight();// 获得一行的高
					Layout layout = mEn.getLayout();// 结果换行算法是什么以及如何绘制这个文本

					// Line index is y / lineHeight rounded down; with a line height of 40, y = 90
					// gives 2, the third line, and y = 10 gives 0.
					int line2 = (int) (Et_Y / row);// 获得这个触摸的行数

					if (line2 < 0)
						line2 = 0;

					// 超出最后一行时回退一行
					if (line2 > mEn.getLineCount() - 1) {
						line2 = line2 - 1;
					}

					int startNumber = layout.getLineStart(line2);// 获得改行开始位置
					int endNumber = layout.getLineEnd(line2);// 行的结束为止
					String str = mEn.getText().toString()
							.substring(startNumber, endNumber);// 获得这个字符串
					// 创建一个画笔来计算每个一个文本的位置
					Paint tp = new Paint();
					tp.setTextSize(mEn.getTextSize());
					// The width of "1" serves as an approximate width of one character for the
					// search below.
					int w = (int) tp.measureText("1", 0, 1);// 获得单个英文字符的长度
					Et_X = Et_X - mEn.getPaddingLeft();

					if (Et_X < 0.0f) {
						return false;
					}

					// Rough count of characters left of the touch, e.g. width 10 and x 95 give m 9
					// and min 4, the lowest prefix length tried.
					int m = (int) Math.floor(Et_X / (float) w);// 获得这个英文中间值
					int min = m / 2;// 取中间值一半位置最小值
					int size = str.length();
					float mw;
					// Tries prefix lengths from the whole line down to min and takes the first,
					// longest, prefix whose drawn width is within two character widths of x; its
					// last character, at i - 1, is taken as the tapped one.
					for (int i = size; i >= min; i--) {
						mw = tp.measureText(str, 0, i);
						if (Math.abs(mw - Et_X) < w * 2) {
							m = i;
							int clickChar = str.charAt((i - 1));// 点击的位置
							// Accepts only A-Z and a-z; a tap on any other character returns
							// without a lookup.
							if (clickChar >= 'A'
									&& (clickChar <= 'Z' || clickChar >= 'a')
									&& clickChar <= 'z') {// 如果是英文
								// 实现单词点击效果
								StringBuilder sb = new StringBuilder();
								sb.append(str.substring(m - 1, m));
								String strBefore=str.substring(0, m - 1);/* 点前的部分 */
								String strAfter=str.substring(m,str.length()); /* 点后的部分*/
								// Letters just before the tap are found by matching the reversed
								// prefix, then reversed back; e.g. in "hello world" a tap on 'r'
								// gives "wo" before and "ld" after, so sb becomes "world".
								String strBeforeReverse=reverseStr(strBefore);/* 点前部分翻转 */
								//匹配英语单词
								Pattern p1=Pattern.compile("(^[a-zA-Z]+)");/* 定义模式 */
								Matcher m1=p1.matcher(strBeforeReverse);
								if(m1.find()){
									sb.insert(0, reverseStr(m1.group(1)));/* 向点击前的前面加上过滤的 */
								}
								m1=p1.matcher(strAfter);/* 匹配点后的 */
								if(m1.find()){
									sb.append(m1.group(1));/* 向点击字符后面托上后的字符部分 */
								}
								Toast.makeText(mContext, sb.toString(), Toast.LENGTH_SHORT).show();

								// 准备获取mean
								cursor=dbsource.GetWordByTouch(sb.toString().toLowerCase());/* 将识别的单词转换成小写，在数据库字典中匹配 */
								// The dialog opens only when the dictionary has the word, and it
								// receives the cursor moved to its first row.
								if(cursor!=null&&cursor.getCount()>0)/* 判断字典中有没有该单词 */
								{
									cursor.moveToFirst();/* 将阅读指针移到第一个位置 */
									WrodDialog dialog=new WrodDialog(mContext, R.style.noBgFullScreen, cursor);
									dialog.show();
								}
							} else {
								return false;
							}
							// Stops the prefix search after the first matching length.
							break;
						}
					}
				}
				// Returns false so the TextView still gets its own touch handling.
				return false;
			}
		});
		mImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String[] items = { "Save" };
				MMAlert.showAlert(mContext, "Save", items, null, new MMAlert.OnAlertSelectId() {
					@Override
					public void onClick(int whichButton) {
						switch (whichButton) {
						case 0:
							FileUtils.saveImageToGallery(mContext,
									convertViewToBitmap(mImageView));
							new UserData(mContext);
							Toast.makeText(mContext, "Saved at " + UserData.BASE_PATH, Toast.LENGTH_LONG).show();
							break;

						default:
							break;
						}
					}

				});

			}
		});

		mSpeak.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Audio is cached per date title; a missing file is downloaded first and then
				// played.
				File file = new File(UserData.SOUND_PATH + title + ".mp3");
				if (file.exists()) {
					play();
				} else {
					downloadplay();
				}
			}
		});
		last.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Moves one day back with no lower limit and reloads the sentence for that date.
				index--;
				newdateflag = true;
				title = getDateFormat(index);
				path = "http://dict-mobile.iciba.com/interface/index.php?c=sentence&m=getsentence&client=1&type=1&date="
						+ title
						+ "&field=1,2,3,4,5,6,7,8,9,10,11,12,13&timestamp=1426320627&sign=SIGN_PLACEHOLDER";
				mdate.setText(title);
				loadActivity.show();
				new Thread(load).start();

			}
		});
		next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Stops at the date stored by init, so the user cannot page past it.
				if (today.equals(getDateFormat(index))) {
					mdate.setText(today);
					Toast.makeText(mContext, "Last sentence!", Toast.LENGTH_LONG)
							.show();
				} else {
					index++;
					newdateflag = true;
					title = getDateFormat(index);
					System.out.println("title=" + title + " ==todaty=" + today);
					mdate.setText(title);
					path = "http://dict-mobile.iciba.com/interface/index.php?c=sentence&m=getsentence&client=1&type=1&date="
							+ title
							+ "&field=1,2,3,4,5,6,7,8,9,10,11,12,13&timestamp=1426320627&sign=SIGN_PLACEHOLDER";
					loadActivity.show();
					new Thread(load).start();
				}

			}
		});
		save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Saves the current sentence keyed by its date; mNote holds the translation and
				// mCh the note, as mHandler fills them.
				ZiXunList model = new ZiXunList();
				model.title = title;
				model.time = title;
				model.context = mEn.getText().toString()
						+ mNote.getText().toString()
						+ mCh.getText().toString();
				if (DatabaseOper.getInstance(mContext).isExistZiXun(model.title))
					Toast.makeText(mContext, "Saved already",
							Toast.LENGTH_SHORT).show();
				else if (DatabaseOper.getInstance(mContext)
						.inserArticle(model) > 0) {
					Toast.makeText(mContext, "Save success",
							Toast.LENGTH_LONG).show();
				} else
					Toast.makeText(mContext, "Failure", Toast.LENGTH_SHORT)
							.show();
			}
		});
		share.setOnClickListener(new View.OnClickListener() { // 评论

					@Override
					public void onClick(View v) {
						// The string "null" marks that no user is logged in, so the login screen
						// opens instead.
						if (!userdata.getUserID().equals("null")) {
							Intent intent = new Intent(mContext,SendCommentActivity.class);
							Bundle bund = new Bundle();
							info = new AshamedInfo();
							// Question id 0 is the same one the comment requests use.
							info.setQid("0");
							bund.putSerializable("AshamedInfo", info);
							intent.putExtra("value", bund);
							((Activity) mContext).startActivityForResult(intent, 1);
						} else {
							Intent intent = new Intent(mContext, LoginActivity.class);
							mContext.startActivity(intent);
						}
					}
				});

	}

	/**
	 * Binds every view used by the listeners and handlers; must run before setListener.
	 */
	public void findViewById(View view) {
		mScrollView = (ScrollView) view.findViewById(R.id.Detail_ScrollView);
		mImageView = (ImageView) view.findViewById(R.id.imageView1);
		save = (ImageView) view.findViewById(R.id.save);
		share = (ImageView) view.findViewById(R.id.share);
		mSpeak = (ImageView) view.findViewById(R.id.imageView2);
		last = (ImageView) view.findViewById(R.id.last);
		next = (ImageView) view.findViewById(R.id.next);

		mEn = (TextView) view.findViewById(R.id.textView2);
		mdate = (TextView) view.findViewById(R.id.date);
		mCh = (TextView) view.findViewById(R.id.textView3);
		mNote = (TextView) view.findViewById(R.id.textView4);

		Detail_List = (MyDetailsListView) view.findViewById(R.id.Detail_List); // 评论
		Detail__progressBar = (LinearLayout) view
				.findViewById(R.id.Detail__progressBar);
		Detail_CommentsNum = (TextView) view
				.findViewById(R.id.Detail_CommentsNum);
	}

	/**
	 * 请求每日一句
	 */
	Runnable load = new Runnable() {

		@Override
		public void run() {
			new UserData(mContext);
			if (!UserData.hasInternet((Activity) mContext)) {
				mHandler.sendEmptyMessage(1);
			} else {
				// Blocking fetch on the worker thread; the body goes into json, which mHandler
				// reads. Messages: 1 no network, 0 empty reply, 2 success.
				json = HttpToolkit.getResult(path);
				if (TextUtils.isEmpty(json))
					mHandler.sendEmptyMessage(0);
				else
					mHandler.sendEmptyMessage(2);
			}
		}
	};
	/**
	 * Created with the no-argument constructor, so it uses the looper of the thread that builds
	 * this object, and the view updates below run on it.
	 */
	Handler mHandler = new Handler() {

		@Override
		public void dispatchMessage(Message msg) {
			// The loading dialog is dismissed for every message, success or failure.
			if (loadActivity.isShowing())
				loadActivity.dismiss();
			switch (msg.what) {

			case 1:
				Toast.makeText(mContext, "No WIFI!", Toast.LENGTH_LONG).show();
				Detail__progressBar.setVisibility(View.GONE);
				break;
			case 2:
				// A new DailySentence per reply; if a key is missing, JSONException stops parsing
				// and later fields stay unset, and the empty checks below skip them.
				ds = new DailySentence();
				try {
					JSONObject obj = new JSONObject(json).getJSONObject("message");
					ds.setImagePath(obj.getString("picture"));
					ds.setEnglish(obj.getString("content"));
					ds.setChinese(obj.getString("translation"));
					ds.setNote(obj.getString("note"));
					ds.setSpeakPath(obj.getString("tts"));

				} catch (JSONException e) {
					e.printStackTrace();
				}
				FinalBitmap fbitmap = FinalBitmap.create(mContext, "", 8, 6)
						.configLoadfailImage(R.drawable.ic_launcher)
						.configLoadingImage(R.drawable.ic_launcher);
				if (!TextUtils.isEmpty(ds.getImagePath()))
					fbitmap.display(mImageView, ds.getImagePath());
				if (!TextUtils.isEmpty(ds.getEnglish())) {
					// Stores the English text and note, joined by a newline, under the key
					// "dailysentence".
					new UserData(mContext).saveKey("dailysentence",
							ds.getEnglish() + "\n" + ds.getNote());
					mEn.setText(ds.getEnglish());
				}
				if (!TextUtils.isEmpty(ds.getChinese()))
					mNote.setText(ds.getChinese());
				if (!TextUtils.isEmpty(ds.getNote()))
					mCh.setText(ds.getNote());

				break;
			case 0:
				Toast.makeText(mContext, "Server is busy!", Toast.LENGTH_LONG)
						.show();
				break;
			case 4:
				Toast.makeText(mContext, "Server is busy!", Toast.LENGTH_LONG)
						.show();
				break;

			}

			// Normal dispatch still runs after the switch.
			super.dispatchMessage(msg);
		}

	};

	public void init() {
		// today is taken from the current offset, and next treats it as the last page.
		today = getDateFormat(index);
		path = "http://dict-mobile.iciba.com/interface/index.php?c=sentence&m=getsentence&client=1&type=1&date="
				+ today
				+ "&field=1,2,3,4,5,6,7,8,9,10,11,12,13&timestamp=1426320627&sign=SIGN_PLACEHOLDER";
		title = today;
		mdate.setText(title);
		loadActivity.show();
		new Thread(load).start();

	}

	public View getView() {
		return view;
	}

	public void isInit() {
		System.out.println("befori init----");
		// Loads only when no sentence has arrived yet; ds is set on the first success message even
		// if its parsing fails.
		if (ds == null) {
			System.out.println("ds==null---load");
			init();
		}

	}

	public String getDateFormat(int index) {
		// gc is reset to d each call so offsets do not pile up; index -1 gives the day before d as
		// yyyy-MM-dd.
		gc.setTime(d);
		gc.add(Calendar.DATE, index);
		gc.set(gc.get(Calendar.YEAR), gc.get(Calendar.MONTH),
				gc.get(Calendar.DAY_OF_MONTH));
		return sf.format(gc.getTime());
	}

	public void play() {
		Log.e("title:", title + "");
		// mPlayState toggles playback: false creates a new player on the cached file, true stops
		// the current one.
		if (!mPlayState) {
			mPlayer = new MediaPlayer();
			try {
				mPlayer.setDataSource(UserData.SOUND_PATH + title + ".mp3");
				mPlayer.prepare();
				mPlayer.start();
				mPlayState = true;
				// On completion the player is stopped and the state reset, so the next tap starts
				// again.
				mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {
						mPlayer.stop();
						mPlayState = false;

					}
				});
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

		} else if (mPlayer != null) {
			if (mPlayer.isPlaying()) {
				mPlayState = false;
				mPlayer.stop();
			} else {
				// The state is reset even when the player already ended, so the next tap starts
				// playback.
				mPlayState = false;
			}
		}
	}

	/**
	 * Download the sound file from server, save it and play it.
	 */
	private void downloadplay() {
		HttpUtils http = new HttpUtils();
		try{
			// ds is read here, and any exception, including ds being null before a sentence has
			// loaded, is caught below and dropped.
			if(ds.getSpeakPath()!=null&&!ds.getSpeakPath().equals("")){
				System.out.println("tts===" + ds.getSpeakPath());
				// Downloads to the same file play reads, with resume on and rename off; on success
				// it plays, and a failure is only logged.
				http.download(ds.getSpeakPath(),
						UserData.SOUND_PATH + title + ".mp3", true, false,
						new RequestCallBack<File>() {
							@Override
							public void onStart() {
								Log.e("onStart", "........start......");
								Toast.makeText(mContext, "获取中..", Toast.LENGTH_LONG).show();
							}

							@Override
							public void onLoading(long total, long current,
									boolean isUploading) {
								Log.e("onLoading", total + "=|=" + current);
								Log.e("(int)current------------>", (int)current + "");
							}

							@Override
							public void onSuccess(ResponseInfo<File> responseInfo) {
								Log.e("onSuccess", responseInfo.toString());
								play();
							}

							@Override
							public void onFailure(HttpException error, String msg) {
								Log.e("onFailure", "........msg......" + msg);
							}
						});
			}else
				Toast.makeText(mContext, "path不存在", Toast.LENGTH_SHORT).show();
		}catch (Exception e) {
			// 忽略下载时的异常
		}
	}
}
