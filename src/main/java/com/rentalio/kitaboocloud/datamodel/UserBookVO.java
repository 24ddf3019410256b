package com.rentalio.kitaboocloud.datamodel;

import com.rentalio.kitaboocloud.interfaces.IBook;

import org.json.JSONObject;

/**
 * A book of the user as the server lists it ({"id":..,"isbn":..,...}).
 */
public class UserBookVO implements IBook {

    private final long bookID;
    private final String bookISBN;
    private final String ebookID;
    private final String bookAssetType;
    private final String bookMode;
    private final String updatedBookVersion;
    private String previousBookVersion;
    private boolean bookDownloaded;

    public UserBookVO(JSONObject book) {
        bookID = book.optLong("id");
        bookISBN = book.optString("isbn");
        ebookID = book.optString("ebookID");
        bookAssetType = book.optString("assetType");
        bookMode = book.optString("bookMode");
        updatedBookVersion = book.optString("version");
    }

    @Override
    public long getBookID() {
        return bookID;
    }

    public String getBookISBN() {
        return bookISBN;
    }

    public String getEbookID() {
        return ebookID;
    }

    @Override
    public String getBookAssetType() {
        return bookAssetType;
    }

    @Override
    public String getBookMode() {
        return bookMode;
    }

    @Override
    public boolean isBookDownloaded() {
        return bookDownloaded;
    }

    /** The version of the downloaded copy; null before a download. */
    @Override
    public String getPreviousBookVersion() {
        return previousBookVersion;
    }

    /** The version the server has. */
    @Override
    public String getUpdatedBookVersion() {
        return updatedBookVersion;
    }
}
