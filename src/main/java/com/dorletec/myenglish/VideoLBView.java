/*
 * Shows a list of video categories inside an inflated layout that the caller gets through getView.
 * The constructor inflates the layout, wires row clicks and prepares an indefinite Crouton notice.
 * initData then fills the list from a local source and starts a background fetch whose result
 * swaps in a new list. mVideoClassList is shared by the adapter, the click listener and the task's
 * onPostExecute. initData needs the constructor to have run first, since it uses mListView and
 * mCroutonProcess.
 */
package com.dorletec.myenglish;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.dorletec.myenglish.model.VideoClassModel;
import com.dorletec.myenglish.util.VideoListUtil;

import de.keyboardsurfer.android.widget.crouton.Configuration;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.ArrayList;
import java.util.List;

public class VideoLBView {
	private View mVideoLBView = null;
	private ListView mListView;
	int mTabCurent = 1;
	private ViewFlipper viewFlipper;

	String VideoName[];
	MyAdapter mAdapter;
	private Context mContext;
	private BaseActivity mActivity;
	private TextView mTextTitle;
	private Intent mIntent;
	private List<VideoClassModel> mVideoClassList = new ArrayList<VideoClassModel>();
	private String tag;
	private Crouton mCroutonProcess;
	public void initData() {
		// Runs only while the list is empty, so repeated calls after data has loaded do nothing;
		// if both sources returned nothing, a later call loads again.
		if (mVideoClassList.size()<1) {
			
			
			mVideoClassList = VideoListUtil.getInstance().getLocalVideoClassModel(tag, mContext);
			if (mVideoClassList.size()==0) {
				// Shown only when no local data exists; onPostExecute cancels it once the fetch
				// completes.
				mCroutonProcess.show();
			}
			new GetDataTask().execute("");
			// Local data is shown at once, before the background fetch returns.
			mListView.setAdapter(new MyAdapter());

		}
	}

	private void prepareView(View view) {
		mListView = (ListView) view.findViewById(R.id.video_list);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				mIntent = new Intent(mContext,
						VideoListActivity.class);
				// arg2 is the clicked row position, which indexes the same list that getCount
				// reads, so row 2 opens the third category's name.
				mIntent.putExtra("name", mVideoClassList.get(arg2)
						.getFlmc());
				mIntent.putExtra("flag", false);
				
				mContext.startActivity(mIntent);

			}

		});
	}

	public VideoLBView(Context context, BaseActivity activity,String tag) {
		this.mContext = context;
		this.mActivity=activity;
		this.tag=tag;

		// Inflated with a null parent, so the root is not attached here; the caller adds it to its
		// own container.
		mVideoLBView = LayoutInflater.from(this.mContext).inflate(
				R.layout.video_activity, null);
		prepareView(mVideoLBView);
		
		
		
		// Stays visible until the background load finishes and cancels it
		mCroutonProcess=Crouton.makeText(mActivity, "a.", Style.INFO);
		Configuration.Builder builder = new Configuration.Builder();
		builder.setDuration(Configuration.DURATION_INFINITE);
		mCroutonProcess.setConfiguration(builder.build());
	}

	public View getView() {
		return this.mVideoLBView;
	}

	class MyAdapter extends BaseAdapter {

		LayoutInflater mLayoutInflater = LayoutInflater.from(mContext);

		public MyAdapter() {

		}

		@Override
		public int getCount() {
			// Reads the field on every call, so the count follows whichever list is currently
			// assigned.
			return mVideoClassList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
			// The first inflation caches both TextViews in a ViewHolder stored as the view's tag;
			// recycled rows read the holder back instead of repeating findViewById.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = mLayoutInflater.inflate(
						R.layout.videofl_list_item, null);
				viewHolder.text = (TextView) convertView
						.findViewById(R.id.setting_list_item_text);
				viewHolder.pubtext = (TextView) convertView
						.findViewById(R.id.videofl_list_pubdate);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			viewHolder.text.setText("a"
					+ mVideoClassList.get(position).getFlmc() + "b ");
			return convertView;
		}

		class ViewHolder {
			TextView text;
			TextView pubtext;
		}

	}

	private class GetDataTask extends AsyncTask<String, Void, List<VideoClassModel>> {

		@Override
		protected void onPostExecute(List<VideoClassModel> result) {
			super.onPostExecute(result);
			// Keep the locally cached list when the fetch returns nothing
			if (result.size()>0) {
				mVideoClassList=result;
			}
			// A fresh adapter is set rather than notifying the old one, so the list rereads its
			// rows from the possibly replaced list.
			mListView.setAdapter(new MyAdapter());
			// Cancelled whether or not the notice was shown.
			mCroutonProcess.cancel();
		}

		@Override
		protected List<VideoClassModel> doInBackground(String... params) {
			// The list the adapter reads is replaced only on the main thread, in onPostExecute.
			return VideoListUtil.getInstance()
					.getVideoClassModel(tag, mContext);
		}

	}

}
