package com.rentalio.kitaboocloud.views;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalio.kitaboocloud.bookshelf.BookCollectionCategoryGroupView;
import com.rentalio.kitaboocloud.datamodel.UserBookVO;
import com.rentalio.kitaboocloud.interfaces.IBook;

/**
 * One book of a shelf row or grid: a cover placeholder above the title. The class also keeps the
 * book whose preview is open and the row it belongs to.
 */
public class BookCollectionBookView extends LinearLayout {

    private static IBook previewBook;
    private static BookCollectionCategoryGroupView previewGroupView;

    private final TextView title;

    public BookCollectionBookView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int width = dp(96);
        setPadding(dp(4), dp(4), dp(4), dp(4));
        TextView cover = new TextView(context);
        cover.setBackgroundColor(Color.parseColor("#B0BEC5"));
        addView(cover, new LayoutParams(width, dp(128)));
        title = new TextView(context);
        title.setMaxLines(2);
        title.setEllipsize(TextUtils.TruncateAt.END);
        addView(title, new LayoutParams(width, LayoutParams.WRAP_CONTENT));
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public void setBook(UserBookVO book, boolean selected) {
        title.setText(book.getBookTitle());
        setBackgroundColor(selected ? Color.parseColor("#CFD8DC") : Color.TRANSPARENT);
    }

    /** Records the book whose preview opens and its row. */
    public static void updatePreviewInfo(IBook book, BookCollectionCategoryGroupView groupView) {
        previewBook = book;
        previewGroupView = groupView;
    }

    public static IBook getPreviewBook() {
        return previewBook;
    }

    public static BookCollectionCategoryGroupView getPreviewGroupView() {
        return previewGroupView;
    }
}
