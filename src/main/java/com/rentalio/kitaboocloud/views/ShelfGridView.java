package com.rentalio.kitaboocloud.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * The grid of a shelf row: as tall as all its rows, since the shelf's list scrolls, not the grid
 * (a GridView inside a list row would otherwise show one row).
 */
public class ShelfGridView extends GridView {

    public ShelfGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
