/*
 * Keeps a list of words and, on go2Shwo, rebuilds one animated TextView child per word. onLayout
 * then places child i in row i of the view's height, at a random horizontal fraction taken from
 * offsets. keywords persists across calls until rubKeywords. offsets is refilled on each go2Shwo,
 * so its entries match the children in order.
 */
package com.dorletec.myenglish.lib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 飘动的关键词:feedKeyword 收集词语,go2Shwo 把它们以动画(1 由中心飞入,2 由外缩入)
 * 摆到各自的一行、随机的横向位置;点击事件交给每个词的 TextView
 */
public class KeywordsView extends FrameLayout {
	/**
	 * Each word gets one of these colors at random.
	 */
	private static final int[] COLORS = { 0xFF1565C0, 0xFF2E7D32, 0xFFE65100, 0xFFAD1457, 0xFF4527A0,
			0xFF00838F };

	private final List<String> keywords = new ArrayList<String>();
	/** 每个词在可用宽度中的横向位置(0~1) */
	private final List<Float> offsets = new ArrayList<Float>();
	private final Random random = new Random();
	/**
	 * Attached to each word's TextView during go2Shwo, so it must be set before go2Shwo to reach
	 * the words shown.
	 */
	private OnClickListener itemClickListener;
	private long duration = 800;

	public KeywordsView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	/** 点击的是词语的 TextView,空白处的触摸不算点击 */
	@Override
	public void setOnClickListener(OnClickListener l) {
		// Only stored here. Words already on screen keep the listener they received at their
		// go2Shwo.
		itemClickListener = l;
	}

	public void feedKeyword(String keyword) {
		keywords.add(keyword);
	}

	public void rubKeywords() {
		keywords.clear();
	}

	public void go2Shwo(int animType) {
		// Old children are dropped, so each call shows exactly the current keywords, including
		// none after rubKeywords.
		removeAllViews();
		// Cleared together with the children so that offsets.get(i) in onLayout matches
		// getChildAt(i).
		offsets.clear();
		for (String keyword : keywords) {
			TextView tv = new TextView(getContext());
			tv.setText(keyword);
			tv.setTextColor(COLORS[random.nextInt(COLORS.length)]);
			// Size ranges from 18 to 25 sp, because nextInt(8) gives 0 to 7.
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18 + random.nextInt(8));
			tv.setShadowLayer(2, 1, 1, Color.WHITE);
			tv.setOnClickListener(itemClickListener);
			AnimationSet anim = new AnimationSet(true);
			anim.addAnimation(new AlphaAnimation(0f, 1f));
			// animType 1 grows each word from scale 0 to 1. Any other value shrinks it from scale
			// 2 to 1. Both fade in alongside.
			anim.addAnimation(animType == 1 ? new ScaleAnimation(0f, 1f, 0f, 1f, 0.5f, 0.5f)
					: new ScaleAnimation(2f, 1f, 2f, 1f, 0.5f, 0.5f));
			anim.setDuration(duration);
			addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			// One random fraction in [0,1) per child, added in the same order as addView.
			offsets.add(random.nextFloat());
			tv.startAnimation(anim);
		}
	}

	/** 每个词占一行,行内随机横放 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int count = getChildCount();
		// Each child gets an equal row. With no children the row is 0 and the loop below does
		// nothing. Example: height 600 with 4 words gives rows of 150 px.
		int rowHeight = count == 0 ? 0 : (bottom - top) / count;
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			// x covers only the free width, so the word stays inside the right edge. For example,
			// width 500, child 100 and offset 0.25 give x = 100. Math.max gives 0 when the word is
			// wider than the view.
			int x = (int) (offsets.get(i) * Math.max(0, right - left - child.getMeasuredWidth()));
			// Centers the word vertically in its row. For example, a row of 150 and a child of 50
			// give y = i*150 + 50.
			int y = i * rowHeight + Math.max(0, rowHeight - child.getMeasuredHeight()) / 2;
			child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
		}
	}
}
