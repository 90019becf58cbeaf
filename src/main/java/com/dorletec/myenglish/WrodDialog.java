/*
 * Shows one word's spelling, pronunciation, meaning and example in a dialog, and fetches and plays
 * its spoken pronunciation when the word is tapped. A tap starts loadPron on a worker thread,
 * which queries a dictionary web service and reports to mHandler. Message 1 sets the audio source
 * and starts prepare on another thread, and its prepared callback sends message 2 to start
 * playback. The fields changeflag, pronpath and mPlayer are shared across these threads and
 * callbacks. The loading dialog is shown before each background step and dismissed on every
 * handler message.
 */
package com.dorletec.myenglish;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dorletec.myenglish.model.MyWord;
import com.dorletec.myenglish.util.UserData;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class WrodDialog extends Dialog {

	Cursor cursor = null;
	MyWord mWordmodel = null;
	Context context;
	TextView word;
	TextView sound, mean, sentence;
	Button ok;
	private UserData userdata;
	/**
	 * Stays true until a pronunciation source has been found; while true a tap fetches again, and
	 * after that a tap replays the prepared player.
	 */
	private Boolean changeflag = true;
	/**
	 * Audio location taken from the dictionary response; it stays empty until one is found.
	 */
	String pronpath = "";
	MediaPlayer mPlayer;
	LoadingActivity loadActivity;

	public WrodDialog(Context context) {
		super(context);
	}

	/**
	 * The cursor must already be positioned on a row, because onCreate reads the word, sound, desc
	 * and example columns from its current row.
	 */
	public WrodDialog(Context context, int theme, Cursor model) {
		super(context, theme);

		this.context = context;
		this.cursor = model;
		userdata = new UserData(context);

		loadActivity = new LoadingActivity(context,R.style.MyDialogStyle);
	}

	public WrodDialog(Context context, int theme, MyWord model) {
		super(context, theme);
		this.context = context;
		this.mWordmodel = model;
		userdata = new UserData(context);

		loadActivity = new LoadingActivity(context,R.style.MyDialogStyle);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.englishword_detail);

		word = (TextView) findViewById(R.id.idiom);
		sound = (TextView) findViewById(R.id.sound);
		mean = (TextView) findViewById(R.id.interpretation);
		sentence = (TextView) findViewById(R.id.example);

		ok = (Button) findViewById(R.id.ok);

		// The constructors set only one of cursor and mWordmodel, so one block fills the views;
		// the one-argument constructor sets neither and leaves the layout's own text.
		if (cursor != null) {
			word.setText(cursor.getString(cursor.getColumnIndex("word")));
			sound.setText(cursor.getString(cursor.getColumnIndex("sound")));
			mean.setText(cursor.getString(cursor.getColumnIndex("desc")));
			sentence.setText(cursor.getString(cursor.getColumnIndex("example")));
		}

		if (mWordmodel != null) {
			word.setText(mWordmodel.getWord());
			sound.setText(mWordmodel.getSound());
			mean.setText(mWordmodel.getDesc());
			sentence.setText(mWordmodel.getExample());
		}

		word.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!UserData.hasInternet((Activity) context)) {
					Toast.makeText(context, "Check wifi!", Toast.LENGTH_SHORT)
							.show();
				} else {
					if (!TextUtils.isEmpty(word.getText())) {
						// On the first tap any earlier player is released and a fresh one is
						// built, because a MediaPlayer takes a data source only in its idle state.
						if (changeflag) {
							loadActivity.show();
							if (mPlayer != null) {
								mPlayer.release();
							}
							mPlayer = new MediaPlayer();
							mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

							loadActivity.show();
							new Thread(loadPron).start();
						} else if (!TextUtils.isEmpty(pronpath)) {
							mPlayer.start();
						}
					}
				}
			}
		});
		ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

	}

	Runnable loadPron = new Runnable() {

		@Override
		public void run() {
			// The word text is appended to the query exactly as shown in the view.
			String url = "http://dict-co.iciba.com/api/dictionary.php?w="
					+ word.getText() + "&key=YOUR_ICIBA_API_KEY";
			try {
				Document doc = Jsoup.connect(url).get();
				Elements title = doc.getElementsByTag("pron");
				System.out.println(title.size());
				System.out.println(title.get(0).text());
				// A pron setting of 3 picks the first pron element and any other value picks the
				// second; a response with too few elements throws, so the catch sends message 0
				// and the user sees Server is busy.
				if (userdata.getInt("pron") == 3) {
					pronpath = title.get(0).text();
				} else {
					pronpath = title.get(1).text();
				}
				mHandler.sendEmptyMessage(1);
			} catch (Exception e) {
				mHandler.sendEmptyMessage(0);
			}
		}
	};

	/**
	 * Created while the dialog is constructed, so the no-argument Handler delivers on that
	 * thread's looper; because dispatchMessage is overridden, these cases run for every message
	 * before the default dispatch.
	 */
	Handler mHandler = new Handler() {

		@Override
		public void dispatchMessage(Message msg) {
			if (loadActivity.isShowing()) {
				loadActivity.dismiss();
			}
			switch (msg.what) {

			case 0:
				Toast.makeText(context, "Server is busy", Toast.LENGTH_LONG)
						.show();
				break;
			case 1:
				if (TextUtils.isEmpty(pronpath)) {
					Toast.makeText(context, "No sound find", Toast.LENGTH_LONG).show();
				} else {
					// Set before preparing, so later taps replay the player instead of fetching
					// again.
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
					// prepare() blocks until the source is ready, so it runs on a worker thread
					// behind the loading dialog.
					new Thread(prepare).start();
				}
				break;
			case 2:
				mPlayer.start();
				break;

			default:
				break;
			}
			super.dispatchMessage(msg);
		}

	};
	Runnable prepare = new Runnable() {

		@Override
		public void run() {
			// The listener is registered before prepare so that the ready signal is not missed,
			// and it hands the start of playback back to mHandler as message 2.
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
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	};

}
