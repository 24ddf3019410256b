package com.rentalio.services.kitaboo.response;

import com.rentalio.kitaboo.constants.Constants;
import com.rentalio.services.exception.ServiceException;
import com.rentalio.services.interfaces.IServiceResponse;
import com.rentalio.services.kitaboo.response.EnhancedBookDetailsPojo.Book;

import java.util.List;

/**
 * A book-details answer: the id of its first book and every book's entry. It counts as a success
 * once the entries are read; the request sets no error.
 */
public class EnhancedSearchBookDetailInfoResponse implements IServiceResponse {

    private int bookID;
    private List<Book> bookDetailResponse;

    @Override
    public Constants.SERVICETYPES getResponseRequestType() {
        return Constants.SERVICETYPES.ENHANCED_BOOK_DETAILS_SERVICE_REQUEST;
    }

    @Override
    public boolean isSuccess() {
        return bookDetailResponse != null;
    }

    @Override
    public ServiceException getErrorMessage() {
        return null;
    }

    public int getBookID() {
        return bookID;
    }

    public void setBookID(int bookID) {
        this.bookID = bookID;
    }

    public List<Book> getBookDetailResponse() {
        return bookDetailResponse;
    }

    public void setBookDetailResponse(List<Book> bookDetailResponse) {
        this.bookDetailResponse = bookDetailResponse;
    }
}
