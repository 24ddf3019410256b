package com.rentalio.kitaboocloud.datamodel;

import java.util.ArrayList;

/**
 * A category of the user's shelf with the books of it the app holds.
 */
public class UserCategoryVO {

    private final String catagoryName;
    private final ArrayList<UserBookVO> categoryBooks;
    private final int numberOfBooks;

    /** The count is the number of books given (the shelf may later drop repeated ISBNs from the list). */
    public UserCategoryVO(String catagoryName, ArrayList<UserBookVO> categoryBooks) {
        this.catagoryName = catagoryName;
        this.categoryBooks = categoryBooks;
        this.numberOfBooks = categoryBooks.size();
    }

    public String getCatagoryName() {
        return catagoryName;
    }

    /** Null: the shelf's categories are not split further. */
    public String getSubCategoryName() {
        return null;
    }

    public int getNumberOfBooks() {
        return numberOfBooks;
    }

    public ArrayList<UserBookVO> getCategoryBooks() {
        return categoryBooks;
    }
}
