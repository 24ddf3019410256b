/*
 * Stand-in for HListView of the HListView library (it.sephiroth.android.library.widget), which no
 * registry serves: a horizontally scrolling row showing one view per adapter item; a tap on an item
 * goes to the item click listener.
 */
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

public class HListView extends AbsHListView {

    private final LinearLayout mRow;
    private ListAdapter mAdapter;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillRow();
        }

        @Override
        public void onInvalidated() {
            fillRow();
        }
    };

    public HListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRow = new LinearLayout(context);
        mRow.setOrientation(LinearLayout.HORIZONTAL);
        addView(mRow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        fillRow();
    }

    @Override
    ViewGroup getItemRow() {
        return mRow;
    }

    private void fillRow() {
        mRow.removeAllViews();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            final int position = i;
            View item = mAdapter.getView(position, null, this);
            item.setOnClickListener(v -> performItemClick(v, position, mAdapter.getItemId(position)));
            mRow.addView(item);
        }
        invokeOnItemScrollListener();
    }

    /** Scrolls at once so that the item at position is the first one shown. */
    public void setSelection(int position) {
        if (position >= 0 && position < mRow.getChildCount()) {
            scrollTo(mRow.getChildAt(position).getLeft(), 0);
        }
    }

    public void smoothScrollToPosition(int position) {
        if (position >= 0 && position < mRow.getChildCount()) {
            smoothScrollTo(mRow.getChildAt(position).getLeft(), 0);
        }
    }

    /** Public, as the library has it: the shelf row keeps its scroll state. */
    @Override
    public Parcelable onSaveInstanceState() {
        return super.onSaveInstanceState();
    }
}
