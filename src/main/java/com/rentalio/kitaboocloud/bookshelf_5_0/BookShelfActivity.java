package com.rentalio.kitaboocloud.bookshelf_5_0;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.rentalio.database.controller.DBController;
import com.rentalio.database.controller.DBManager;
import com.rentalio.kitaboocloud.R;
import com.rentalio.kitaboocloud.abstracts.BaseActivity;
import com.rentalio.kitaboocloud.controller.UserController;
import com.rentalio.kitaboocloud.datamodel.UserBookVO;
import com.rentalio.kitaboocloud.datamodel.UserVO;
import com.rentalio.kitaboocloud.kitaboosdkrenderer.ReaderActivity;
import com.rentalio.service.Interface.IServiceResponseListener;
import com.rentalio.services.adapter.KitabooServiceAPI;
import com.rentalio.services.exception.ServiceException;
import com.rentalio.services.interfaces.IServiceResponse;
import com.rentalio.services.kitaboo.response.BookListResponse;

/**
 * The signed-in user's bookshelf: fetches their book list, stores it, and shows tab 0 (a row per
 * category) or tab 1 (the books as a grid).
 */
public class BookShelfActivity extends BaseActivity implements IServiceResponseListener {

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
        showTab(0, null);
    }

    /** The shelf stored before is shown. */
    @Override
    public void requestErrorOccured(ServiceException exception) {
        hideBookLoader();
        if (exception != null) {
            Toast.makeText(this, exception.getMessage(), Toast.LENGTH_LONG).show();
        }
        showTab(0, null);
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
