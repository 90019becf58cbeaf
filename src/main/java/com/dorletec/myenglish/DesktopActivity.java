/*
 * Builds every panel of the main screen up front in onCreate and keeps their root views in panels.
 * A ViewPager serves those views through an adapter that only adds and removes the same view
 * objects. A page listener reloads the word-book panel whenever it is selected, and
 * onActivityResult reloads the daily sentence after a comment is posted. Exiting needs two back
 * presses within the timer window.
 */
package com.dorletec.myenglish;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorletec.myenglish.util.DailySentenceView;
import com.dorletec.myenglish.util.ExitTimerTask;
import com.dorletec.myenglish.util.MyWordView;
import com.dorletec.myenglish.util.UserData;
import com.dorletec.myenglish.util.UserHelper;
import com.dorletec.myenglish.util.VideoGridView;
import com.dorletec.myenglish.util.WordStudy;
import com.dorletec.myenglish.util.ZiXunListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 旧版主界面:各个面板(每日一句、单词游戏、生词本、资讯、视频)左右滑动切换
 */
public class DesktopActivity extends BaseActivity {

	private final List<View> panels = new ArrayList<View>();
	private DailySentenceView dailySentenceView;
	private MyWordView myWordView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The saved theme is handled before super.onCreate and setContentView, the same order
		// every screen here follows.
		UserData userdata = new UserData(this);
		userdata.toggleTheme(userdata.getInt("theme"));
		super.onCreate(savedInstanceState);
		setContentView(R.layout.desktop);
		dailySentenceView = new DailySentenceView(this);
		// Insertion order fixes the page positions: dailySentenceView 0, WordStudy 1, myWordView
		// 2, ZiXunListView 3, the grids tagged video, mv and movie 4 to 6, and VideoLBView 7.
		panels.add(dailySentenceView.getView());
		dailySentenceView.isInit();
		panels.add(new WordStudy(this, this, "wordstudy").getView());
		myWordView = new MyWordView(this, this, "myword");
		panels.add(myWordView.getView());
		ZiXunListView zixun = new ZiXunListView(this, this, "ZiXun");
		panels.add(zixun.getView());
		zixun.isInit();
		for (String tag : new String[] {"video", "mv", "movie"}) {
			panels.add(new VideoGridView(this, this, tag).getView());
		}
		VideoLBView videoLB = new VideoLBView(this, this, "video");
		panels.add(videoLB.getView());
		videoLB.initData();
		ViewPager pager = (ViewPager) findViewById(R.id.desktop_pager);
		// A limit of at least the page count keeps all eight panels attached, so they are not torn
		// down while swiping; max(1, …) keeps the limit at the minimum ViewPager accepts.
		pager.setOffscreenPageLimit(Math.max(1, panels.size()));
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return panels.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// Each page's key object is its panel view itself, so an identity comparison is
				// enough.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				container.addView(panels.get(position));
				return panels.get(position);
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				// The view stays in panels, so instantiateItem can add the same object back when
				// the page returns.
				container.removeView((View) object);
			}
		});
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// 切到生词本时重新读取,显示游戏中新加的单词
				if (panels.get(position) == myWordView.getView()) {
					myWordView.setListener();
				}
			}
		});
	}

	/** 发表评论后刷新每日一句的评论 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode 2 is the value SendCommentActivity sets after a successful post.
		if (requestCode == 1 && resultCode == 2) {
			dailySentenceView.initNotes();
		}
	}

	/** 连按两次返回键退出 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (UserHelper.getIsExit()) {
				finish();
			} else {
				// The first press only arms the exit and schedules ExitTimerTask to run after 2000
				// ms. Returning true consumes the key, so the screen stays open.
				UserHelper.setIsExit(true);
				showToast("再按一次退出", Toast.LENGTH_SHORT);
				new Timer().schedule(new ExitTimerTask(), 2000);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
