/*
 * Shows a pull-to-refresh list of articles for the tag given at construction, loaded page by page
 * in the background; tapping a row opens it in ZiXunActivity. init clears the list when page is 1,
 * shows the loading dialog and runs GetZiXunList. That task's doInBackground fills a fresh list
 * through ZiXunList.getZiXunList, and its onPostExecute appends the rows to mZiXunList, notifies
 * the adapter and ends the refresh. page is shared state: refresh and a pull from the top reset it
 * to 1, a pull from the bottom raises it up to 5, and the task reads it when it runs. mHandler
 * reports a missing network or an empty result.
 */
package com.dorletec.myenglish.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.dorletec.myenglish.LoadingActivity;
import com.dorletec.myenglish.R;
import com.dorletec.myenglish.ZiXunActivity;
import com.dorletec.myenglish.adapter.ZiXunAdapter;
import com.dorletec.myenglish.lib.PullToRefreshBase;
import com.dorletec.myenglish.lib.PullToRefreshListView;
import com.dorletec.myenglish.model.ZiXunList;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.ArrayList;

public class ZiXunListView {

	AsyncHttpClient mClient;
	private Context mContext;
	private Activity mActivity;
	View mDiscuzThreadListView;
	private PullToRefreshListView mThreadListView;
	ListView mListView;
	private ZiXunAdapter mAdapter;
	private ArrayList<ZiXunList> mZiXunList = new ArrayList<ZiXunList>();
	/**
	 * Page to fetch next, kept between 1 and 5 by the refresh listener.
	 */
	private int page = 1;
	private TextView text_tip;
	private String fid = "";
	private int tpp = 20;
	private String mCurentUrl;
	private UserData userdata;
	private String tag;
	final int Thread = 0;
	final int MyThread = 1;
	final int MyFavThread = 2;
	private int Theme = 3;
	private int totalPage = 1;
	LinearLayout layout;
	LoadingActivity loadActivity;
	Intent mIntent;

	/**
	 * Only builds the views and listeners; nothing loads until init, refresh or isInit is called.
	 */
	public ZiXunListView(Context context, Activity activity, String tag) {

		this.mContext = context;
		this.mActivity = activity;
		mDiscuzThreadListView = LayoutInflater.from(mContext).inflate(
				R.layout.activity_dz_threadlist, null);
		this.tag = tag;
		findViewById();
		setListener();
	}

	private void findViewById() {

		mThreadListView = (PullToRefreshListView) mDiscuzThreadListView
				.findViewById(R.id.pullToRefreshListView1);
		mListView = mThreadListView.getRefreshableView();

		text_tip = (TextView) mDiscuzThreadListView.findViewById(R.id.text_tip);
	}

	private void setListener() {

		// The adapter wraps mZiXunList itself, so rows appear when a loaded page is added to it
		// and notifyDataSetChanged runs.
		mAdapter = new ZiXunAdapter(mContext, mZiXunList);
		mListView.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();
		loadActivity = new LoadingActivity(mContext, R.style.MyDialogStyle);
		mThreadListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

			@Override
			public void onRefresh() {

				// Pull from top reloads the first page, pull from bottom loads the next one (up to page 5)
				if (mThreadListView.hasPullFromTop()) {
					page = 1;
				} else {

					// onRefreshComplete must still run at the limit, or the pull indicator would
					// stay in its refreshing state.
					if (page >= 5) {
						Crouton.showText(mActivity, "No more..", Style.INFO);
						mThreadListView.onRefreshComplete();
						return;
					} else {
						page++;
					}

				}
				init();
			}
		});

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				// Passes the row's title, url and time, plus the tag "ZiXun", to ZiXunActivity;
				// position indexes mZiXunList directly.
				mIntent = new Intent(mContext, ZiXunActivity.class);
				mIntent.putExtra("title", mZiXunList.get(position).getTitle());
				mIntent.putExtra("url", mZiXunList.get(position).getUrl());
				mIntent.putExtra("time", mZiXunList.get(position).getTime());
				mIntent.putExtra("tag", "ZiXun");
				mContext.startActivity(mIntent);
			}
		});
	}

	public void init() {
		if (page == 1) {
			// 重新加载第一页时先清掉旧的条目,免得重复
			mZiXunList.clear();
			mAdapter.notifyDataSetChanged();
		}
		loadActivity.show();
		new GetZiXunList().execute(tag);
	}

	public View getView() {
		return mDiscuzThreadListView;
	}

	/**
	 * Created when this object is constructed, so messages sent from doInBackground show their
	 * toasts there. Message 1 also dismisses the loading dialog.
	 */
	Handler mHandler = new Handler() {

		public void dispatchMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				Toast.makeText(mContext, "Server is busy", Toast.LENGTH_LONG).show();
				break;
			case 1:
				Toast.makeText(mContext, "No wifi!", Toast.LENGTH_LONG).show();
				loadActivity.dismiss();
				break;
			}
			super.dispatchMessage(msg);
		}
	};

	public void refresh() {
		page = 1;
		init();
	}

	public String getFid() {

		return fid;
	}

	/**
	 * Loads only while the list is empty, so repeated calls after the first load do not fetch
	 * again.
	 */
	public void isInit() {
		System.out.println("befori init----");
		if (mZiXunList.size() == 0) {
			System.out.println("if size==0 befori init----");
			init();
		}

	}

	private class GetZiXunList extends
			AsyncTask<String, Void, ArrayList<ZiXunList>> {

		@Override
		protected void onPostExecute(ArrayList<ZiXunList> result) {

			// Appending keeps earlier pages; for page 1, init has already cleared the list.
			mZiXunList.addAll(result);
			mAdapter.notifyDataSetChanged();
			loadActivity.dismiss();
			super.onPostExecute(result);
			mThreadListView.onRefreshComplete();
		}

		@Override
		protected ArrayList<ZiXunList> doInBackground(String... params) {

			// The page's rows are collected here and added to the adapter's list in onPostExecute,
			// on the main thread. If the fetch adds nothing, message 0 reports a busy server.
			ArrayList<ZiXunList> rows = new ArrayList<ZiXunList>();
			// Without network an empty list is returned, so onPostExecute still dismisses the
			// dialog and ends the refresh.
			if (!UserData.hasInternet(mActivity)) {
				mHandler.sendEmptyMessage(1);

			} else {
				ZiXunList.getZiXunList(rows, params[0], page);
				if (rows.size() == 0) {
					mHandler.sendEmptyMessage(0);
				}
			}
			return rows;
		}
	}
}
