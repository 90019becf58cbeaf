/*
 * A vertical LinearLayout holding a header tip, a subclass-supplied content view and a footer tip.
 * It turns a vertical drag into a refresh. onInterceptTouchEvent claims a gesture once it passes
 * the touch slop in a direction the subclass reports as ready. onTouchEvent then updates the
 * matching tip and, on a far enough release, sets mRefreshing and calls the listener. While
 * mRefreshing is true both touch methods ignore input, until onRefreshComplete clears it.
 */
package com.dorletec.myenglish.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载的容器:内容在顶部时下拉、在底部时上拉,拉过提示条的高度后松手即刷新,
 * 刷新完成后调用onRefreshComplete
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public interface OnRefreshListener {
		void onRefresh();
	}

	private final T mRefreshableView;
	private final TextView mHeader, mFooter;
	/**
	 * mPullDistance is 48dp in pixels. Only half the finger travel counts toward it, so a release
	 * must come about 96dp from the down point.
	 */
	private final int mTouchSlop, mPullDistance;
	private OnRefreshListener mOnRefreshListener;
	private boolean mPullToRefreshEnabled = true;
	/**
	 * mPulling means the current gesture belongs to this container. mPullFromTop is the direction
	 * of the current or last pull and picks the header or the footer.
	 */
	private boolean mRefreshing, mPulling, mPullFromTop = true;
	/**
	 * Y of the last ACTION_DOWN, the start point for both the slop test and the pull distance.
	 */
	private float mDownY;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mPullDistance = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
				getResources().getDisplayMetrics());
		mHeader = createTip(context);
		// Runs inside this superclass constructor, before subclass field initializers, so
		// implementations should rely only on their arguments.
		mRefreshableView = createRefreshableView(context, attrs);
		mFooter = createTip(context);
		addView(mHeader, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Height 0 with weight 1 lets the content fill whatever space the two tips leave.
		addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		addView(mFooter, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** 内容已到顶部,可以下拉 */
	protected abstract boolean isReadyForPullDown();

	/** 内容已到底部,可以上拉 */
	protected abstract boolean isReadyForPullUp();

	public final T getRefreshableView() {
		return mRefreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		mOnRefreshListener = listener;
	}

	public void setPullToRefreshEnabled(boolean enabled) {
		mPullToRefreshEnabled = enabled;
	}

	/** 最近一次刷新是否由下拉发起(否则是上拉) */
	public boolean hasPullFromTop() {
		return mPullFromTop;
	}

	/**
	 * Until this is called, mRefreshing blocks every new pull and the loading tip stays visible.
	 */
	public void onRefreshComplete() {
		mRefreshing = false;
		mHeader.setVisibility(GONE);
		mFooter.setVisibility(GONE);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (!mPullToRefreshEnabled || mRefreshing) {
			return false;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			mDownY = event.getY();
			// Each gesture starts unclaimed. The down event returns false, so the content still
			// receives it.
			mPulling = false;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE && !mPulling) {
			// Positive dy is a downward drag. A drag within mTouchSlop, or toward an edge that is
			// not ready, stays with the content. Example: with slop 16, dy 20 at the list top
			// starts a pull from the top.
			float dy = event.getY() - mDownY;
			if (dy > mTouchSlop && isReadyForPullDown()) {
				mPulling = true;
				mPullFromTop = true;
			} else if (dy < -mTouchSlop && isReadyForPullUp()) {
				mPulling = true;
				mPullFromTop = false;
			}
		}
		// Once this returns true, the rest of the gesture goes to this view's onTouchEvent and the
		// content receives ACTION_CANCEL.
		return mPulling;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!mPullToRefreshEnabled || mRefreshing) {
			return false;
		}
		// For touches that reach this view directly, the same slop test runs here. Returning true
		// for ACTION_DOWN keeps later moves arriving so a pull can still start.
		if (!mPulling && !onInterceptTouchEvent(event)) {
			return event.getAction() == MotionEvent.ACTION_DOWN;
		}
		TextView tip = mPullFromTop ? mHeader : mFooter;
		// Travel is halved before the comparison. Example: with mPullDistance 144 px, a 300 px
		// drag gives 150 and counts as far, while 250 px does not.
		boolean far = Math.abs(event.getY() - mDownY) / 2 >= mPullDistance;
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			tip.setVisibility(VISIBLE);
			tip.setText(far ? "松开刷新" : mPullFromTop ? "下拉刷新" : "上拉加载更多");
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mPulling = false;
			// Only a real ACTION_UP past the distance, with a listener set, starts a refresh. A
			// cancel or a short release just hides the tip.
			if (far && event.getAction() == MotionEvent.ACTION_UP && mOnRefreshListener != null) {
				mRefreshing = true;
				tip.setVisibility(VISIBLE);
				tip.setText("正在加载...");
				mOnRefreshListener.onRefresh();
			} else {
				tip.setVisibility(GONE);
			}
			break;
		}
		return true;
	}

	/**
	 * Tips get the same 48dp minimum height as the pull distance. They start hidden and show only
	 * during a pull or a refresh.
	 */
	private static TextView createTip(Context context) {
		TextView tip = new TextView(context);
		tip.setGravity(Gravity.CENTER);
		tip.setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
				context.getResources().getDisplayMetrics()));
		tip.setVisibility(GONE);
		return tip;
	}
}
