package com.rentalio.kitaboocloud.bookshelf;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rentalio.kitaboocloud.bookshelf_5_0.BookShelfTabFragment;
import com.rentalio.kitaboocloud.datamodel.UserBookVO;
import com.rentalio.kitaboocloud.interfaces.IBook;
import com.rentalio.kitaboocloud.views.BookCollectionBookView;

import it.sephiroth.android.library.widget.AdapterView;

import java.util.ArrayList;

/**
 * The books of one shelf row (or grid): one BookCollectionBookView each, the selected one marked.
 * A tap on a book goes to the row's BookClickListener.
 */
public class BookCollectionBookAdapter extends BaseAdapter {

    private final BookCollectionCategoryGroupView mGroupView;
    private final Context mContext;
    private final boolean mIsGridView;
    private ArrayList<UserBookVO> mBooks = new ArrayList<>();
    private IBook mSelectedBook;

    public BookCollectionBookAdapter(int position, int tabPos, BookCollectionCategoryGroupView groupView, Context context,
                                     String customBookID, boolean isGridView, BookShelfTabFragment fragment) {
        mGroupView = groupView;
        mContext = context;
        mIsGridView = isGridView;
    }

    /**
     * The row's books; by now the row has its list or grid, whose taps go to the row's
     * BookClickListener, except a tap on the selected book, which closes its preview.
     */
    public void setObjects(int groupPos, String categoryName, ArrayList<UserBookVO> books) {
        mBooks = books;
        final BookCollectionCategoryGroupView.BookClickListener click = mGroupView.new BookClickListener();
        AdapterView.OnItemClickListener onBook = (parent, view, pos, id) -> {
            if (mSelectedBook != null && mSelectedBook.getBookID() == id) {
                mGroupView.initiatePreviewOpen(pos, true);
            } else {
                click.onItemClick(parent, view, pos, id);
            }
        };
        if (mIsGridView) {
            mGroupView.getGridView().setOnItemClickListener((parent, view, pos, id) -> onBook.onItemClick(null, view, pos, id));
        } else {
            mGroupView.getmHorzListView().setOnItemClickListener(onBook);
        }
    }

    public void setSelectedItem(IBook book) {
        mSelectedBook = book;
    }

    public void closePreview() {
        mSelectedBook = null;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mBooks.size();
    }

    @Override
    public IBook getItem(int position) {
        return mBooks.get(position);
    }

    /** The position of the book in the row, or -1. */
    public int getPosition(IBook book) {
        for (int i = 0; i < mBooks.size(); i++) {
            if (mBooks.get(i).getBookID() == book.getBookID()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public long getItemId(int position) {
        return mBooks.get(position).getBookID();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BookCollectionBookView view = convertView instanceof BookCollectionBookView
                ? (BookCollectionBookView) convertView : new BookCollectionBookView(mContext);
        UserBookVO book = mBooks.get(position);
        view.setBook(book, mSelectedBook != null && mSelectedBook.getBookID() == book.getBookID());
        return view;
    }
}
