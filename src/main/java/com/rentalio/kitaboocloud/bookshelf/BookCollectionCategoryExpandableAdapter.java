/*
 * Backs the shelf's ExpandableListView. Each group is one category, drawn by a
 * BookCollectionCategoryGroupView, and each group has exactly one child: the preview of the
 * selected book. Selecting a book takes two calls: setSelectedPosition records the group and book
 * without redrawing, then setRootSelectedBook records the child's book and refreshes. The preview
 * itself reads its book and row from BookCollectionBookView's static preview state. The ids of
 * downloads in flight are tracked so the preview button can show their progress, and so a
 * cancelled download's late answer can be discarded.
 */
package com.rentalio.kitaboocloud.bookshelf;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.rentalio.database.controller.DBController;
import com.rentalio.kitaboocloud.R;
import com.rentalio.kitaboocloud.bookshelf_5_0.BookShelfActivity;
import com.rentalio.kitaboocloud.bookshelf_5_0.BookShelfTabFragment;
import com.rentalio.kitaboocloud.controller.UserController;
import com.rentalio.kitaboocloud.datamodel.UserBookVO;
import com.rentalio.kitaboocloud.datamodel.UserCategoryVO;
import com.rentalio.kitaboocloud.enums.BookState;
import com.rentalio.kitaboocloud.interfaces.IBook;
import com.rentalio.kitaboocloud.kitaboosdkrenderer.ReaderActivity;
import com.rentalio.kitaboocloud.notifier.GlobalDataManager;
import com.rentalio.kitaboocloud.views.BookCollectionBookView;
import com.rentalio.service.Interface.IServiceResponseListener;
import com.rentalio.services.adapter.KitabooServiceAPI;
import com.rentalio.services.exception.ServiceException;
import com.rentalio.services.interfaces.IServiceResponse;
import com.rentalio.services.kitaboo.response.BookDownloadResponse;

import constants.ServiceConstants;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * The shelf of one tab: a BookCollectionCategoryGroupView per category, and under the selected
 * category the preview of the selected book, from which the book downloads or opens.
 */
public class BookCollectionCategoryExpandableAdapter extends BaseExpandableListAdapter {

    private final Context mContext;
    private final BookShelfTabFragment mFragment;
    private final ExpandableListView mListView;
    private final int mTabPosition;
    private ArrayList<UserCategoryVO> mCategories;
    /**
     * -1 means no group is selected.
     */
    private int mSelectedGroupPosition = -1;
    /**
     * Passed only to the selected group's row, so the other rows get no highlight.
     */
    private IBook mSelectedBook;
    private IBook mRootSelectedBook;
    /**
     * Ids of books whose download has started and not yet finished, failed or been cancelled.
     */
    private final HashSet<Long> mDownloading = new HashSet<>();

    public BookCollectionCategoryExpandableAdapter(Context context, BookShelfTabFragment fragment, ExpandableListView listView,
                                                   int tabPosition, ArrayList<UserCategoryVO> categories) {
        mContext = context;
        mFragment = fragment;
        mListView = listView;
        mTabPosition = tabPosition;
        mCategories = categories;
    }

    /** Shows other categories; the selection goes and every group closes. */
    public void setCategories(ArrayList<UserCategoryVO> categories) {
        // Collapses using the old list's size before it is replaced, so every group that could be
        // open closes. For example, with 5 old and 3 new categories, groups 0 to 4 are collapsed.
        for (int i = 0; i < mCategories.size(); i++) {
            mListView.collapseGroup(i);
        }
        mCategories = categories;
        // Clears the group and book but leaves mRootSelectedBook as it was.
        setSelectedPosition(-1, null);
        notifyDataSetChanged();
    }

    public int getSelectedGroupPosition() {
        return mSelectedGroupPosition;
    }

    public void setSelectedPosition(int groupPos, IBook book) {
        // Does not refresh; the redraw comes from setRootSelectedBook or a later
        // notifyDataSetChanged.
        mSelectedGroupPosition = groupPos;
        mSelectedBook = book;
    }

    /** The selection is complete: the rows show it (the highlight, and the selected book's preview). */
    public void setRootSelectedBook(IBook book) {
        mRootSelectedBook = book;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return mCategories.size();
    }

    /** One child: the preview of the selected book. */
    @Override
    public int getChildrenCount(int groupPosition) {
        // Always one child, even with nothing selected; getChildView then returns an empty
        // preview.
        return 1;
    }

    @Override
    public UserCategoryVO getGroup(int groupPosition) {
        return mCategories.get(groupPosition);
    }

    @Override
    public IBook getChild(int groupPosition, int childPosition) {
        return mRootSelectedBook;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, which move when the categories change, so hasStableIds must stay
        // false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Taps are handled by the preview's own button, not by selecting the child.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        BookCollectionCategoryGroupView view;
        // A recycled row is reused only if it was built for this same position, so each row keeps
        // its own book adapter and click wiring.
        if (convertView instanceof BookCollectionCategoryGroupView && Integer.valueOf(groupPosition).equals(convertView.getTag())) {
            view = (BookCollectionCategoryGroupView) convertView;
        } else {
            view = new BookCollectionCategoryGroupView(mContext, this, mFragment, mListView,
                    GlobalDataManager.getInstance().getLmsCustomBookID(), groupPosition, mTabPosition, mFragment, mFragment);
            // BookShelfActivity.selectScannedBook finds a group's row by this tag.
            view.setTag(groupPosition);
        }
        // Only the selected group receives the selected book; the others get null, which clears
        // any earlier highlight.
        view.setData(mCategories, groupPosition, groupPosition == mSelectedGroupPosition ? mSelectedBook : null, isExpanded);
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Inflated fresh on every call; convertView is ignored.
        View view = LayoutInflater.from(mContext).inflate(R.layout.bookshelf_book_preview, parent, false);
        final IBook book = BookCollectionBookView.getPreviewBook();
        final BookCollectionCategoryGroupView groupView = BookCollectionBookView.getPreviewGroupView();
        // With no preview book, the untitled layout is returned and its button has no listener.
        if (book == null) {
            return view;
        }
        ((TextView) view.findViewById(R.id.preview_title)).setText(((UserBookVO) book).getBookTitle());
        Button action = view.findViewById(R.id.preview_action);
        // Downloading is checked first, so a book in flight shows the progress label and its
        // button gets no listener.
        if (mDownloading.contains(book.getBookID())) {
            action.setText(R.string.bookshelf_downloading);
        } else if (book.isBookDownloaded()) {
            action.setText(R.string.bookshelf_read);
            // Assumes the context is a BookShelfActivity, which opens the reader.
            action.setOnClickListener(v -> ((BookShelfActivity) mContext).openBookFromSearch((UserBookVO) book));
        } else {
            action.setText(R.string.bookshelf_download);
            action.setOnClickListener(v -> {
                // The book's index in the preview's row, or -1 if the row no longer holds it.
                int position = groupView.getBookAdapter().getPosition(book);
                groupView.downloadbookposition(position, false);
                groupView.initiateDownload((UserBookVO) book, position);
            });
        }
        return view;
    }

    /**
     * Downloads the book's PDF to where the reader opens it; the book then counts as downloaded.
     */
    public void initiateDownload(final UserBookVO book, int selectedPosition) {
        mDownloading.add(book.getBookID());
        notifyDataSetChanged();
        // Captured now, so the outcome is reported to the row that was previewing when the
        // download started, even if the preview moves later.
        final BookCollectionCategoryGroupView groupView = BookCollectionBookView.getPreviewGroupView();
        KitabooServiceAPI.getObject().getServiceAdapter().getUserBookDownload(book.getBookID(), ServiceConstants.SERVICE_SERVER_ROOT,
                UserController.getInstance(mContext).getUserVO().getToken(), new IServiceResponseListener() {
                    @Override
                    public void requestCompleted(IServiceResponse response) {
                        // remove() returns false if setDownloadButtonCLick already dropped the id,
                        // so a cancelled download's answer is thrown away before any file is
                        // written.
                        if (!mDownloading.remove(book.getBookID())) {
                            return;
                        }
                        // try-with-resources closes the stream even when write throws.
                        try (FileOutputStream out = new FileOutputStream(ReaderActivity.bookFile(mContext, book.getBookID()))) {
                            out.write(((BookDownloadResponse) response).getBook());
                        } catch (IOException e) {
                            // A failed write takes the same path as a service error; removing the
                            // already-removed id there does no harm.
                            requestErrorOccured(null);
                            return;
                        }
                        // Storage is updated first, then the in-memory book, so the refresh that
                        // follows shows the Read button.
                        DBController.getInstance(mContext).getManager().setBookDownloaded(book.getBookID(), book.getUpdatedBookVersion());
                        book.setBookDownloaded(book.getUpdatedBookVersion());
                        notifyDataSetChanged();
                        groupView.stateUpdated(BookState.DOWNLOADED, book);
                    }

                    @Override
                    public void requestErrorOccured(ServiceException exception) {
                        // Clears the in-flight mark so the preview offers Download again.
                        mDownloading.remove(book.getBookID());
                        notifyDataSetChanged();
                        Toast.makeText(mContext, R.string.bookshelf_download_failed, Toast.LENGTH_LONG).show();
                        groupView.stateUpdated(BookState.DOWNLOAD_FAILED, book);
                    }
                });
    }

    /** A cancelled download is dropped: its answer is not saved. */
    public void setDownloadButtonCLick(IBook book, boolean isDownloadCancel) {
        // Without a cancel, this call only refreshes the rows.
        if (isDownloadCancel) {
            mDownloading.remove(book.getBookID());
        }
        notifyDataSetChanged();
    }
}
