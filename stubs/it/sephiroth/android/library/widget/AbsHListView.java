/*
 * Stand-in for AbsHListView of the HListView library (it.sephiroth.android.library.widget), which no
 * registry serves: reports the first visible item, the visible item count and the total to its
 * scroll listener whenever the list scrolls or lays out its items.
 */
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public abstract class AbsHListView extends AdapterView<ListAdapter> {

    public interface OnScrollListener {
        void onScrollStateChanged(AbsHListView view, int scrollState);

        void onScroll(AbsHListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
    }

    private OnScrollListener mOnScrollListener;

    public AbsHListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mOnScrollListener = listener;
        invokeOnItemScrollListener();
    }

    /** The row that holds one view per adapter item, left to right. */
    abstract ViewGroup getItemRow();

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        invokeOnItemScrollListener();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        invokeOnItemScrollListener();
    }

    void invokeOnItemScrollListener() {
        if (mOnScrollListener == null || getWidth() == 0) {
            return;
        }
        ViewGroup row = getItemRow();
        int left = getScrollX();
        int right = left + getWidth() - getPaddingLeft() - getPaddingRight();
        int first = -1;
        int visible = 0;
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i).getRight() > left && row.getChildAt(i).getLeft() < right) {
                if (first == -1) {
                    first = i;
                }
                visible++;
            }
        }
        int total = getAdapter() == null ? 0 : getAdapter().getCount();
        mOnScrollListener.onScroll(this, Math.max(first, 0), visible, total);
    }
}
