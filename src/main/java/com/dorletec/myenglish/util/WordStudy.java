/*
 * Runs a word-guessing game. It picks five random dictionary entries, shows the meaning (or the
 * word) of one of them, and floats all five as candidates in a KeywordsView; tapping a candidate
 * scores a correct or wrong guess. The constructor opens the dictionary source, inflates the
 * layout, loads the first round and posts message 1 to handler; later rounds, after a correct
 * guess or a swipe, go through getRandomArray and handler again. mWordModelList,
 * totalKeys/key_words and currentIndex are shared state: the entry at currentIndex is the answer,
 * and every button acts on it. Pronunciation goes from loadPron on a worker thread to mHandler,
 * which sets the source and runs prepare on another thread, then starts playback once the player
 * reports prepared.
 */
package com.dorletec.myenglish.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorletec.myenglish.LoadingActivity;
import com.dorletec.myenglish.LoginActivity;
import com.dorletec.myenglish.R;
import com.dorletec.myenglish.SubmitDialog;
import com.dorletec.myenglish.WrodDialog;
import com.dorletec.myenglish.adapter.MainGridAdapter;
import com.dorletec.myenglish.data.DatabaseOper;
import com.dorletec.myenglish.lib.KeywordsView;
import com.dorletec.myenglish.model.MyWord;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

/**
 * Also acts as the click listener for the candidate words in showKeywords; callers place the
 * result of getView in their own layout.
 */
public class WordStudy implements View.OnClickListener {
	private Context mContext;
	private Activity mActivity;
	private LinearLayout searchLayout = null;
	KeywordsView showKeywords = null;
	/**
	 * Holds the five candidate strings of the current round; key_words is pointed at this same
	 * array after each load, so handler always feeds the latest candidates.
	 */
	private String totalKeys[] = new String[5];
	private String[] key_words = new String[5];
	private GestureDetector mggd;
	private UserData userdata;
	View mView;
	DBSource dbsource;
	Cursor cursor;
	String desc;
	TextView mean;
	TextView count;
	TextView maxcount;
	TextView tips;
	TextView correctword;
	/**
	 * Best combo so far, read from UserData "totalcount" and written back whenever combocount
	 * passes it.
	 */
	int totalcount;
	ListView mListView;
	Intent mIntent;
	MediaPlayer mPlayer;
	LoadingActivity loadActivity;
	/**
	 * Count of consecutive correct taps; a wrong tap resets it to 0.
	 */
	int combocount = 0;
	ImageView search;
	ImageView plus;
	ImageView speak;
	/**
	 * Set after a wrong tap so the next search click restarts the per-game lookup count; a correct
	 * tap clears it.
	 */
	Boolean isNewGame = false;
	int searchcount = 0;
	/**
	 * True means the current answer's pronunciation still has to be fetched; mHandler sets it
	 * false once a source is set, so later speak taps replay mPlayer until a new round sets it
	 * true again.
	 */
	Boolean changeflag = true;
	MainGridAdapter mianadapter;
	String example;
	String sound;
	int wordid = 0;
	/**
	 * Audio URL from the last successful lookup; the speak button replays only when it is
	 * non-empty.
	 */
	String pronpath = "";

	public WordStudy(Context context, Activity activity, String tag) {
		mContext = context;
		if (mContext != null) {

			mActivity = activity;

			userdata = new UserData(mContext);
			dbsource = new DBSource(context, R.raw.english);
			dbsource.open();

			totalcount = new UserData(context).getInt("totalcount");

			// Touches on the keyword view go through this detector, so swipes reach
			// MyGestureListener.onFling.
			mggd = new GestureDetector(new MyGestureListener());
			loadActivity = new LoadingActivity(mContext, R.style.MyDialogStyle);
			mView = LayoutInflater.from(mContext).inflate(
					R.layout.word_study_fragment, null);
			searchLayout = (LinearLayout) mView
					.findViewById(R.id.searchContent);
			showKeywords = (KeywordsView) mView.findViewById(R.id.wordview);
			showKeywords.setDuration(2000L);
			showKeywords.setOnClickListener(this);
			showKeywords.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return mggd.onTouchEvent(event);
				}
			});

			tips = (TextView) mView.findViewById(R.id.hint);
			correctword = (TextView) mView.findViewById(R.id.tips);
			search = (ImageView) mView.findViewById(R.id.search);
			plus = (ImageView) mView.findViewById(R.id.plus);
			speak = (ImageView) mView.findViewById(R.id.speak);
			mean = (TextView) mView.findViewById(R.id.mean);
			count = (TextView) mView.findViewById(R.id.combo);
			maxcount = (TextView) mView.findViewById(R.id.Maxcombo);
			// Shows the stored best combo before any play.
			maxcount.setText("|Max " + totalcount);

			setListener();

			// Load five random words from the dictionary as answer candidates
			random = new Random();
			// Each pass appends one entry through loadWord. When "ench" is 2 the candidate is the
			// description cut to its first 13 characters (a 20-character description keeps
			// characters 0 to 12); otherwise it is the word. Index i lines up with the list only
			// while each loadWord call adds exactly one entry.
			for (int i = 0; i < 5; i++) {
				wordIndex = random.nextInt(15324);
				loadWord(wordIndex);
				if (mWordModelList.size() > 0) {
					if (userdata.getInt("ench") == 2) {
						if (mWordModelList.get(i).getDesc().length() > 13) {
							totalKeys[i] = mWordModelList.get(i).getDesc()
									.substring(0, 13);
						} else {
							totalKeys[i] = mWordModelList.get(i).getDesc();
						}

					} else {
						totalKeys[i] = mWordModelList.get(i).getWord();
					}

				}

			}
			key_words = totalKeys;
			// Picks the answer among the five candidates, a value from 0 to 4.
			currentIndex = random.nextInt(5);
			// With "ench" at 2 the candidates are descriptions, so the prompt shows the word with
			// its sound as a tip; otherwise the prompt is the description and the candidates are
			// words.
			if (userdata.getInt("ench") == 2) {
				tips.setText("Tips:" + mWordModelList.get(currentIndex)
						.getSound());
				mean.setText(mWordModelList.get(currentIndex).getWord());
			} else {
				mean.setText(mWordModelList.get(currentIndex).getDesc());
			}

			// Message 1 draws the first round with animation 1.
			if (key_words.length > 0)
				handler.sendEmptyMessage(1);
		}
	}

	Random random;

	int wordIndex;

	public List<MyWord> mWordModelList = new ArrayList<MyWord>();

	/**
	 * Reads the row for id from dbsource and copies its columns both into the shared fields (which
	 * keep the last row loaded) and into a new MyWord appended to mWordModelList. The cursor is
	 * closed after reading; a null cursor adds nothing and only shows a toast.
	 */
	private void loadWord(int id) {
		MyWord model = new MyWord();
		cursor = dbsource.GetWord(id);

		if (cursor != null) {
			cursor.moveToFirst();

			wordid = cursor.getInt(cursor.getColumnIndex("_id"));
			word = cursor.getString(cursor.getColumnIndex("word"));
			sound = cursor.getString(cursor.getColumnIndex("sound"));
			desc = cursor.getString(cursor.getColumnIndex("desc"));
			example = cursor.getString(cursor.getColumnIndex("example"));
			cursor.close();

			model.setIndex(wordid);
			model.setWord(word);
			model.setSound(sound);
			model.setDesc(desc);
			model.setExample(example);
			mWordModelList.add(model);

		} else {
			Toast.makeText(mContext, "wrong", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Wires the speak, search and plus buttons; all three act on mWordModelList.get(currentIndex).
	 */
	private void setListener() {
		speak.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Pronunciation needs a network connection.
				if (!UserData.hasInternet((Activity) mContext)) {
					Toast.makeText(mContext, "NO WIFI", Toast.LENGTH_SHORT).show();
				} else {
					if (!TextUtils.isEmpty(word)) {
						// On the first tap of a round the old player is released to free its
						// resources, a new one is made, and the lookup runs off the main thread;
						// mHandler takes it from there.
						if (changeflag) {
							loadActivity.show();

							if (mPlayer != null) {
								mPlayer.release();
							}
							mPlayer = new MediaPlayer();
							mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
							loadActivity.show();
							new Thread(loadPron).start();
						} else {
							// Later taps in the same round replay the already prepared player.
							if (!TextUtils.isEmpty(pronpath)) {
								mPlayer.start();
							}
						}
					}
				}
			}
		});
		search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// searchcount starts over in a new game. Lookups are allowed while it stays below
				// 3, so the first two clicks of a game (counts 1 and 2) open a lookup and the
				// third (count 3) shows the limit toast.
				if (isNewGame == true) {
					searchcount = 0;
				}
				searchcount++;
				if (searchcount < 3) {
					// The word dialog opens only when the "haoping" key is "yes"; otherwise a
					// dialog offers to open the app's store listing.
					if (userdata.getKey("haoping").equals("yes")) {
						WrodDialog dialog = new WrodDialog(mContext,
								R.style.noBgFullScreen,
								mWordModelList.get(currentIndex));
						dialog.show();
					} else {
						new AlertDialog.Builder(mContext)
								.setTitle("Tips")
								.setMessage("亲,给个好评就可查看单词释义哟！")
								.setPositiveButton("去好评",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												// The key is saved before the store opens, so the
												// next search goes straight to the word dialog.
												userdata.saveKey("haoping",
														"yes");
												Uri uri = Uri
														.parse("market://details?id="
																+ mContext
																		.getPackageName());
												Intent intent = new Intent(
														Intent.ACTION_VIEW, uri);
												intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
												mContext.startActivity(intent);
											}
										})
								.setNegativeButton("取消",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												dialog.dismiss();
											}
										}).create().show();
					}
				} else {
					Toast.makeText(mContext, "本局猜单词可查询次数已满",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
		plus.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The current word is looked up by its index as a string; an existing entry gives
				// a toast, and an insert result above 0 counts as success.
				if (DatabaseOper.getInstance(mContext).isExistMyWord(
						mWordModelList.get(currentIndex).getIndex() + "")) {

					Toast.makeText(mContext, "Saved already", Toast.LENGTH_LONG).show();
				} else {

					if (DatabaseOper.getInstance(mContext).insertMyWord(
							mWordModelList.get(currentIndex)) > 0) {
						Toast.makeText(mContext, "Save Success", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(mContext, "Failure", Toast.LENGTH_SHORT).show();
					}
				}

			}
		});
	}

	public View getView() {
		return mView;
	}

	@Override
	public void onClick(View v) {
		// The tapped view is a TextView fed by feedKeywordsFlow; its text is compared with the
		// answer below.
		String kw = ((TextView) v).getText().toString();
		Log.i("wordstudy", "keywords = " + kw);
		kw.trim().equals("");
		String wordordesc;
		// Builds the answer exactly as the candidates were built, including the 13-character cut,
		// and trims both sides so the comparison matches.
		if (userdata.getInt("ench") == 2) {
			if (mWordModelList.get(currentIndex).getDesc().length() > 13) {
				wordordesc = mWordModelList.get(currentIndex).getDesc()
						.substring(0, 13).trim();
			} else {
				wordordesc = mWordModelList.get(currentIndex).getDesc().trim();
			}

		} else {
			wordordesc = mWordModelList.get(currentIndex).getWord().trim();
		}
		// A correct tap extends the combo, updates the best score and starts a new round with
		// animation 2.
		if (kw.trim().equals(wordordesc)) {
			Toast.makeText(mContext, "Correct!", Toast.LENGTH_SHORT).show();
			combocount++;
			isNewGame = false;
			count.setText("Combo " + combocount);
			if (!userdata.getKey("noise").equals("no")) {
				PlaySoundPool.play("shuffle", 0);
			}
			correctword.setText("");
			changeflag = true;
			// For example, with a stored best of 4, reaching combo 5 saves 5 as the new best.
			if (combocount > totalcount) {
				maxcount.setText("|Max " + combocount);
				userdata.saveInt("totalcount", combocount);
				totalcount = combocount;
			}

			getRandomArray();
			handler.sendEmptyMessage(2);
		} else {
			if (!userdata.getKey("noise").equals("no")) {
				PlaySoundPool.play("nomoney", 0);
			}

			// A wrong tap reveals the correct word and a hint about the language setting.
			tips.setText("Tips:可在设置里切换中英释义");

			correctword.setText(mWordModelList.get(currentIndex).getWord());
			// With network and a user ID other than "null", a SubmitDialog is offered when the
			// combo is above the stored best minus 2 (best 10 means a combo of 9 or more). Without
			// a login the user is sent to LoginActivity.
			if (UserData.hasInternet(mActivity)) {
				if (!userdata.getUserID().equals("null")) {
					if (combocount > userdata.getInt("totalcount") - 2) {
						System.out.println("combocount=" + combocount
								+ "totalcount" + userdata.getInt("totalcount"));
						SubmitDialog sd = new SubmitDialog(mContext,
								R.style.MyDialogStyle, combocount);
						sd.show();
					}
				} else {
					Toast.makeText(mContext, "登录后提交成绩!", Toast.LENGTH_LONG).show();
					mIntent = new Intent(mContext, LoginActivity.class);
					mContext.startActivity(mIntent);
				}
			}
			// The combo is reset only after the submission check, so SubmitDialog receives the
			// streak that just ended.
			combocount = 0;
			isNewGame = true;
			count.setText("Combo " + combocount);
		}

	}

	// A swipe in any direction loads a new set of words
	class MyGestureListener implements GestureDetector.OnGestureListener {

		/**
		 * Returning true here lets GestureDetector keep following the gesture, so it can later
		 * report onFling.
		 */
		@Override
		public boolean onDown(MotionEvent e) {
			return true;
		}

		@Override
		public void onShowPress(MotionEvent e) {

		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			return false;

		}

		@Override
		public void onLongPress(MotionEvent e) {

		}

		/**
		 * The horizontal distance is checked first: more than 100 px right gives animation 2 and
		 * more than 100 px left gives animation 1; then up gives 1 and down gives 2. For example,
		 * dx 150 and dy -300 counts as a right swipe. Moves under 100 px on both axes return false
		 * and change nothing.
		 */
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {

			boolean flag = true;
			if (e2.getX() - e1.getX() > 100) {
				getRandomArray();
				handler.sendEmptyMessage(2);

			} else if (e2.getX() - e1.getX() < -100) {

				getRandomArray();
				handler.sendEmptyMessage(1);
			} else if ((e2.getY()) - e1.getY() < -100) {

				getRandomArray();
				handler.sendEmptyMessage(1);

			} else if ((e2.getY()) - e1.getY() > 100) {
				getRandomArray();
				handler.sendEmptyMessage(2);
			} else {

				flag = false;
			}
			return flag;
		}

	}

	/**
	 * Both cases clear the view and refeed key_words; the message number only selects the
	 * animation passed to go2Shwo.
	 */
	private Handler handler = new Handler() {
	
		public void dispatchMessage(android.os.Message msg) {
			super.dispatchMessage(msg);
			switch (msg.what) {
			case 1:
				showKeywords.rubKeywords();
				feedKeywordsFlow(showKeywords, key_words);
				showKeywords.go2Shwo(1);
				break;

			case 2:
				showKeywords.rubKeywords();
				feedKeywordsFlow(showKeywords, key_words);
				showKeywords.go2Shwo(2);
				break;
			}
		}
	};

	private void feedKeywordsFlow(KeywordsView keywordsView, String[] arr) {
		System.out.println("keywordssize()=" + arr.length);
		// Feeds exactly five entries, so arr must hold at least five.
		for (int i = 0; i < 5; i++) {
			keywordsView.feedKeyword(arr[i]);
		}
	}

	String word;

	/**
	 * Repeats the constructor's loading, but first clears the list, sets changeflag and empties
	 * the revealed word, so the new answer's pronunciation is fetched again.
	 */
	private void getRandomArray() {
		changeflag = true;
		correctword.setText("");
		mWordModelList.clear();
		for (int i = 0; i < 5; i++) {
			wordIndex = random.nextInt(15324);
			loadWord(wordIndex);
			if (mWordModelList.size() > 0) {
				if (userdata.getInt("ench") == 2) {
					if (mWordModelList.get(i).getDesc().length() > 13) {
						totalKeys[i] = mWordModelList.get(i).getDesc()
								.substring(0, 13);
					} else {
						totalKeys[i] = mWordModelList.get(i).getDesc();
					}

				} else {
					totalKeys[i] = mWordModelList.get(i).getWord();
				}

			}

		}
	
		currentIndex = random.nextInt(5);
		if (userdata.getInt("ench") == 2) {
			tips.setText("Tips:" + mWordModelList.get(currentIndex).getSound());
			mean.setText(mWordModelList.get(currentIndex).getWord());
		} else {
			mean.setText(mWordModelList.get(currentIndex).getDesc());
		}

		key_words = totalKeys;

	}

	int currentIndex = 0;

	// Fetches the pronunciation audio URL for the current word
	Runnable loadPron = new Runnable() {

		@Override
		public void run() {

			// Queries a dictionary web service for the current answer's word and reads its "pron"
			// elements. When the "pron" setting is 3 the first element is used, otherwise the
			// second. Any exception, such as a network failure or a missing element, sends message
			// 0; success sends 1.
			String url = "http://dict-co.iciba.com/api/dictionary.php?w="
					+ mWordModelList.get(currentIndex).getWord()
					+ "&key=YOUR_ICIBA_API_KEY";
			Document doc;
			try {
				doc = Jsoup.connect(url).get();
				Elements pron = doc.getElementsByTag("pron");
				System.out.println(pron.size());
				System.out.println(pron.get(0).text());
				if (userdata.getInt("pron") == 3) {
					pronpath = pron.get(0).text();
				} else {
					pronpath = pron.get(1).text();
				}
				mHandler.sendEmptyMessage(1);
			} catch (Exception e) {
				mHandler.sendEmptyMessage(0);
			}

		}
	};

	/**
	 * MediaPlayer.prepare blocks, so it runs on its own thread; onPrepared posts message 2 to
	 * start playback, and failures post 0.
	 */
	Runnable prepare = new Runnable() {

		@Override
		public void run() {
			mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

				@Override
				public void onPrepared(MediaPlayer mp) {
					mHandler.sendEmptyMessage(2);
				}
			});
			try {
				mPlayer.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
				mHandler.sendEmptyMessage(0);
			} catch (IOException e) {
				e.printStackTrace();
				mHandler.sendEmptyMessage(0);
			}

		}
	};

	/**
	 * Every message first dismisses the loading dialog. Message 0 reports failure. Message 1 sets
	 * pronpath as the data source, clears changeflag and shows the dialog again while prepare
	 * runs. Message 2 starts playback.
	 */
	Handler mHandler = new Handler() {

		public void dispatchMessage(android.os.Message msg) {
			if (loadActivity.isShowing()) {
				loadActivity.dismiss();
			}
			switch (msg.what) {
			case 0:
				Toast.makeText(mContext, "Server is busy", Toast.LENGTH_LONG).show();
				break;
			case 1:
				if (!TextUtils.isEmpty(pronpath)) {
					changeflag = false;
					try {
						mPlayer.setDataSource(pronpath);
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (SecurityException e) {
						e.printStackTrace();
					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					loadActivity.show();
					new Thread(prepare).start();
				}
				break;
			case 2:
				mPlayer.start();
			}
			super.dispatchMessage(msg);
		}
	};
}
