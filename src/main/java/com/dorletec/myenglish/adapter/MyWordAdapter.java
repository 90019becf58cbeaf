/*
 * Binds a list of MyWord entries to rows showing the word, pronunciation and description. Row
 * views are recycled through a ViewHolder kept in each view's tag.
 */
package com.dorletec.myenglish.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorletec.myenglish.R;
import com.dorletec.myenglish.model.MyWord;

import java.util.ArrayList;

/**
 * 生词本:单词、音标和释义
 */
public class MyWordAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<MyWord> list;

	public MyWordAdapter(Context context, ArrayList<MyWord> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as its id, so ids follow list order, not the stored word index.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated and its three TextViews looked up only once; recycled rows reuse
		// the holder from their tag.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.myword_item, null);
			holder = new ViewHolder();
			holder.word = (TextView) convertView.findViewById(R.id.myword_word);
			holder.sound = (TextView) convertView.findViewById(R.id.myword_sound);
			holder.desc = (TextView) convertView.findViewById(R.id.myword_desc);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		MyWord word = list.get(position);
		holder.word.setText(word.getWord());
		holder.sound.setText(word.getSound());
		holder.desc.setText(word.getDesc());
		return convertView;
	}

	private static class ViewHolder {
		TextView word;
		TextView sound;
		TextView desc;
	}
}
