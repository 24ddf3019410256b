package com.rentalio.kitaboocloud.model;

/**
 * The host that scrolls its shelf to the collection of the scanned book.
 */
public interface ScrollToCollectionCaller {
    void scrollToQRCScannedCollection();
}
