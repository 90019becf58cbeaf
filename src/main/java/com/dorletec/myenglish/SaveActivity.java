/*
 * Lists the articles saved in the local database. onCreate applies the stored theme, adjusts the
 * layout on MIUI v6, turns off pull-to-refresh and calls initMainGrid. initMainGrid loads the
 * saved list, binds it and wires the listeners. A tap opens the article in ZiXunActivity. A long
 * press asks for confirmation, then deletes the article by its title and removes the row only if
 * the database reports rows deleted. The menu button closes the screen.
 */
package com.dorletec.myenglish;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dorletec.myenglish.adapter.ZiXunAdapter;
import com.dorletec.myenglish.data.DatabaseOper;
import com.dorletec.myenglish.lib.PullToRefreshListView;
import com.dorletec.myenglish.listener.OnOpenListener;
import com.dorletec.myenglish.model.ZiXunList;
import com.dorletec.myenglish.util.MIUIUtils;
import com.dorletec.myenglish.util.UserData;

import java.util.ArrayList;

public class SaveActivity extends BaseActivity {
	private LinearLayout layout;
	private TextView title;
	private BaseActivity mActivity;
	private Dialog mProgressDialog;
	private OnOpenListener mOnOpenListener;
	private PullToRefreshListView mGridMain;
	private ZiXunAdapter mAdapter;
	private ArrayList<ZiXunList> mZiXunList = new ArrayList<ZiXunList>();

	private View mZhiBoActivity;
	private ImageView mMenuButton;
	ListView mListView;
	private String AK = "YOUR_API_KEY";
	private String SK = "YOUR_SECRET_KEY";
	private Context mContext;
	private ProgressBar mProgressBar;
	Intent mIntent;
	private UserData userdata;
	private int Theme = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The stored "theme" value is read and applied before super.onCreate and setContentView,
		// so it is in place before the layout is inflated.
		userdata = new UserData(this);
		Theme = userdata.getInt("theme");
		userdata.toggleTheme(Theme);
		super.onCreate(savedInstanceState);

		// The name is lowercased before comparing, so "V6" and "v6" both match; setTran is then
		// called on a fresh UserData.
		if (MIUIUtils.getMIUIvname().toLowerCase().equals("v6")) {
			UserData data = new UserData(SaveActivity.this);
			data.setTran();
		}
		setContentView(R.layout.activity_save);
		layout = (LinearLayout) findViewById(R.id.linearLayout1);
		if (MIUIUtils.getMIUIvname().toLowerCase().equals("v6")) {
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// Under the same v6 check, linearLayout1 gets new params: full width, wrap-content
			// height and a 35-pixel top margin, since setMargins takes pixels.
			param.setMargins(0, 35, 0, 0);
			layout.setLayoutParams(param);
		}
		mGridMain = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView1);
		// Refresh is off because the list is loaded only once, from the database; the inner
		// ListView is then used directly.
		mGridMain.setPullToRefreshEnabled(false);
		mListView = mGridMain.getRefreshableView();
		mMenuButton = (ImageView) findViewById(R.id.menuButton);
		title = (TextView) findViewById(R.id.text_title);
		title.setText("My Collection");
		initMainGrid();
	}

	public void initMainGrid() {
		// The click and long-click handlers index into this same list, so it must stay the list
		// the adapter shows.
		mZiXunList = DatabaseOper.getInstance(SaveActivity.this)
				.getZiXunList();
		mAdapter = new ZiXunAdapter(this, mZiXunList);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Bundle b = new Bundle();
				// Sends the title, and the value of getContext under "content", as extras.
				b.putString("title", mZiXunList.get(position).getTitle());
				b.putString("content", mZiXunList.get(position).getContext());
				Intent in = new Intent(SaveActivity.this, ZiXunActivity.class);
				in.putExtras(b);
				startActivity(in);

			}

		});
		mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					final int position, long id) {
				new AlertDialog.Builder(SaveActivity.this)
						.setTitle("Tips")
						.setMessage("Delete this?")
						.setPositiveButton("Yes",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										// Deletion is keyed by the row's title; a count above zero
										// is treated as success.
										Integer count = DatabaseOper
												.getInstance(SaveActivity.this)
												.deleteArticle(
														mZiXunList.get(position)
																.getTitle());
										if (count > 0) {
											Toast.makeText(SaveActivity.this,
													"Delete Success",
													Toast.LENGTH_SHORT).show();
											// Drops the row from the in-memory list and sets a
											// fresh adapter. This keeps list positions in step
											// with the rows shown, so later taps and deletes hit
											// the right item.
											mZiXunList.remove(position);
											mAdapter = new ZiXunAdapter(
													SaveActivity.this,
													mZiXunList);
											mListView.setAdapter(mAdapter);
										} else {
											Toast.makeText(SaveActivity.this,
													"Failure",
													Toast.LENGTH_LONG).show();
										}

									}
								})
						.setNegativeButton("否",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										// Cancelling only closes the dialog; nothing is deleted.
										dialog.cancel();

									}
								}).create().show();
				// Returning true consumes the long press, so the item click listener does not also
				// fire.
				return true;
			}

		});

		mMenuButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Ends this activity, returning to the previous screen.
				finish();

			}
		});
	}

	public View getView() {
		return mZhiBoActivity;
	}

	public void setOnOpenListener(OnOpenListener onOpenListener) {
		mOnOpenListener = onOpenListener;
	}

}
