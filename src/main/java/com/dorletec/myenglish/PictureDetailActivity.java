/*
 * Shows one post's detail screen (title, text, author, picture) from the AshamedInfo passed in the
 * launching intent, and loads its comments from the server in pages of five. Comment requests run
 * on ThreadPoolUtils through HttpGetThread and report back to the hand handler, which appends to
 * the shared list and moves the mStart/mEnd window. Tapping an English word in the main text looks
 * it up in a local word database and opens a dialog. Video play, HD play and download first
 * resolve a stream address on a background thread, then act on it through mHandler, whose message
 * code says which action to take.
 */
package com.dorletec.myenglish;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Layout;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.service.DownLoadService;
import com.zenvinor.adapter.DetailListAdapter;
import com.zenvinor.info.AshamedInfo;
import com.zenvinor.info.CommentsInfo;
import com.zenvinor.model.Model;
import com.zenvinor.myview.MyDetailsListView;
import com.zenvinor.net.ThreadPoolUtils;
import com.zenvinor.thread.HttpGetThread;
import com.zenvinor.utils.MyJson;
import com.baidu.sharesdk.ShareContent;
import com.dorletec.myenglish.lib.MMAlert;
import com.dorletec.myenglish.model.POMedia;
import com.dorletec.myenglish.util.CircleImageView;
import com.dorletec.myenglish.util.DBSource;
import com.dorletec.myenglish.util.HttpToolkit;
import com.dorletec.myenglish.util.MIUIUtils;
import com.dorletec.myenglish.util.UserData;
import com.dorletec.myenglish.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.tsz.afinal.FinalBitmap;

@SuppressLint("NewApi")
public class PictureDetailActivity extends Activity {

	/**
	 * Set once in onCreate from the intent bundle; every later screen fill, URL and share reads
	 * it, so it must not be null.
	 */
	private AshamedInfo info = null; // 信息
	private MyJson myJson = new MyJson(); // 解析Json数据的类
	/**
	 * Only upOrDown changes it: from 0 to 1 or 2, or between 1 and 2, and it never returns to 0.
	 */
	private int commentsFlag = 0; // 0……代表评论这个内涵段子时没有投票1……代表点赞
									// 2……代表点踩
	private boolean upFlag = false; // 点赞标志
	/**
	 * Read by loadurl on its background thread to choose message 5 (download) or 3 (play), so it
	 * must be set before that thread starts.
	 */
	private boolean downloadFlag = false; // 下载标志
	private boolean downFlag = false; // 点踩标志
	private List<CommentsInfo> list = new ArrayList<CommentsInfo>();
	private DetailListAdapter mAdapter = null; // 自定义适配器
	private Button ListBottem = null;
	/**
	 * The window moves forward by 5 after each full page of 5 comments, so the second request asks
	 * for start=5&end=10; a newly posted comment resets it to 0 and 5.
	 */
	private int mStart = 0; // 分页起始位置
	private int mEnd = 5; // 分页结束位置
	private String url = null; // 请求url
	private boolean flag = true; // 请求网络以及SetAdapter标志
	/**
	 * False while a footer-triggered request is pending; hand sets it back to true on a 404, a 100
	 * or a parsed page.
	 */
	private boolean listBottemFlag = true; // 加载数据标志
	private LoadingActivity loadActivity; // 加载效果Activity
	private int Theme = 0;
	/**
	 * Written by loadurl on a worker thread and read on the main thread when mHandler gets code 3
	 * or 5.
	 */
	private String vidoeurl = "";
	/**
	 * The post's video page link, taken from getQunlike; loadurl takes the video id from between
	 * "id_" and ".html".
	 */
	private String tempath = "";
	private String title = "";
	private String content = "";
	/**
	 * Sent as the hd parameter: "" for normal play and "high" for HD.
	 */
	private String format = "";
	private UserData userdata;
	Cursor cursor;
	DBSource dbsource;
	private LinearLayout layout;
	private ImageView Detail_Back; // 将要创建的控件声明
	private ImageView Detail_SenComment;
	private TextView Detail_AshameID;
	private CircleImageView Detail_UserHead;
	private TextView Detail_UserName;
	private TextView Detail_MainText;
	private TextView Detail_Title;
	private MyDetailsListView Detail_List;
	private LinearLayout Detail__progressBar;
	private TextView Detail_CommentsNum;
	private ImageView Detail_MainImg;
	private ImageView Detail_Share_Img;
	private TextView Detail_ShareNum;
	private LinearLayout Detail_Down;
	private ImageView Detail_Down_Img;
	private TextView Detail_Down_text;
	private LinearLayout Detail_Up;
	private ImageView Detail_Up_Img;
	private TextView Detail_Up_text;
	private LinearLayout Detail_Share;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The saved theme goes to toggleTheme before super.onCreate and setContentView, so it is
		// in place before the layout is inflated.
		userdata = new UserData(this);
		Theme = userdata.getInt("theme");
		userdata.toggleTheme(Theme);
		super.onCreate(savedInstanceState);
		if(MIUIUtils.getMIUIvname().toLowerCase().equals("v6"))
		userdata.setTran();
		setContentView(R.layout.activity_pic_detail);
		// The launching intent must carry a bundle under "value" holding an AshamedInfo; without
		// one, the following lines throw a NullPointerException.
		Bundle b = getIntent().getBundleExtra("value");
		info = (AshamedInfo) b.getSerializable("AshamedInfo");
		// When getQunlike is non-empty it is used as the video link, and the share title and share
		// text are taken from the same post.
		if (!TextUtils.isEmpty(info.getQunlike())) {
			tempath = info.getQunlike();
			title = info.getQshare();
			content = info.getQvalue();
		}
		// initView must run first, because addInformation and addImg write into the views it
		// finds.
		initView();
		addInformation(); // 为控件填充内容
		addImg(); // 为控件填充图片，本例使用了FinalBitmap下载并缓存图片
		// The word database is opened here; lookups only happen on a later touch of the text, so
		// it is open before any can run.
		dbsource = new DBSource(this, R.raw.english);
		dbsource.open();
		loadActivity = new LoadingActivity(this, R.style.MyDialogStyle);
		mAdapter = new DetailListAdapter(this, list);
		// 添加显示更过得Button
		ListBottem = new Button(this);
		ListBottem.setBackground(getResources().getDrawable(
				R.drawable.roundedit_view));
		ListBottem.setText("Click To See More");
		ListBottem.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A tap asks for the next page only when no request is pending; otherwise it just
				// shows a toast.
				if (flag&&listBottemFlag) {
					url = Model.COMMENTS + "qid=" + info.getQid() + "&start="
							+ mStart + "&end=" + mEnd;
					ThreadPoolUtils.execute(new HttpGetThread(hand, url));
					// Locked until hand resets it, so quick repeat taps do not fetch the same
					// window twice.
					listBottemFlag = false;
				}else if(!listBottemFlag){
					Toast.makeText(PictureDetailActivity.this, "Loading..",Toast.LENGTH_LONG).show();
				}

			}
		});
		// The footer is added before setAdapter and stays hidden until hand receives a full page
		// of five.
		Detail_List.addFooterView(ListBottem, null, false);
		ListBottem.setVisibility(View.GONE);
		Detail_List.setAdapter(mAdapter);

		// 启动线程请求网络，解析数据
		String endParames = Model.COMMENTS + "qid=" + info.getQid()
				+ "&start=" + mStart + "&end=" + mEnd;
		// The first page is start=0&end=5.
		ThreadPoolUtils.execute(new HttpGetThread(hand, endParames));

	}

	// 自定义点击事件类
	private class MyOnClickListner implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			int mID = v.getId();
			switch (mID) {
			case R.id.Detail_Back: // 返回
				finish();
				break;
			case R.id.Detail_SenComment: // 发表评论
				// getUserID returns the text "null" when nobody is logged in. A logged-in user
				// opens SendCommentActivity with request code 1, and result code 2 from it
				// triggers a reload in onActivityResult; anyone else is sent to the login screen.
				if (!userdata.getUserID().equals("null")) {
					System.out.println("userid="
							+ new UserData(PictureDetailActivity.this)
									.getUserID());
					Intent intent = new Intent(PictureDetailActivity.this,
							SendCommentActivity.class);
					Bundle bund = new Bundle();
					bund.putSerializable("AshamedInfo", info);
					intent.putExtra("value", bund);
					startActivityForResult(intent, 1);
				} else {
					System.out.println("userid="
							+ new UserData(PictureDetailActivity.this)
									.getUserID());
					Intent intent = new Intent(PictureDetailActivity.this,
							LoginActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.Detail_UserHead: // 头像
				// Tapping the avatar opens a profile only when the post belongs to someone other
				// than the current user.
				if (!userdata.getKey("userid").equals(info.getUid())) {
					Intent in = new Intent(PictureDetailActivity.this,
							UserInfoActivity.class);
					Bundle b = new Bundle();
					b.putString("userID", info.getUid());
					in.putExtra("value", b);
					startActivity(in);
				}
				break;

			case R.id.Detail_MainImg:
				playVideo1(); // 播放视频
				break;

			default:
				break;
			}
		}

		/**
		 * Resets both vote buttons, highlights the chosen one and shifts the counts according to
		 * commentsFlag. For example, with likes "10", dislikes "3", commentsFlag 2 and upFlag
		 * true, the counts become 11 and 2 and commentsFlag becomes 1. Both counts go through
		 * Integer.parseInt, so non-numeric text throws NumberFormatException.
		 */
		private void upOrDown() {
			String upNum = info.getQlike();
			String downNum = info.getQunlike();
			int num1 = Integer.parseInt(upNum);
			int num2 = Integer.parseInt(downNum);
			Detail_Up.setBackgroundResource(R.drawable.button_vote_enable); // 把两个Iamgeview都还原本色
			Detail_Up_Img.setImageResource(R.drawable.icon_for_enable);
			Detail_Up_text.setTextColor(Color.parseColor("#815F3D"));
			Detail_Down.setBackgroundResource(R.drawable.button_vote_enable);
			Detail_Down_Img
					.setImageResource(R.drawable.icon_against_enable);
			Detail_Down_text.setTextColor(Color.parseColor("#815F3D"));
			// upFlag is checked first, so if both flags are set only the up branch runs; voting
			// the same side again changes no count.
			if (upFlag) {
				Detail_Up.setBackgroundResource(R.drawable.button_vote_active); // 使点赞Iamgeview变色
				Detail_Up_Img
						.setImageResource(R.drawable.icon_for_active);
				Detail_Up_text.setTextColor(Color.RED);
				if (commentsFlag == 0) {
					num1 += 1;
					upNum = String.valueOf(num1);
					commentsFlag = 1;
				} else if (commentsFlag == 2) {
					num1 += 1;
					num2 -= 1;
					upNum = String.valueOf(num1);
					downNum = String.valueOf(num2);
					commentsFlag = 1;
				}
			} else if (downFlag) {
				Detail_Down.setBackgroundResource(R.drawable.button_vote_active); // 使点踩Iamgeview变色
				Detail_Down_Img.setImageResource(R.drawable.qq);
				Detail_Down_text.setTextColor(Color.RED);
				if (commentsFlag == 0) {
					num2 += 1;
					downNum = String.valueOf(num2);
					commentsFlag = 2;
				} else if (commentsFlag == 1) {
					num2 += 1;
					num1 -= 1;
					downNum = String.valueOf(num2);
					upNum = String.valueOf(num1);
					commentsFlag = 2;
				}
			}
			info.setQlike(upNum);
			info.setQunlike(downNum);
			Detail_Up_text.setText(upNum);
			// A dislike count is shown with a minus sign unless its text ends in "0", so "3" shows
			// as "-3" and "0" shows as "0".
			if (!downNum.endsWith("0"))
				Detail_Down_text.setText("-" + downNum);
			else {
				Detail_Down_text.setText(downNum);
			}
		}
	}

	private void initView() {
		MyOnClickListner myOnclick = new MyOnClickListner();
		layout=(LinearLayout) findViewById(R.id.layout);
		// The same v6 check as in onCreate pushes the layout down with a 33-pixel top margin.
		if(MIUIUtils.getMIUIvname().toLowerCase().equals("v6")){
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			param.setMargins(0, 33, 0, 0); //参数中的四个参数数值分别代表LinearLayout左上右下四个边的间距
			layout.setLayoutParams(param);
		}
		Detail_Back = (ImageView) findViewById(R.id.Detail_Back);
		Detail_SenComment = (ImageView) findViewById(R.id.Detail_SenComment);
		Detail_AshameID = (TextView) findViewById(R.id.Detail_AshameID);
		Detail_UserHead = (CircleImageView) findViewById(R.id.Detail_UserHead);
		Detail_UserName = (TextView) findViewById(R.id.Detail_UserName);
		Detail_MainText = (TextView) findViewById(R.id.Detail_MainText);
		Detail_Title = (TextView) findViewById(R.id.Item_Title);
		Detail_MainImg = (ImageView) findViewById(R.id.Detail_MainImg);

		Detail_List = (MyDetailsListView) findViewById(R.id.Detail_List);
		Detail__progressBar = (LinearLayout) findViewById(R.id.Detail__progressBar);
		Detail_CommentsNum = (TextView) findViewById(R.id.Detail_CommentsNum);

		Detail_Back.setOnClickListener(myOnclick);
		Detail_SenComment.setOnClickListener(myOnclick);
		Detail_UserHead.setOnClickListener(myOnclick);
		Detail_MainImg.setOnClickListener(myOnclick);
	}

	// 加载图像
	private void addImg() {
		// The text "null" marks a missing avatar or picture. Each branch builds its own
		// FinalBitmap with the placeholder image used both while loading and on failure.
		if (!info.getUhead().equals("null")) {
			FinalBitmap fbitmap = FinalBitmap.create(this, "", 8, 6)
					.configLoadfailImage(R.drawable.love192)
					.configLoadingImage(R.drawable.love192);
			fbitmap.display(Detail_UserHead, Model.USERHEADURL
					+ info.getUhead());
		} else {
			Detail_UserHead.setImageResource(R.drawable.love192);
		}
		if (!info.getQimg().equals("null")) {
			FinalBitmap fbitmap = FinalBitmap.create(this, "", 8, 6)
					.configLoadfailImage(R.drawable.dome)
					.configLoadingImage(R.drawable.dome);
			fbitmap.display(Detail_MainImg, Model.QIMGURL + info.getQimg());
		} else {
			// With no picture, the image is hidden, and with it the only way to open the video
			// menu.
			Detail_MainImg.setVisibility(View.GONE);
		}
	}

	// 将资料填充到控件
	private void addInformation() {
		Detail_AshameID.setText("ID" + info.getQid());
		Detail_UserName.setText(info.getUname());
		Detail_MainText.setText(info.getQvalue());
		Detail_Title.setText(info.getQshare());
		// On ACTION_DOWN, maps the touch point to a text line, then to a character, then grows
		// that character into the whole English word and looks it up.
		Detail_MainText.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent e) {
				// When the translate setting is "no", the event is consumed and nothing else
				// happens.
				if(userdata.getKey("translate").equals("no"))
					return true;
				switch (e.getAction()) {
				case MotionEvent.ACTION_DOWN: {
					// 获取相对TextView左上角的X坐标
					float x = e.getX();
					// 获取相对TextView左上角的Y坐标
					float y = e.getY();

					// 加上半个行间距,减去上边距,修正点击位置
					y = y + Detail_MainText.getLineSpacingExtra() / 2.0f
							- Detail_MainText.getPaddingTop();
					if (y < 0) {
						return false;
					}

					// 获取行高
					int singleLineHeight = Detail_MainText.getLineHeight();

					// 获取textView内容
					Layout layout = Detail_MainText.getLayout();

					// 计算点击位置为第几行
					int lineNumber = (int) Math.ceil(y / singleLineHeight);
					lineNumber = lineNumber - 1;
					if (lineNumber < 0) {
						lineNumber = 0;
					}
					if (lineNumber > Detail_MainText.getLineCount() - 1) {
						lineNumber = Detail_MainText.getLineCount() - 1;
					}

					// 拿到此行开始和结束的位置
					int start = layout.getLineStart(lineNumber);
					int end = layout.getLineEnd(lineNumber);

					// 拿到此行显示的文字
					String str = Detail_MainText.getText().toString()
							.substring(start, end);

					// 计算一个字节的宽度
					Paint paint = new Paint();
					paint.setTextSize(Detail_MainText.getTextSize());
					// The width of the digit "1" at the view's text size is the unit for both the
					// character estimate and the match tolerance.
					int sigleByteWidth = (int) paint.measureText("1", 0, 1);

					// 点击位置相对文字起点的横坐标
					float realX = x - Detail_MainText.getPaddingLeft();
					if (realX < 0) {
						return false;
					}

					// The scan starts from the end of the line and goes down to half the estimate (at least 1).
					// For example, with a digit width of 10 and realX of 95, maxLength is 9 and
					// miniLenth is 4.
					int maxLength = (int) Math.floor(realX / sigleByteWidth);
					int miniLenth = maxLength / 2;
					int strLength = str.length();
					// Tries prefixes of the line from longest to shortest; the first one whose
					// width is within two unit widths of realX marks character i-1 as the one
					// clicked. The i > 0 test keeps charAt from getting -1.
					for (int i = strLength; i >= miniLenth && i > 0; i--) {
						// 此行左边一部分字符串的宽度
						float displayWidth = paint.measureText(str, 0, i);
						// 判断当前阶段在最佳误判范围内,如果有误差范围内没找到,继续循环
						if (Math.abs(displayWidth - realX) < (sigleByteWidth * 2)) {
							// 为防止点到首尾两个英文字符的空格部分,在此取出这个字符看下是否为英文字符
							int clickChar = str.charAt(i - 1);
							// 若为英文字母,分别向左右查找相连的英文字母,拼出点击的单词
							if (clickChar >= 'A'
									&& !(clickChar > 'Z' && clickChar < 'a')
									&& clickChar <= 'z') {
								StringBuilder sb = new StringBuilder();
								sb.append(str.substring(i - 1, i));
								// The left part is reversed so that the same ^[a-zA-Z]+ pattern
								// finds the letters just left of the click; for "big cat" clicked
								// on 'a', the reversed left part "c gib" yields "c", and the right
								// part "t" completes "cat".
								String strBefore = str.substring(0, i - 1);
								String strAfter = str.substring(i,
										str.length());
								String strBeforeReverse = reverseStr(strBefore);
								// 查找前面的一部分
								Pattern p1 = Pattern
										.compile("(^[a-zA-Z]+)");
								Matcher m1 = p1.matcher(strBeforeReverse);
								if (m1.find()) {
									sb.insert(
											0,
											reverseStr(m1.group(1)));
								}
								m1 = p1.matcher(strAfter);
								if (m1.find()) {
									sb.append(m1.group(1));
								}
								Toast.makeText(PictureDetailActivity.this,
										sb.toString(), Toast.LENGTH_SHORT)
										.show();
								// Looked up in lower case; the dialog opens only when at least one
								// row comes back, with the cursor on its first row.
								cursor = dbsource.GetWordByTouch(sb.toString().toLowerCase());
								if (cursor != null && cursor.getCount() > 0) {
									cursor.moveToFirst();
									WrodDialog dialog = new WrodDialog(PictureDetailActivity.this, R.style.noBgFullScreen, cursor);
									dialog.show();
								}
								// Stops at the first prefix that matches; execution then leaves
								// the switch and returns false.
								break;
							} else {
								// A match that lands on a space or punctuation ends handling of
								// the touch.
								return false;
							}
						}
					}

					break;
				}
				}// switch
				// Returning false lets the TextView's own touch handling run as well.
				return false;
			}
		});
	}

	/**
	 * Builds a reversed copy one character at a time; an empty string gives an empty string.
	 */
	public String reverseStr(String s) {
		StringBuilder sb = new StringBuilder();
		for (int i = s.length() - 1; i >= 0; i--) {
			sb.append(s.charAt(i));
		}
		return sb.toString();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 2 from the comment screen (request 1) means a full refetch: the window is
		// reset, the list is emptied and the spinner is shown.
		if (requestCode == 1 && resultCode == 2) {
			Detail__progressBar.setVisibility(View.VISIBLE);
			mStart = 0;
			mEnd = 5;
			// 启动线程请求网络，解析数据
			list.clear();
			mAdapter.notifyDataSetChanged();
			Detail_CommentsNum.setVisibility(View.GONE);
			url = Model.COMMENTS + "qid=" + info.getQid() + "&start=0&end=5";
			ThreadPoolUtils.execute(new HttpGetThread(hand, url));
		}
	}

	// 加载网络数据
	@SuppressLint("HandlerLeak")
	Handler hand = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 404) {
				Toast.makeText(PictureDetailActivity.this, "Server is busy",
						Toast.LENGTH_LONG).show();
				listBottemFlag = true;
			} else if (msg.what == 100) {
				Toast.makeText(PictureDetailActivity.this, "Server is busy",
						Toast.LENGTH_LONG).show();
				listBottemFlag = true;
			} else if (msg.what == 200) {
				String result = (String) msg.obj;
				if (result != null) {
					List<CommentsInfo> newList = myJson
							.getAhamedCommentsList(result);
					if (newList != null) {
						// Pages hold five comments. Exactly 5 may mean more remain, so the footer
						// is shown and the window moves on. 0 shows the no-comments label only if
						// nothing is loaded yet. 1 to 4 is the last page. For example, 12 comments
						// arrive as 5, 5 and 2.
						if (newList.size() == 5) {
							Detail_List.setVisibility(View.VISIBLE);
							ListBottem.setVisibility(View.VISIBLE);
							mStart = mStart + 5;
							mEnd = mEnd + 5;
						} else if (newList.size() == 0) {
							if (list.size() == 0)
								Detail_CommentsNum.setVisibility(View.VISIBLE);
							ListBottem.setVisibility(View.GONE);
						} else {
							Detail_List.setVisibility(View.VISIBLE);
							ListBottem.setVisibility(View.GONE);
						}

						// Appended in arrival order to the list the adapter shares, and the
						// notifyDataSetChanged below redraws it.
						for (CommentsInfo info : newList) {
							list.add(info);
						}
						listBottemFlag = true;
					} else {
						Detail_CommentsNum.setVisibility(View.VISIBLE);
					}
				}
				Detail__progressBar.setVisibility(View.GONE);
				mAdapter.notifyDataSetChanged();
			}
		}
	};
	/**
	 * Runs on a plain Thread. For a link ending ".../id_abc.html" the id is "abc". A link missing
	 * either marker throws inside substring, which is caught and reported as code 4. An empty
	 * reply gives code 0.
	 */
	Runnable loadurl = new Runnable() {
		@Override
		public void run() {
			try {
				String id = tempath.substring(tempath.indexOf("id_") + 3,
						tempath.lastIndexOf(".html"));
				vidoeurl = HttpToolkit.getResult("http://203.0.113.10:8080/app/youku.jsp?id="
						+ id + "&hd=" + format);

				if (!TextUtils.isEmpty(vidoeurl)) {
					if(downloadFlag)
					mHandler.sendEmptyMessage(5); //下载
					else
						mHandler.sendEmptyMessage(3);  //播放
						
				} else{
					mHandler.sendEmptyMessage(0);  //失败
				}
			} catch (Exception e) {
				mHandler.sendEmptyMessage(4);
			}
		}
	};

	/**
	 * Overrides dispatchMessage and calls super first, then dismisses the loading dialog on every
	 * message. Codes 0 and 4 show "Server is busy", 3 opens the player with the resolved address
	 * and 5 starts the download.
	 */
	Handler mHandler = new Handler() {

		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
			 if(loadActivity.isShowing()) loadActivity.dismiss();
			if (msg.what == 0)
				Toast.makeText(PictureDetailActivity.this, "Server is busy", Toast.LENGTH_SHORT).show();
			if (msg.what == 1)
				Toast.makeText(PictureDetailActivity.this, "No more", Toast.LENGTH_SHORT).show();
			if (msg.what == 2)
				Toast.makeText(PictureDetailActivity.this, "Load success", Toast.LENGTH_SHORT).show();
			 if (msg.what == 3){
			Intent mIntent = new Intent(PictureDetailActivity.this,
					VideoPlayerActivity.class);
			mIntent.putExtra("path", vidoeurl);
			mIntent.putExtra("title", info.getQshare());
			startActivity(mIntent);
			 }
			 if (msg.what == 4)
				 Toast.makeText(PictureDetailActivity.this, "Server is busy", Toast.LENGTH_SHORT).show();
			 if (msg.what == 5) 
				 downVideo(title); 
			 

		}

	};

	/**
	 * The View parameter matches the signature required by layout onClick attributes. play leaves
	 * format as the last menu choice set it.
	 */
	public void play(View view) {
		downloadFlag = false;
		loadActivity.show();				
		new Thread(loadurl).start();
	}

	public void download(View view) {
		downloadFlag = true;
		loadActivity.show();	
		new Thread(loadurl).start();
	}

	/**
	 * The share text joins the post text with a fixed tag, and the link is the post's video page.
	 */
	public void share(View view) {
		ShareContent picContent = new ShareContent();
		picContent.setContent("Share " + content
				+ " from#我爱学英语#http://app.mi.com/detail/71133");
		picContent.setUrl(tempath);
		new Utils();
		Utils.shareMsg(this, picContent, mHandler);
	}

	/**
	 * Menu index 0 plays in normal quality, 1 sets format to "high" for HD, 2 shares, and indexes
	 * 3 and above are ignored.
	 */
	public void playVideo1() {
		String[] items = { "Play", "PlayHD", "Share" };
		MMAlert.showAlert(this, "Play", items, null, new MMAlert.OnAlertSelectId() {
			@Override
			public void onClick(int whichButton) {
				if (whichButton >= 3)
					return;
				if (whichButton == 0) {
					downloadFlag = false;
					loadActivity.show();
					format = "";
					new Thread(loadurl).start();
				} else if (whichButton == 2) {
					ShareContent picContent = new ShareContent();
					picContent.setContent("Share " + content
							+ " from#我爱学英语#http://app.mi.com/detail/71133");
					picContent.setUrl(tempath);
					new Utils();
					Utils.shareMsg(PictureDetailActivity.this, picContent,
							mHandler);
				} else if (whichButton == 1) {
					downloadFlag = false;
					format = "high";
					loadActivity.show();
					new Thread(loadurl).start();
				}
			}
		});
	}
	
	/**
	 * Hands a POMedia to DownLoadService. The file name is only the last path segment of the
	 * title, so "a/b" is saved as b.mp4 under UserData.VIDEO_PATH.
	 */
	public void downVideo(String title) {
		Toast.makeText(this, "Downloading.." + title + " don't shut down",
				Toast.LENGTH_LONG).show();
		POMedia poMedia = new POMedia();
		poMedia.title = title + ".mp4";
		poMedia.url = vidoeurl;
		poMedia.videoid = "";
		String fileName = new File(title).getName();
		poMedia.path = UserData.VIDEO_PATH + fileName + ".mp4";
		Intent mIntent = new Intent(this, DownLoadService.class);
		mIntent.putExtra("POMedia", poMedia);
		startService(mIntent);
	}

}
