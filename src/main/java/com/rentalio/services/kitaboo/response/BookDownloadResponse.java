/*
 * Adds a downloaded book's bytes to the generic type, success and error; getBook returns null
 * until setBook is called.
 */
package com.rentalio.services.kitaboo.response;

import com.rentalio.kitaboo.constants.Constants;

/**
 * A downloaded book: the bytes of its PDF.
 */
public class BookDownloadResponse extends GenericServiceResponse {

    private byte[] book;

    public BookDownloadResponse(Constants.SERVICETYPES type) {
        super(type);
    }

    public byte[] getBook() {
        return book;
    }

    public void setBook(byte[] book) {
        this.book = book;
    }
}
