/*
 * Feeds a list view with one row per AshamedInfo: author avatar and name, title, text, a second
 * line taken from getQlike, and a main picture. Rows are recycled through a Holder kept in each
 * view's tag. Avatar and picture load from server URLs built from the item's file names, with
 * built-in images when a name is empty. Tapping another user's avatar opens UserInfoActivity for
 * that user.
 */
package com.zenvinor.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvinor.info.AshamedInfo;
import com.zenvinor.model.Model;
import com.zenvinor.utils.LoadImg;
import com.dorletec.myenglish.LoadingActivity;
import com.dorletec.myenglish.R;
import com.dorletec.myenglish.UserInfoActivity;
import com.dorletec.myenglish.util.CircleImageView;
import com.dorletec.myenglish.util.UserData;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class PictureListAdapter extends BaseAdapter {
	private List<AshamedInfo> list;
	private boolean upFlag = false;
	private boolean downloadFlag = false;
	private String vidoeurl = "";
	private String tempath = "";
	private String title = "";
	private String content = "";
	
	private LoadImg loadImgHeadImg;
	private LoadImg loadImgMainImg;
	private LoadingActivity loadActivity;
	private Context ctx;
	/**
	 * The given list is stored as is, and every count and row is read from it.
	 */
	public PictureListAdapter(Context ctx,List<AshamedInfo> list) {
		this.list = list;
		this.ctx = ctx;
		loadImgHeadImg = new LoadImg(ctx);
		loadActivity = new LoadingActivity(ctx, R.style.MyDialogStyle);
		loadImgMainImg = new LoadImg(ctx);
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

		// The id is just the row position.
		return arg0;
	}

	@Override
	public View getView(final int arg0, View arg1, ViewGroup arg2) {
		Holder hold;
		// Only a fresh row is inflated and looked up; a recycled row brings its Holder in its tag.
		if (arg1 == null) {
			hold = new Holder();
			arg1 = View.inflate(ctx, R.layout.mypiclist_item, null);
			hold.UserHead = (CircleImageView) arg1
					.findViewById(R.id.Item_UserHead);
			hold.UserName = (TextView) arg1.findViewById(R.id.Item_UserName);
			hold.MainText = (TextView) arg1.findViewById(R.id.Item_MainText);
			hold.mTime = (TextView) arg1.findViewById(R.id.time);
			hold.MainImg = (ImageView) arg1.findViewById(R.id.Item_MainImg);
			hold.mTitle = (TextView) arg1.findViewById(R.id.Item_Title);
			arg1.setTag(hold);
		} else {
			hold = (Holder) arg1.getTag();
		}
		hold.mTime.setText(list.get(arg0).getQlike());
		hold.UserName.setText(list.get(arg0).getUname());
		hold.MainText.setText(list.get(arg0).getQvalue());
		hold.mTitle.setText(list.get(arg0).getQshare());
		// The listener is set on every bind because a recycled row would otherwise keep the
		// listener of the item it showed before.
		hold.UserHead.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The row's uid is compared with the stored "userid", so tapping your own avatar
				// does nothing.
				if (!new UserData(ctx).getKey("userid").equals(list.get(arg0).getUid())) {
					Intent in = new Intent(ctx, UserInfoActivity.class);
					Bundle b = new Bundle();
					b.putString("userID", list.get(arg0).getUid());
					// The id sits in a Bundle under "value", so the receiver must get that Bundle
					// first, then read "userID".
					in.putExtra("value", b);
					ctx.startActivity(in);
				}
			}
		});
		// An empty or null head name shows the launcher icon; otherwise USERHEADURL plus the name
		// is loaded, with that icon while loading and on failure.
		if (TextUtils.isEmpty(list.get(arg0).getUhead())) {
			hold.UserHead.setImageResource(io.vov.vitamio.R.drawable.ic_launcher);
		} else {
			FinalBitmap fbitmap = FinalBitmap
					.create(ctx, "", 8, 6)
					.configLoadfailImage(io.vov.vitamio.R.drawable.ic_launcher)
					.configLoadingImage(io.vov.vitamio.R.drawable.ic_launcher);
			fbitmap.display(hold.UserHead,Model.USERHEADURL + list.get(arg0).getUhead());
		}
		// A picture-less item shows the dome drawable instead of loading QIMGURL plus the name.
		if (TextUtils.isEmpty(list.get(arg0).getQimg())) {
			hold.MainImg.setImageResource(R.drawable.dome);
		} else {
			FinalBitmap fbitmap = FinalBitmap
					.create(ctx, "", 8, 6)
					.configLoadfailImage(io.vov.vitamio.R.drawable.ic_launcher)
					.configLoadingImage(io.vov.vitamio.R.drawable.ic_launcher);
			fbitmap.display(hold.MainImg,Model.QIMGURL + list.get(arg0).getQimg());
		}

		return arg1;
	}

	/**
	 * getView fills six of these views; the Up, Down, Share and ShowMore fields stay null.
	 */
	static class Holder {
		CircleImageView UserHead;
		TextView UserName;
		TextView mTime;
		TextView MainText;
		ImageView MainImg;

		LinearLayout Up;
		TextView Up_text;
		ImageView Up_Img;

		LinearLayout Down;
		TextView Down_text;
		ImageView Down_Img;

		LinearLayout Share;
		TextView ShareNum;
		ImageView Share_Img;

		ImageView ShowMore;
		TextView mTitle;
	}
}
