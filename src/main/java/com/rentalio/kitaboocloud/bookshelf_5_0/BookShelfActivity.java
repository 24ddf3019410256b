package com.rentalio.kitaboocloud.bookshelf_5_0;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.rentalio.database.controller.DBController;
import com.rentalio.database.controller.DBManager;
import com.rentalio.kitaboocloud.R;
import com.rentalio.kitaboocloud.abstracts.BaseActivity;
import com.rentalio.kitaboocloud.bookshelf.BookCollectionCategoryGroupView;
import com.rentalio.kitaboocloud.bookshelf_5_0.isbnlist.ISBNListFragment;
import com.rentalio.kitaboocloud.controller.UserController;
import com.rentalio.kitaboocloud.datamodel.UserBookVO;
import com.rentalio.kitaboocloud.datamodel.UserCategoryVO;
import com.rentalio.kitaboocloud.datamodel.UserVO;
import com.rentalio.kitaboocloud.kitaboosdkrenderer.ReaderActivity;
import com.rentalio.kitaboocloud.model.ISBNServiceCaller;
import com.rentalio.kitaboocloud.model.ScrollToCollectionCaller;
import com.rentalio.kitaboocloud.notifier.GlobalDataManager;
import com.rentalio.kitaboocloud.views.BookCollectionBookView;
import com.rentalio.service.Interface.IServiceResponseListener;
import com.rentalio.services.adapter.KitabooServiceAPI;
import com.rentalio.services.exception.ServiceException;
import com.rentalio.services.interfaces.IServiceResponse;
import com.rentalio.services.kitaboo.response.BookListResponse;
import com.rentalio.services.kitaboo.response.PaidISBNCodeServiceResponse;
import com.rentalio.services.kitaboo.response.TeacherISBNServiceResponse;

/**
 * The signed-in user's bookshelf: fetches their book list, stores it, and shows tab 0 (a row per
 * category) or tab 1 (the books as a grid). A teacher's scanned reference id shows its ISBN list,
 * one of which they redeem.
 */
public class BookShelfActivity extends BaseActivity implements IServiceResponseListener, ISBNServiceCaller,
        ScrollToCollectionCaller {

    private View mBookLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookshelf);
        mBookLoader = findViewById(R.id.book_loader);
        findViewById(R.id.tab_categories).setOnClickListener(v -> showTab(0, null));
        findViewById(R.id.tab_all_books).setOnClickListener(v -> showTab(1, null));
        KitabooServiceAPI.getObject().getServiceAdapter().fetchBookList(UserController.getInstance(this).getUserVO().getToken(), true, this);
    }

    /** A scanned reference id (once per scan) asks for the teacher's ISBN list, shown over the shelf. */
    @Override
    protected void onResume() {
        super.onResume();
        final GlobalDataManager scan = GlobalDataManager.getInstance();
        if (scan.isQRCodeScanned() && scan.getMarkupRefIDList().length > 0 && !scan.isISBNListServiceCalled()) {
            scan.setISBNListServiceCalled(true);
            KitabooServiceAPI.getObject().getServiceAdapter().fetchTeacherISBNList(scan.getMarkupRefIDList()[0],
                    UserController.getInstance(this).getUserVO().getToken(), new IServiceResponseListener() {
                        @Override
                        public void requestCompleted(IServiceResponse response) {
                            TeacherISBNServiceResponse list = (TeacherISBNServiceResponse) response;
                            scan.setIsbnListBookName(list.getTitle());
                            scan.setIsbnList(list.getIsbnList());
                            getSupportFragmentManager().beginTransaction()
                                    .add(R.id.teacher_isbn_list_container_view, new ISBNListFragment()).commit();
                        }

                        @Override
                        public void requestErrorOccured(ServiceException exception) {
                            showError(exception);
                        }
                    });
        }
    }

    /** The user's book list: stored (books, then the user's mapping), then shown. */
    @Override
    public void requestCompleted(IServiceResponse response) {
        BookListResponse bookList = (BookListResponse) response;
        if (bookList.getBookList() != null) {
            UserVO user = UserController.getInstance(this).getUserVO();
            DBManager manager = DBController.getInstance(this).getManager();
            manager.insertBooks(bookList.getBookList());
            manager.insertUserBookMapping(user.getUserID(), bookList.getBookList(), true);
        }
        hideBookLoader();
        showScannedBook();
    }

    /** The shelf stored before is shown. */
    @Override
    public void requestErrorOccured(ServiceException exception) {
        hideBookLoader();
        showError(exception);
        showScannedBook();
    }

    private void showError(ServiceException exception) {
        if (exception != null) {
            Toast.makeText(this, exception.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /** Redeems the ISBN the teacher picked; its book then joins the shelf, fetched again. */
    @Override
    public void callISBNCodeService(String isbn) {
        final String token = UserController.getInstance(this).getUserVO().getToken();
        KitabooServiceAPI.getObject().getServiceAdapter().redeemPaidISBN(isbn, token, new IServiceResponseListener() {
            @Override
            public void requestCompleted(IServiceResponse response) {
                Toast.makeText(BookShelfActivity.this, ((PaidISBNCodeServiceResponse) response).getResponseMsg(), Toast.LENGTH_LONG).show();
                KitabooServiceAPI.getObject().getServiceAdapter().fetchBookList(token, true, BookShelfActivity.this);
            }

            @Override
            public void requestErrorOccured(ServiceException exception) {
                showError(exception);
            }
        });
    }

    /**
     * Scrolls the shelf to the row of the scanned collection's category (none when no collection was
     * scanned) and selects the scanned book there.
     */
    @Override
    public void scrollToQRCScannedCollection() {
        String collectionID = GlobalDataManager.getInstance().getmOUPCollectionID();
        if (collectionID.isEmpty()) {
            return;
        }
        String category = DBController.getInstance(this).getManager().getCategoryName(Long.parseLong(collectionID));
        ExpandableListView shelf = (ExpandableListView) getSupportFragmentManager().findFragmentById(R.id.bookshelf_tab_container).getView();
        for (int i = 0; i < shelf.getExpandableListAdapter().getGroupCount(); i++) {
            if (((UserCategoryVO) shelf.getExpandableListAdapter().getGroup(i)).getCatagoryName().equals(category)) {
                shelf.setSelectedGroup(i);
                final int group = i;
                shelf.post(() -> selectScannedBook(shelf, group));
            }
        }
    }

    /** Selects the scanned book, if one was scanned, in the row of the group: its preview opens. */
    private void selectScannedBook(ExpandableListView shelf, int group) {
        String bookID = GlobalDataManager.getInstance().getmOUPBookID();
        for (int i = 0; i < shelf.getChildCount(); i++) {
            View row = shelf.getChildAt(i);
            if (!bookID.isEmpty() && row instanceof BookCollectionCategoryGroupView && Integer.valueOf(group).equals(row.getTag())) {
                BookCollectionCategoryGroupView groupView = (BookCollectionCategoryGroupView) row;
                for (int position = 0; position < groupView.getBookAdapter().getCount(); position++) {
                    if (String.valueOf(groupView.getBookAdapter().getItem(position).getBookID()).equals(bookID)) {
                        BookCollectionBookView.updatePreviewInfo(groupView.getBookAdapter().getItem(position), groupView);
                        groupView.getBookById(bookID, position);
                    }
                }
            }
        }
    }

    /**
     * Shows tab 0; where a book was scanned, its row is then scrolled to and the book selected (once
     * the rows are laid out, which finds its collection).
     */
    public void showScannedBook() {
        showTab(0, null);
        GlobalDataManager scan = GlobalDataManager.getInstance();
        if (scan.isQRCodeScanned() && !scan.getmOUPBookID().isEmpty()) {
            getSupportFragmentManager().executePendingTransactions();
            findViewById(R.id.bookshelf_tab_container).post(this::scrollToQRCScannedCollection);
        }
    }

    /** Shows tab 0 (category rows) or tab 1 (a grid of all books, or of one category's). */
    public void showTab(int tabPosition, String category) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.bookshelf_tab_container, BookShelfTabFragment.newInstance(tabPosition, category)).commit();
    }

    public void hideBookLoader() {
        mBookLoader.setVisibility(View.GONE);
    }

    public void openBookFromSearch(UserBookVO book) {
        ReaderActivity.open(this, book.getBookID());
    }
}
