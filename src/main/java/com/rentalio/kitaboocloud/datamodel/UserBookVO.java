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
        bookJson = book;
        bookTitle = book.optString("title");
        categoryName = book.optString("category");
        collectionID = book.optLong("collectionID");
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

    // The shelf's members: the server's book object as listed (the database keeps it), title,
    // category and collection.
    private final JSONObject bookJson;
    private final String bookTitle;
    private final String categoryName;
    private final long collectionID;

    public JSONObject getBookJson() {
        return bookJson;
    }

    public String getBookTitle() {
        return bookTitle;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public long getCollectionID() {
        return collectionID;
    }

    /** The book's PDF is kept on the device, in the given version. */
    public void setBookDownloaded(String downloadedVersion) {
        bookDownloaded = true;
        previousBookVersion = downloadedVersion;
    }
}
