/*
 * Loads the video list for the id in extra "name" on an AsyncTask while a loading dialog shows,
 * then appends it to mVideoList and refreshes the adapter. Subclasses change only createAdapter,
 * so all three list screens share this loading and click handling. A click opens
 * PictureDetailActivity with the clicked item's info.
 */
package com.dorletec.myenglish;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorletec.myenglish.adapter.VideoListAdapter;
import com.dorletec.myenglish.lib.PullToRefreshListView;
import com.dorletec.myenglish.model.VideoModel;
import com.dorletec.myenglish.util.UserData;
import com.dorletec.myenglish.util.VideoListUtil;

import java.util.ArrayList;

/**
 * 视频专辑:extra "name" 是专辑编号,"title" 是标题;点一个视频打开它的帖子
 */
public class VideoListActivitySingle extends BaseActivity {

	/**
	 * Protected so that subclass adapters can be built on the same list that loading fills.
	 */
	protected ArrayList<VideoModel> mVideoList = new ArrayList<VideoModel>();
	private BaseAdapter mAdapter;
	private LoadingActivity mLoad;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		UserData userdata = new UserData(this);
		userdata.toggleTheme(userdata.getInt("theme"));
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_save);
		String name = getIntent().getStringExtra("name");
		// Without a "title" extra, the name value is shown as the title.
		String title = getIntent().getStringExtra("title");
		((TextView) findViewById(R.id.text_title)).setText(title == null ? name : title);
		findViewById(R.id.menuButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back(v);
			}
		});
		PullToRefreshListView list = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView1);
		// Refresh is turned off, so the list is loaded only once, in onCreate.
		list.setPullToRefreshEnabled(false);
		ListView listView = list.getRefreshableView();
		// createAdapter runs after the layout exists, so overrides may use the activity as their
		// context.
		mAdapter = createAdapter();
		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle b = new Bundle();
				b.putSerializable("AshamedInfo", mVideoList.get(position).info);
				Intent in = new Intent(VideoListActivitySingle.this, PictureDetailActivity.class);
				in.putExtra("value", b);
				startActivity(in);
			}
		});
		mLoad = new LoadingActivity(this, R.style.MyDialogStyle);
		mLoad.show();
		new GetDataTask().execute(name);
	}

	/** 专辑的视频显示播放次数和时间 */
	protected BaseAdapter createAdapter() {
		return new VideoListAdapter(mVideoList, this, "one");
	}

	private class GetDataTask extends AsyncTask<String, Void, ArrayList<VideoModel>> {

		@Override
		protected ArrayList<VideoModel> doInBackground(String... params) {
			// Runs off the main thread; params[0] is the name extra passed to execute.
			return VideoListUtil.getInstance().getVideoList(params[0]);
		}

		@Override
		protected void onPostExecute(ArrayList<VideoModel> result) {
			mLoad.dismiss();
			// An empty result still goes through addAll and notifyDataSetChanged; the only extra
			// step is the notice.
			if (result.size() == 0) {
				Toast.makeText(VideoListActivitySingle.this, "暂无视频", Toast.LENGTH_SHORT).show();
			}
			mVideoList.addAll(result);
			mAdapter.notifyDataSetChanged();
		}
	}
}
