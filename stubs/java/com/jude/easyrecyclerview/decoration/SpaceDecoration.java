// Stand-in for EasyRecyclerView's SpaceDecoration, written for this project from its callers.
package com.jude.easyrecyclerview.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * Puts a fixed gap between the data rows of a linear or grid list.
 *
 * <p>Rows (and grid columns) are separated by the space. setPaddingEdgeSide(true) also puts the
 * space along the two side edges, setPaddingStart(true) before the first row, and
 * setPaddingHeaderFooter(true) gives header and footer rows of a RecyclerArrayAdapter the side
 * padding too (otherwise they get no gap at all). In a grid the column gaps are split so every
 * column ends up the same width.
 */
public class SpaceDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;
    private boolean mPaddingEdgeSide = true;
    private boolean mPaddingStart = true;
    private boolean mPaddingHeaderFooter = false;

    public SpaceDecoration(int space) {
        mSpace = space;
    }

    public void setPaddingEdgeSide(boolean paddingEdgeSide) {
        mPaddingEdgeSide = paddingEdgeSide;
    }

    public void setPaddingStart(boolean paddingStart) {
        mPaddingStart = paddingStart;
    }

    public void setPaddingHeaderFooter(boolean paddingHeaderFooter) {
        mPaddingHeaderFooter = paddingHeaderFooter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, 0);
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (position == RecyclerView.NO_POSITION || adapter == null) {
            return;
        }
        int headers = 0;
        int dataCount = adapter.getItemCount();
        if (adapter instanceof RecyclerArrayAdapter) {
            headers = ((RecyclerArrayAdapter<?>) adapter).getHeaderCount();
            dataCount = ((RecyclerArrayAdapter<?>) adapter).getCount();
        }

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // A StaggeredGridLayoutManager is treated here as one vertical column with no span split,
        // whereas the library's SpaceDecoration reads its orientation and spans.
        boolean vertical = !(layoutManager instanceof LinearLayoutManager)
                || ((LinearLayoutManager) layoutManager).getOrientation() == RecyclerView.VERTICAL;
        int edge = mPaddingEdgeSide ? mSpace : 0;

        if (position < headers || position >= headers + dataCount) {
            if (mPaddingHeaderFooter) {
                setSides(outRect, vertical, edge, edge);
            }
            return;
        }

        int dataPosition = position - headers;
        int spanCount = 1;
        int spanIndex = 0;
        int spanSize = 1;
        if (layoutManager instanceof GridLayoutManager
                && view.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            spanIndex = lp.getSpanIndex();
            spanSize = Math.max(1, lp.getSpanSize());
        }

        // Column gaps: with edges there are spanCount + 1 gaps, without them spanCount - 1; each
        // cell takes its share so all cells lose the same width.
        int side1;
        int side2;
        if (mPaddingEdgeSide) {
            side1 = mSpace - spanIndex * mSpace / spanCount;
            side2 = (spanIndex + spanSize) * mSpace / spanCount;
        } else {
            side1 = spanIndex * mSpace / spanCount;
            side2 = mSpace - (spanIndex + spanSize) * mSpace / spanCount;
        }
        setSides(outRect, vertical, side1, side2);

        // Data rows start at a fresh row after the full-width headers, one span per item.
        boolean firstRow = dataPosition < spanCount;
        int before = firstRow ? (mPaddingStart ? mSpace : 0) : mSpace;
        if (vertical) {
            outRect.top = before;
        } else {
            outRect.left = before;
        }
    }

    private static void setSides(Rect outRect, boolean vertical, int side1, int side2) {
        if (vertical) {
            outRect.left = side1;
            outRect.right = side2;
        } else {
            outRect.top = side1;
            outRect.bottom = side2;
        }
    }
}
