/*
 * Shows a server-ranked list of users in a dialog. onCreate builds the list, shows a loading
 * dialog and submits an HTTP GET to a thread pool. The reply arrives at the handler, which closes
 * the loading dialog and fills the list through a new adapter. Tapping a row opens that user's
 * profile, unless the row is the signed-in user.
 */
package com.dorletec.myenglish;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.zenvinor.adapter.RankAdapter;
import com.zenvinor.info.UserInfo;
import com.zenvinor.model.Model;
import com.zenvinor.net.ThreadPoolUtils;
import com.zenvinor.thread.HttpGetThread;
import com.zenvinor.utils.MyJson;
import com.dorletec.myenglish.util.UserData;

import java.util.ArrayList;
import java.util.List;

public class RankDialog extends Dialog {
	/**
	 * Rows backing the adapter; replies are appended here, so each successful response adds to
	 * whatever rows are already present.
	 */
	private List<UserInfo> list = new ArrayList<UserInfo>();
	ListView mListView;
	private RankAdapter mAdapter = null;
	private MyJson myJson = new MyJson();
	LoadingActivity mLoad;
	Context mContext;

	public RankDialog(Context context, int theme) {
		super(context, theme);
		this.mContext = context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.rank_dialog);
		mListView = (ListView) findViewById(R.id.ranklistview);
		mListView.setOnItemClickListener(new MainListOnItemClickListener());
		// mLoad has to exist before the request starts, because handleMessage calls
		// mLoad.isShowing on every reply.
		mLoad = new LoadingActivity(this.mContext, R.style.MyDialogStyle);
		mLoad.show();

		// Requests the first page: RANKCOMBO followed by "start=0".
		String url = Model.RANKCOMBO + "start=" + 0;
		HttpGetThread send = new HttpGetThread(hand, url);
		ThreadPoolUtils.execute(send);

	}

	private class MainListOnItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			UserData user = new UserData(mContext);
			// Compares the stored "userid" with the row's id; on a match nothing happens, so your
			// own row opens no profile.
			if (user.getKey("userid").equals(list.get(position).getUserid())) {

			} else {
				Intent intent = new Intent(mContext, UserInfoActivity.class);
				Bundle bund = new Bundle();
				bund.putSerializable("userID", list.get(position).getUserid());
				// The id is put in a Bundle, and that Bundle is stored under the extra "value",
				// not directly on the Intent.
				intent.putExtra("value", bund);
				mContext.startActivity(intent);
			}
		}
	}

	Handler hand = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Dismissing first closes the loading dialog for every reply code, errors included.
			if (mLoad.isShowing()) {
				mLoad.dismiss();
			}
			// Codes 404 and 100 both only show a toast and leave the list as it was.
			if (msg.what == 404) {
				Toast.makeText(mContext, "Server is busy",
						Toast.LENGTH_LONG).show();
			} else if (msg.what == 100) {
				Toast.makeText(mContext, "Server is busy",
						Toast.LENGTH_LONG).show();
			} else if (msg.what == 200) {
				String result = (String) msg.obj;
				if (result != null) {
					System.out.println("result=" + result);
					List<UserInfo> newList = myJson
							.getNearUserList(result);
					if(newList!=null){
					for (UserInfo info : newList) {
						list.add(info);
					}
					}
				}

				// Runs even when result or the parsed list is null, so the list then shows only
				// the rows it already had.
				mAdapter = new RankAdapter(mContext, list);
				mListView.setAdapter(mAdapter);
			}
		};
	};
}
