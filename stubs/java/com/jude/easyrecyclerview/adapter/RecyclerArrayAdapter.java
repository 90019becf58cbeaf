// Stand-in for EasyRecyclerView's RecyclerArrayAdapter, written for this project from its callers.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * A list adapter over a list of T. Adapter positions are laid out as: the header views added with
 * {@link #addHeader(ItemView)}, then one row per data item, then at most one footer.
 *
 * <p>The footer is shown only while there is at least one data item. Which view it shows depends
 * on the load state: the "more" view (from setMore) while more data may come, the "no more" view
 * (from setNoMore) after {@link #stopMore()} or after an empty {@link #addAll(Collection)}, and
 * the error view (from setError) when setError is called while a load-more is pending. Binding
 * the "more" footer, which happens when it scrolls into view, asks the OnLoadMoreListener for the
 * next page once; the request is not repeated until data, stopMore, clear or setError arrives.
 * Tapping the error footer goes back to the "more" state and asks again.
 *
 * <p>Positions given to {@link OnItemClickListener} and {@link #getItem(int)} count data items
 * only, without the headers.
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /** Called when the "more" footer comes into view and the next page should be loaded. */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /** Called with the data position (headers not counted) of a tapped row. */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /** A header row: creates its view and binds it each time the row is shown. */
    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    private static final int TYPE_DATA = 0;
    private static final int TYPE_FOOTER = -1;
    /** Header i has the view type TYPE_HEADER_BASE - i. */
    private static final int TYPE_HEADER_BASE = -1000;

    private static final int FOOTER_NONE = 0;
    private static final int FOOTER_MORE = 1;
    private static final int FOOTER_NO_MORE = 2;
    private static final int FOOTER_ERROR = 3;

    /** Payload for footer changes, so the item animator rebinds the same holder in place. */
    private static final Object FOOTER_PAYLOAD = new Object();

    private final Context mContext;
    private final List<T> mObjects = new ArrayList<>();
    private final List<ItemView> mHeaders = new ArrayList<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private final FooterSlot mMoreSlot = new FooterSlot();
    private final FooterSlot mNoMoreSlot = new FooterSlot();
    private final FooterSlot mErrorSlot = new FooterSlot();
    private int mFooterState = FOOTER_NONE;
    /** True from a load-more request until the caller answers it. */
    private boolean mLoading;

    private OnLoadMoreListener mLoadMoreListener;
    private OnItemClickListener mItemClickListener;

    private final Runnable mLoadMoreRunnable = new Runnable() {
        @Override
        public void run() {
            if (mFooterState == FOOTER_MORE && mLoadMoreListener != null) {
                mLoadMoreListener.onLoadMore();
            } else {
                mLoading = false;
            }
        }
    };

    public RecyclerArrayAdapter(Context context) {
        mContext = context;
    }

    /** Creates the holder for a data row. viewType is always 0. */
    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public Context getContext() {
        return mContext;
    }

    // ---- data ----

    /** Number of data items, without headers and footer. */
    public int getCount() {
        return mObjects.size();
    }

    /** Number of header rows in front of the data. */
    public int getHeaderCount() {
        return mHeaders.size();
    }

    /** The data item at a data position (headers not counted). */
    public T getItem(int position) {
        return mObjects.get(position);
    }

    public void add(T object) {
        addAll(Collections.singletonList(object));
    }

    /**
     * Appends items and answers a pending load-more. A non-empty collection puts the footer back
     * to "more" (when setMore was called); an empty one switches it to "no more".
     */
    public void addAll(Collection<? extends T> collection) {
        boolean had = hasFooter();
        int start = mHeaders.size() + mObjects.size();
        mLoading = false;
        int added = 0;
        if (collection != null && !collection.isEmpty()) {
            mObjects.addAll(collection);
            added = collection.size();
            if (mMoreSlot.isSet()) {
                mFooterState = FOOTER_MORE;
            }
        } else if (mMoreSlot.isSet()) {
            mFooterState = FOOTER_NO_MORE;
        }
        if (added > 0) {
            notifyItemRangeInserted(start, added);
        }
        boolean footerNotified = footerChanged(had, start + added);
        if (added == 0 && !footerNotified) {
            // Nothing moved, but the list owner still has to learn that the (empty) data arrived.
            notifyDataSetChanged();
        }
    }

    /** Removes every data item. Headers stay; the footer goes back to "more" if setMore was used. */
    public void clear() {
        int removed = mObjects.size() + (hasFooter() ? 1 : 0);
        mObjects.clear();
        mLoading = false;
        mFooterState = mMoreSlot.isSet() ? FOOTER_MORE : FOOTER_NONE;
        if (removed > 0) {
            notifyItemRangeRemoved(mHeaders.size(), removed);
        }
    }

    // ---- headers ----

    public void addHeader(ItemView view) {
        mHeaders.add(view);
        notifyItemInserted(mHeaders.size() - 1);
    }

    // ---- footer ----

    public void setMore(int layoutRes, OnLoadMoreListener listener) {
        boolean had = hasFooter();
        mMoreSlot.set(null, layoutRes);
        onMoreSet(had, listener);
    }

    public void setMore(View view, OnLoadMoreListener listener) {
        boolean had = hasFooter();
        mMoreSlot.set(view, 0);
        onMoreSet(had, listener);
    }

    private void onMoreSet(boolean had, OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        if (mFooterState == FOOTER_NONE) {
            mFooterState = FOOTER_MORE;
        }
        if (mFooterState == FOOTER_MORE) {
            footerChanged(had, footerPosition());
        }
    }

    public void setNoMore(int layoutRes) {
        boolean had = hasFooter();
        mNoMoreSlot.set(null, layoutRes);
        if (mFooterState == FOOTER_NO_MORE) {
            footerChanged(had, footerPosition());
        }
    }

    public void setNoMore(View view) {
        boolean had = hasFooter();
        mNoMoreSlot.set(view, 0);
        if (mFooterState == FOOTER_NO_MORE) {
            footerChanged(had, footerPosition());
        }
    }

    public void setError(int layoutRes) {
        boolean had = hasFooter();
        mErrorSlot.set(null, layoutRes);
        onErrorSet(had);
    }

    public void setError(View view) {
        boolean had = hasFooter();
        mErrorSlot.set(view, 0);
        onErrorSet(had);
    }

    /** A pending load-more that is answered with setError counts as failed: show the error view. */
    private void onErrorSet(boolean had) {
        // Here a setError call during a pending load shows the error footer by itself; in the
        // EasyRecyclerView library setError only registers the view, and pauseMore is what shows
        // it.
        if (mLoading) {
            mLoading = false;
            mFooterState = FOOTER_ERROR;
        }
        if (mFooterState == FOOTER_ERROR) {
            footerChanged(had, footerPosition());
        }
    }

    /** No more data will come: the footer shows the "no more" view and stops asking for pages. */
    public void stopMore() {
        boolean had = hasFooter();
        mLoading = false;
        mFooterState = FOOTER_NO_MORE;
        if (!footerChanged(had, footerPosition()) && mObjects.isEmpty()) {
            // Loading ended with no data at all; let the list owner show its empty state.
            notifyDataSetChanged();
        }
    }

    // ---- clicks ----

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        return mHeaders.size() + mObjects.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mHeaders.size()) {
            return TYPE_HEADER_BASE - position;
        }
        if (position < mHeaders.size() + mObjects.size()) {
            // Data rows always get type 0 here, whereas the library asks an overridable
            // getViewType for the data row's type.
            return TYPE_DATA;
        }
        return TYPE_FOOTER;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new BaseViewHolder(newContainer(parent));
        }
        if (viewType <= TYPE_HEADER_BASE) {
            FrameLayout container = newContainer(parent);
            View view = mHeaders.get(TYPE_HEADER_BASE - viewType).onCreateView(container);
            container.setTag(view);
            moveInto(container, view);
            return new BaseViewHolder(container);
        }
        final BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition() - mHeaders.size();
                if (mItemClickListener != null && position >= 0 && position < mObjects.size()) {
                    mItemClickListener.onItemClick(position);
                }
            }
        });
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_FOOTER) {
            bindFooter((FrameLayout) holder.itemView);
        } else if (type <= TYPE_HEADER_BASE) {
            FrameLayout container = (FrameLayout) holder.itemView;
            View view = (View) container.getTag();
            moveInto(container, view);
            mHeaders.get(position).onBindView(view);
        } else {
            holder.setData(mObjects.get(position - mHeaders.size()));
        }
    }

    private void bindFooter(FrameLayout container) {
        FooterSlot slot = currentSlot();
        if (slot == null) {
            container.removeAllViews();
            return;
        }
        moveInto(container, slot.resolve(container));
        if (mFooterState == FOOTER_ERROR) {
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mFooterState == FOOTER_ERROR) {
                        boolean had = hasFooter();
                        mFooterState = FOOTER_MORE;
                        footerChanged(had, footerPosition());
                    }
                }
            });
        } else {
            container.setOnClickListener(null);
            container.setClickable(false);
        }
        if (mFooterState == FOOTER_MORE && !mLoading && mLoadMoreListener != null) {
            // Posted so the listener runs outside RecyclerView's layout pass.
            mLoading = true;
            mMainHandler.post(mLoadMoreRunnable);
        }
    }

    // ---- helpers ----

    private int footerPosition() {
        return mHeaders.size() + mObjects.size();
    }

    private FooterSlot currentSlot() {
        switch (mFooterState) {
            case FOOTER_MORE:
                return mMoreSlot;
            case FOOTER_NO_MORE:
                return mNoMoreSlot;
            case FOOTER_ERROR:
                return mErrorSlot;
            default:
                return null;
        }
    }

    private boolean hasFooter() {
        FooterSlot slot = currentSlot();
        return !mObjects.isEmpty() && slot != null && slot.isSet();
    }

    /**
     * Tells RecyclerView how the footer row changed, given whether it was there before and its
     * position now. Returns whether a notification was sent.
     */
    private boolean footerChanged(boolean had, int position) {
        boolean has = hasFooter();
        if (had && has) {
            notifyItemChanged(position, FOOTER_PAYLOAD);
        } else if (had) {
            notifyItemRemoved(position);
        } else if (has) {
            notifyItemInserted(position);
        } else {
            return false;
        }
        return true;
    }

    private static FrameLayout newContainer(ViewGroup parent) {
        FrameLayout container = new FrameLayout(parent.getContext());
        // Header and footer rows take the whole width in a staggered grid too.
        StaggeredGridLayoutManager.LayoutParams lp = new StaggeredGridLayoutManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setFullSpan(true);
        container.setLayoutParams(lp);
        return container;
    }

    /** Makes view the only child of container, taking it away from any previous parent. */
    private static void moveInto(FrameLayout container, View view) {
        if (view == null) {
            container.removeAllViews();
            return;
        }
        if (container.getChildCount() == 1 && container.getChildAt(0) == view) {
            return;
        }
        container.removeAllViews();
        ViewParent old = view.getParent();
        if (old instanceof ViewGroup) {
            ((ViewGroup) old).removeView(view);
        }
        if (view.getLayoutParams() == null) {
            container.addView(view, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            container.addView(view);
        }
    }

    /** One footer view, given either directly or as a layout inflated on first use. */
    private static final class FooterSlot {
        private View mView;
        private int mLayoutRes;

        void set(View view, int layoutRes) {
            mView = view;
            mLayoutRes = layoutRes;
        }

        boolean isSet() {
            return mView != null || mLayoutRes != 0;
        }

        View resolve(ViewGroup parent) {
            if (mView == null && mLayoutRes != 0) {
                mView = LayoutInflater.from(parent.getContext()).inflate(mLayoutRes, parent, false);
            }
            return mView;
        }
    }
}
