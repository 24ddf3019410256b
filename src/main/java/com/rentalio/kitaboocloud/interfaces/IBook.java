package com.rentalio.kitaboocloud.interfaces;

/**
 * A book of the user's shelf.
 */
public interface IBook {

    long getBookID();

    String getBookAssetType();

    String getBookMode();

    boolean isBookDownloaded();

    String getPreviousBookVersion();

    String getUpdatedBookVersion();
}
