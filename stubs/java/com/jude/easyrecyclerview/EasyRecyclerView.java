// Stand-in for EasyRecyclerView's EasyRecyclerView, written for this project from its callers.
package com.jude.easyrecyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * A FrameLayout holding a SwipeRefreshLayout around a RecyclerView, with a progress view, an
 * empty view and an error view laid over it.
 *
 * <p>XML attributes (app namespace): layout_empty, layout_progress, layout_error, each a layout
 * reference. Without layout_empty the empty view is a centred TextView; without layout_progress
 * the progress view is a centred ProgressBar; without layout_error there is no error view until
 * {@link #setErrorView(int)}.
 *
 * <p>Every change the adapter reports ends a pull-to-refresh and shows either the list or, when
 * the adapter has no rows, the empty view. setAdapterWithProgress shows the progress view until
 * then; showError shows the error view. The refresh gesture is enabled only after
 * {@link #setRefreshListener}; it keeps working over the empty view.
 */
public class EasyRecyclerView extends FrameLayout {

    private final SwipeRefreshLayout mRefreshLayout;
    private final RecyclerView mRecyclerView;
    private final FrameLayout mProgressFrame;
    private final FrameLayout mEmptyFrame;
    private final FrameLayout mErrorFrame;
    private View mEmptyView;
    private View mErrorView;

    private RecyclerView.Adapter<?> mAdapter;

    private final RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            onDataArrived();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            onDataArrived();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            onDataArrived();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onDataArrived();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onDataArrived();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            onDataArrived();
        }
    };

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int emptyRes;
        int progressRes;
        int errorRes;
        // Only the three layout attributes are read here; the library's EasyRecyclerView also
        // reads padding, clip-to-padding and scrollbar attributes, which this stub ignores.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EasyRecyclerView, defStyleAttr, 0);
        try {
            emptyRes = a.getResourceId(R.styleable.EasyRecyclerView_layout_empty, 0);
            progressRes = a.getResourceId(R.styleable.EasyRecyclerView_layout_progress, 0);
            errorRes = a.getResourceId(R.styleable.EasyRecyclerView_layout_error, 0);
        } finally {
            a.recycle();
        }

        mRecyclerView = new RecyclerView(context);
        mRefreshLayout = new SwipeRefreshLayout(context);
        mRefreshLayout.setEnabled(false);
        mRefreshLayout.addView(mRecyclerView, matchParent());
        addView(mRefreshLayout, matchParent());

        mProgressFrame = addOverlayFrame();
        mEmptyFrame = addOverlayFrame();
        mErrorFrame = addOverlayFrame();

        if (progressRes != 0) {
            inflateInto(mProgressFrame, progressRes);
        } else {
            mProgressFrame.addView(new ProgressBar(context), new LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        if (emptyRes != 0) {
            mEmptyView = inflateInto(mEmptyFrame, emptyRes);
        } else {
            TextView empty = new TextView(context);
            empty.setGravity(Gravity.CENTER);
            mEmptyView = empty;
            mEmptyFrame.addView(empty, new LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        if (errorRes != 0) {
            mErrorView = inflateInto(mErrorFrame, errorRes);
        }
    }

    // ---- list ----

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        attachAdapter(adapter);
        showOnly(null);
    }

    /** Like setAdapter, but shows the progress view until the adapter reports data. */
    public void setAdapterWithProgress(final RecyclerView.Adapter<?> adapter) {
        attachAdapter(adapter);
        if (adapter != null && !isEmpty(adapter)) {
            showOnly(null);
        } else {
            showProgress();
            // Rows added in the same frame without a change notification still show.
            post(new Runnable() {
                @Override
                public void run() {
                    if (adapter != null && mAdapter == adapter && !isEmpty(adapter)) {
                        showOnly(null);
                    }
                }
            });
        }
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
        applySpanLookup();
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        mRecyclerView.addItemDecoration(decoration);
    }

    /** Enables pull-to-refresh and reports it to listener. */
    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        mRefreshLayout.setEnabled(true);
        mRefreshLayout.setOnRefreshListener(listener);
    }

    // ---- state views ----

    /** Replaces the error view with a new one inflated from layoutRes. */
    public void setErrorView(int layoutRes) {
        mErrorFrame.removeAllViews();
        mErrorView = inflateInto(mErrorFrame, layoutRes);
    }

    public View getEmptyView() {
        return mEmptyView;
    }

    public View getErrorView() {
        return mErrorView;
    }

    public void showProgress() {
        showOnly(mProgressFrame);
    }

    public void showError() {
        mRefreshLayout.setRefreshing(false);
        showOnly(mErrorFrame);
    }

    // ---- internals ----

    private void attachAdapter(RecyclerView.Adapter<?> adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mObserver);
        }
        mAdapter = adapter;
        mRecyclerView.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
        }
        applySpanLookup();
    }

    private void onDataArrived() {
        mRefreshLayout.setRefreshing(false);
        if (mAdapter != null && isEmpty(mAdapter)) {
            showOnly(mEmptyFrame);
        } else {
            showOnly(null);
        }
    }

    /** Empty means no data rows and no header rows; a plain adapter is empty with no items. */
    private static boolean isEmpty(RecyclerView.Adapter<?> adapter) {
        if (adapter instanceof RecyclerArrayAdapter) {
            RecyclerArrayAdapter<?> arrayAdapter = (RecyclerArrayAdapter<?>) adapter;
            return arrayAdapter.getCount() == 0 && arrayAdapter.getHeaderCount() == 0;
        }
        return adapter.getItemCount() == 0;
    }

    /**
     * Shows one overlay frame (or none, for the plain list). The list is hidden under an overlay,
     * but the SwipeRefreshLayout stays visible so a pull over a non-clickable overlay still
     * refreshes.
     */
    private void showOnly(View frame) {
        mProgressFrame.setVisibility(frame == mProgressFrame ? VISIBLE : GONE);
        mEmptyFrame.setVisibility(frame == mEmptyFrame ? VISIBLE : GONE);
        mErrorFrame.setVisibility(frame == mErrorFrame ? VISIBLE : GONE);
        mRecyclerView.setVisibility(frame == null ? VISIBLE : INVISIBLE);
    }

    /** In a grid, header and footer rows of a RecyclerArrayAdapter take the whole row. */
    private void applySpanLookup() {
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (!(layoutManager instanceof GridLayoutManager) || !(mAdapter instanceof RecyclerArrayAdapter)) {
            return;
        }
        final GridLayoutManager grid = (GridLayoutManager) layoutManager;
        final RecyclerArrayAdapter<?> adapter = (RecyclerArrayAdapter<?>) mAdapter;
        grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int headers = adapter.getHeaderCount();
                boolean data = position >= headers && position < headers + adapter.getCount();
                return data ? 1 : grid.getSpanCount();
            }
        });
    }

    private FrameLayout addOverlayFrame() {
        FrameLayout frame = new FrameLayout(getContext());
        frame.setVisibility(GONE);
        addView(frame, matchParent());
        return frame;
    }

    private View inflateInto(FrameLayout frame, int layoutRes) {
        View view = LayoutInflater.from(getContext()).inflate(layoutRes, frame, false);
        frame.addView(view);
        return view;
    }

    private static LayoutParams matchParent() {
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
