/*
 * Value holder tying one book id (a String) and one user id (a long) to a SCORM data string; all
 * three fields are final, set once by the constructor and only read after.
 */
package com.rentalio.bookreader.views.link;

/**
 * The SCORM data a user has for a book.
 */
public class ScormVO {

    private final String bookID;
    private final long userID;
    private final String scormData;

    public ScormVO(String bookID, long userID, String scormData) {
        this.bookID = bookID;
        this.userID = userID;
        this.scormData = scormData;
    }

    public String getBookID() {
        return bookID;
    }

    public long getUserID() {
        return userID;
    }

    public String getScormData() {
        return scormData;
    }
}
