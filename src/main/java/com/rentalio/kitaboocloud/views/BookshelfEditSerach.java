package com.rentalio.kitaboocloud.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * The bookshelf's search box. A tap on one of its compound drawables (the clear icon) goes to the
 * DrawableClickListener instead of moving the cursor.
 */
public class BookshelfEditSerach extends EditText {

    private DrawableClickListener clickListener;

    public BookshelfEditSerach(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawableClickListener(DrawableClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clickListener != null && event.getAction() == MotionEvent.ACTION_UP) {
            // the right drawable (the clear icon) is the one the box has
            Drawable right = getCompoundDrawables()[2];
            if (right != null && event.getX() >= getWidth() - getPaddingRight() - right.getBounds().width()) {
                clickListener.onClick(DrawableClickListener.DrawablePosition.RIGHT);
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
