/*
 * Shows the user's saved words in a pull-to-refresh list. Tapping a row opens a word detail
 * dialog, and a long press offers deletion. The constructor inflates the layout and opens a
 * DBSource over the raw english resource. It then calls findViewById before setListener, because
 * setListener needs mListView. Detail lookups go through dbsource using each MyWord's index, while
 * the saved list and deletes go through DatabaseOper. mMyWordList is shared by the adapter and
 * both listeners, so a row position indexes straight into it. Callers embed the view returned by
 * getView.
 */
package com.dorletec.myenglish.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.dorletec.myenglish.LoadingActivity;
import com.dorletec.myenglish.R;
import com.dorletec.myenglish.WrodDialog;
import com.dorletec.myenglish.adapter.MyWordAdapter;
import com.dorletec.myenglish.data.DatabaseOper;
import com.dorletec.myenglish.lib.PullToRefreshListView;
import com.dorletec.myenglish.model.MyWord;

import java.util.ArrayList;

public class MyWordView {
	LoadingActivity loadActivity;
	Intent mIntent;
	private Context mContext;
	private Activity mActivity;
	private MyWordAdapter mAdapter;
	private String mCurentUrl;
	private ArrayList<MyWord> mMyWordList = new ArrayList<MyWord>();

	AsyncHttpClient mClient;
	DBSource dbsource;
	private TextView text_tip;
	private PullToRefreshListView mThreadListView;
	ListView mListView;
	View mDiscuzThreadListView;
	private int page = 1;
	private String fid = "";
	private int tpp = 20, totalPage = 1;
	final int Thread = 0;
	final int MyThread = 1;
	final int MyFavThread = 2;
	Cursor cursor;
	private String tag;
	/**
	 * With a null context the constructor returns before inflating anything, so getView then
	 * returns null and no listeners are attached.
	 */
	public MyWordView(Context context, Activity activity, String tag) {
		mContext = context;
		if (mContext == null)
			return;
		mActivity = activity;
		mDiscuzThreadListView = LayoutInflater.from(mContext).inflate(
				R.layout.activity_dz_threadlist, null);
		this.tag=tag;
		dbsource = new DBSource(context, R.raw.english);
		dbsource.open();
		findViewById();
		setListener();
	}

	private void findViewById() {
		mThreadListView = (PullToRefreshListView) mDiscuzThreadListView
				.findViewById(R.id.pullToRefreshListView1);
		mListView = mThreadListView.getRefreshableView();
		
	}

	/**
	 * Loads mMyWordList from DatabaseOper and binds a new adapter to it. Both item listeners read
	 * rows from this same list, so it must stay in step with what the adapter shows.
	 */
	public void setListener() {
		mMyWordList = DatabaseOper.getInstance(mContext).getMyWordList();
		mAdapter = new MyWordAdapter(mContext, mMyWordList);
		mListView.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The tapped row's index selects the dictionary record. The cursor is kept in the
				// cursor field and moved to its first row before WrodDialog reads it.
				cursor = dbsource.GetWord(mMyWordList.get(position).getIndex());
				if (cursor != null) {
					cursor.moveToFirst();
					WrodDialog dialog = new WrodDialog(
							mContext,
							R.style.noBgFullScreen, cursor);
					dialog.show();
				}
			}
		});
		mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					final int position, long id) {
				new AlertDialog.Builder(mContext)
						.setTitle("Tips")
						.setMessage("Delete this?")
						.setPositiveButton("Yes",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										// deleteMyWord takes the index as a string. A result above
										// zero counts as success: 1 removes the row, while 0 keeps
										// it and shows Failure.
										Integer index = DatabaseOper
												.getInstance(mContext)
												.deleteMyWord(
														mMyWordList
																.get(position)
																.getIndex() + "");
										if (index > 0) {
											Toast.makeText(mContext,
													"Delete success", Toast.LENGTH_LONG).show();
											// Removing the entry from mMyWordList before building
											// the new adapter keeps positions aligned with the
											// rows. After deleting row 0, a tap at position 0 maps
											// to the word that was second.
											mMyWordList.remove(position);
											mAdapter = new MyWordAdapter(
													mContext, mMyWordList);
											mListView.setAdapter(mAdapter);
										} else {
											Toast.makeText(mContext, "Failure",
													Toast.LENGTH_LONG).show();
										}
									}
								})
						.setNegativeButton("No",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.cancel();
									}
								}).create().show();

				// Returning true consumes the long press, so the plain item click does not fire as
				// well.
				return true;
			}
		});
	}

	public View getView() {
		return mDiscuzThreadListView;

	}

}
