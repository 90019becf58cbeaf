/*
 * Shows a list of UserInfo as rank_list_item rows, reusing recycled rows through a Holder kept in
 * the view's tag. The rank is taken from the position alone, so the list must already be in
 * ranking order.
 */
package com.zenvinor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvinor.info.UserInfo;
import com.dorletec.myenglish.R;

import java.util.List;

/**
 * 连击排行:名次、用户名和最高连击
 */
public class RankAdapter extends BaseAdapter {
	private Context ctx;
	private List<UserInfo> list;

	public RankAdapter(Context ctx, List<UserInfo> list) {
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
			arg1 = View.inflate(ctx, R.layout.rank_list_item, null);
			hold.mRank = (TextView) arg1.findViewById(R.id.rank_num);
			hold.UserName = (TextView) arg1.findViewById(R.id.Item_UserName);
			hold.mCombo = (TextView) arg1.findViewById(R.id.combo);
			arg1.setTag(hold);
		} else {
			hold = (Holder) arg1.getTag();
		}
		// Positions start at zero, so the first user shows rank 1 and the tenth shows 10.
		hold.mRank.setText(String.valueOf(arg0 + 1));
		hold.UserName.setText(list.get(arg0).getUname());
		// combo is a string and is shown as received, e.g. "57" becomes "Combo 57".
		hold.mCombo.setText("Combo " + list.get(arg0).getCombo());
		return arg1;
	}

	static class Holder {
		TextView mRank;
		TextView UserName;
		TextView mCombo;
	}
}
