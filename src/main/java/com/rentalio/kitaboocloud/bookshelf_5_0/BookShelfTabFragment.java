package com.rentalio.kitaboocloud.bookshelf_5_0;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;

import com.rentalio.database.controller.DBController;
import com.rentalio.database.controller.DBManager;
import com.rentalio.kitaboo.constants.utils.Utils;
import com.rentalio.kitaboocloud.R;
import com.rentalio.kitaboocloud.bookshelf.BookCollectionCategoryExpandableAdapter;
import com.rentalio.kitaboocloud.bookshelf.BookCollectionCategoryGroupView;
import com.rentalio.kitaboocloud.bookshelf.SearchBookshelfListener;
import com.rentalio.kitaboocloud.controller.UserController;
import com.rentalio.kitaboocloud.datamodel.UserBookVO;
import com.rentalio.kitaboocloud.datamodel.UserCategoryVO;
import com.rentalio.kitaboocloud.datamodel.UserVO;
import com.rentalio.kitaboocloud.interfaces.IBook;
import com.rentalio.kitaboocloud.views.BookshelfEditSerach;
import com.rentalio.service.Interface.IServiceResponseListener;
import com.rentalio.services.adapter.KitabooServiceAPI;
import com.rentalio.services.exception.ServiceException;
import com.rentalio.services.interfaces.IServiceResponse;
import com.rentalio.services.kitaboo.response.BookListResponse;

import java.util.ArrayList;
import java.util.Locale;

/**
 * One tab of the shelf: tab 0 lists the user's categories as rows, tab 1 shows the books as a grid
 * (all of them, or those of the one category whose "View all" was tapped).
 */
public class BookShelfTabFragment extends Fragment implements SearchBookshelfListener,
        BookCollectionCategoryGroupView.ICategoryGroupViewListner {

    private static final String ARG_TAB = "tab";
    private static final String ARG_CATEGORY = "category";

    private BookCollectionCategoryExpandableAdapter mAdapter;

    public static BookShelfTabFragment newInstance(int tabPosition, String category) {
        Bundle args = new Bundle();
        args.putInt(ARG_TAB, tabPosition);
        args.putString(ARG_CATEGORY, category);
        BookShelfTabFragment fragment = new BookShelfTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ExpandableListView listView = new ExpandableListView(getContext());
        listView.setGroupIndicator(null);
        // a group opens and closes through its books only
        listView.setOnGroupClickListener((parent, v, groupPosition, id) -> true);
        mAdapter = new BookCollectionCategoryExpandableAdapter(getContext(), this, listView,
                requireArguments().getInt(ARG_TAB), shelf());
        listView.setAdapter(mAdapter);
        return listView;
    }

    /** The categories this tab shows, from the database. */
    private ArrayList<UserCategoryVO> shelf() {
        ArrayList<UserCategoryVO> categories = DBController.getInstance(getContext()).getManager()
                .getUserCategories(UserController.getInstance(getContext()).getUserVO().getUserID());
        String category = requireArguments().getString(ARG_CATEGORY);
        if (requireArguments().getInt(ARG_TAB) == 0) {
            return categories;
        }
        ArrayList<UserBookVO> books = new ArrayList<>();
        for (UserCategoryVO userCategory : categories) {
            if (category == null || category.equals(userCategory.getCatagoryName().trim())) {
                books.addAll(userCategory.getCategoryBooks());
            }
        }
        ArrayList<UserCategoryVO> grid = new ArrayList<>();
        grid.add(new UserCategoryVO(category == null ? getString(R.string.bookshelf_all_books) : category, books));
        return grid;
    }

    /**
     * Keeps the books whose title holds the search text; empty text shows the whole shelf. Every
     * category stays, so the rows (and their search boxes) stay.
     */
    @Override
    public void searchBookshelf(BookshelfEditSerach searchBox) {
        String text = searchBox.getText().toString().trim().toLowerCase(Locale.ROOT);
        ArrayList<UserCategoryVO> found = new ArrayList<>();
        for (UserCategoryVO category : shelf()) {
            ArrayList<UserBookVO> books = new ArrayList<>();
            for (UserBookVO book : category.getCategoryBooks()) {
                if (book.getBookTitle().toLowerCase(Locale.ROOT).contains(text)) {
                    books.add(book);
                }
            }
            found.add(new UserCategoryVO(category.getCatagoryName(), books));
        }
        mAdapter.setCategories(found);
    }

    @Override
    public void viewAllBooksUnderCategory(String categoryName) {
        ((BookShelfActivity) requireActivity()).showTab(1, categoryName);
    }

    /**
     * Asks the server for the category's next page (from the number of its books held) and adds
     * it to the row; the scroll flag clears when the answer arrives. (The row passes false for
     * isRefresh, which asks for nothing else.)
     */
    public void callGetBookListServiceForScrolledCategory(final String categoryName, boolean isRefresh) {
        final Context context = requireContext();
        final UserVO user = UserController.getInstance(context).getUserVO();
        final DBManager manager = DBController.getInstance(context).getManager();
        int start = manager.getTotalNoOfBooksForCategory(user.getUserID(), categoryName);
        int pageSize = Integer.parseInt(getString(R.string.noofbooks_tobefetched_within_groupcategory));
        KitabooServiceAPI.getObject().getServiceAdapter().fetchBooklistAsPerCategory(user.getToken(), categoryName, start,
                start + pageSize, String.valueOf(user.getUserID()), new IServiceResponseListener() {
                    @Override
                    public void requestCompleted(IServiceResponse response) {
                        ArrayList<IBook> books = ((BookListResponse) response).getBookList();
                        if (books != null && !books.isEmpty()) {
                            manager.insertBooks(books);
                            manager.insertUserBookMapping(user.getUserID(), books, false);
                            if (isAdded()) {
                                mAdapter.setCategories(shelf());
                            }
                        }
                        // cleared once the row holds the page, so that the row's end asks again
                        Utils.insertSharedPreferenceBooleanValue(context, "getBooklistServiceForScrolledCategory", false);
                    }

                    @Override
                    public void requestErrorOccured(ServiceException exception) {
                        Utils.insertSharedPreferenceBooleanValue(context, "getBooklistServiceForScrolledCategory", false);
                    }
                });
    }
}
