package com.rentalio.kitaboocloud.model;

/**
 * The host that redeems the ISBN a teacher picked in the ISBN list.
 */
public interface ISBNServiceCaller {
    void callISBNCodeService(String isbn);
}
