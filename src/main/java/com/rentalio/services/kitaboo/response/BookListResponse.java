/*
 * Turns a book-listing answer into UserBookVO entries as soon as its JSON is set, after the base
 * class has stored that JSON.
 */
package com.rentalio.services.kitaboo.response;

import com.rentalio.kitaboo.constants.Constants;
import com.rentalio.kitaboocloud.datamodel.UserBookVO;
import com.rentalio.kitaboocloud.interfaces.IBook;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An answer listing books, {"bookList":[{"book":{...}}, ...]}. The list stays null when the
 * answer has no "bookList".
 */
public class BookListResponse extends GenericServiceResponse {

    private ArrayList<IBook> bookList;

    public BookListResponse(Constants.SERVICETYPES type) {
        super(type);
    }

    @Override
    public void setJson(JSONObject json) throws JSONException {
        super.setJson(json);
        JSONArray books = json.optJSONArray("bookList");
        if (books != null) {
            // A new list on each call, so a second setJson replaces the books rather than adding
            // to them.
            bookList = new ArrayList<>();
            for (int i = 0; i < books.length(); i++) {
                // Each entry needs a "book" object; otherwise getJSONObject throws JSONException
                // and bookList keeps the books read so far.
                bookList.add(new UserBookVO(books.getJSONObject(i).getJSONObject("book")));
            }
        }
    }

    public ArrayList<IBook> getBookList() {
        return bookList;
    }
}
