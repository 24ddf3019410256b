package com.rentalio.services.kitaboo.response;

import com.rentalio.kitaboo.constants.Constants;
import com.rentalio.kitaboocloud.interfaces.IBook;

import java.util.ArrayList;

/**
 * The book found by its id, as a list (null when the answer has none, empty when none matched).
 */
public class ElasticSearchFetchBookByBookIdResponse extends BookListResponse {

    public ElasticSearchFetchBookByBookIdResponse() {
        super(Constants.SERVICETYPES.ELASTIC_SEARCH_FETCH_BOOK_REQUEST);
    }

    public ArrayList<IBook> getmBookArrayList() {
        return getBookList();
    }
}
