/*
 * Shows a list of CommentsInfo as detail_list_item rows. getView inflates a row only when no
 * recycled view is passed in and keeps its four child views in a Holder set as the row's tag, so a
 * reused row skips the findViewById lookups. It then fills the name, time and text and shows the
 * avatar, loaded from Model.USERHEADURL followed by the uhead value.
 */
package com.zenvinor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvinor.info.CommentsInfo;
import com.zenvinor.model.Model;
import com.dorletec.myenglish.R;
import com.dorletec.myenglish.util.CircleImageView;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * 评论列表:头像、用户名、时间和内容
 */
public class DetailListAdapter extends BaseAdapter {
	private Context ctx;
	private List<CommentsInfo> list;

	public DetailListAdapter(Context ctx, List<CommentsInfo> list) {
		this.ctx = ctx;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return list.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		Holder hold;
		if (arg1 == null) {
			hold = new Holder();
			arg1 = View.inflate(ctx, R.layout.detail_list_item, null);
			hold.UserHead = (CircleImageView) arg1.findViewById(R.id.Item_UserHead);
			hold.UserName = (TextView) arg1.findViewById(R.id.Item_UserName);
			hold.mTime = (TextView) arg1.findViewById(R.id.time);
			hold.MainText = (TextView) arg1.findViewById(R.id.Item_MainText);
			arg1.setTag(hold);
		} else {
			hold = (Holder) arg1.getTag();
		}
		CommentsInfo info = list.get(arg0);
		hold.UserName.setText(info.getUname());
		hold.mTime.setText(info.getCtime());
		hold.MainText.setText(info.getCvalue());
		// 没有头像时显示默认图标
		if (TextUtils.isEmpty(info.getUhead()) || info.getUhead().equals("null")) {
			// Clearing the tag here means a recycled image view keeps no tag from the row it
			// showed before; uhead counts as missing when empty or the text "null".
			hold.UserHead.setTag(null);
			hold.UserHead.setImageResource(R.drawable.ic_launcher);
		} else {
			// A new FinalBitmap is built for every row that has an avatar; the launcher icon shows
			// while the image loads and if loading fails.
			FinalBitmap.create(ctx, "", 8, 6)
					.configLoadfailImage(R.drawable.ic_launcher)
					.configLoadingImage(R.drawable.ic_launcher)
					.display(hold.UserHead, Model.USERHEADURL + info.getUhead());
		}
		return arg1;
	}

	static class Holder {
		CircleImageView UserHead;
		TextView UserName;
		TextView mTime;
		TextView MainText;
	}
}
