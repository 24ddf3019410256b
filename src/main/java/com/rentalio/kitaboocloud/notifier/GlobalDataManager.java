package com.rentalio.kitaboocloud.notifier;

import com.rentalio.kitaboocloud.datamodel.ThemeVO;

import java.util.ArrayList;

/**
 * App-wide state shared between the bookshelf and its screens.
 */
public class GlobalDataManager {

    private static GlobalDataManager instance;

    private boolean qrCodeScanned;
    private boolean isbnListServiceCalled;
    private String mOUPISBN = "";
    private ArrayList<String> isbnList = new ArrayList<>();
    private String isbnListBookName = "";

    public static synchronized GlobalDataManager getInstance() {
        if (instance == null) {
            instance = new GlobalDataManager();
        }
        return instance;
    }

    public boolean isQRCodeScanned() {
        return qrCodeScanned;
    }

    public void setQRCodeScanned(boolean qrCodeScanned) {
        this.qrCodeScanned = qrCodeScanned;
    }

    public boolean isISBNListServiceCalled() {
        return isbnListServiceCalled;
    }

    public void setISBNListServiceCalled(boolean called) {
        this.isbnListServiceCalled = called;
    }

    public void setmOUPISBN(String isbn) {
        this.mOUPISBN = isbn;
    }

    public ArrayList<String> getIsbnList() {
        return isbnList;
    }

    public void setIsbnList(ArrayList<String> isbnList) {
        this.isbnList = isbnList;
    }

    public String getIsbnListBookName() {
        return isbnListBookName;
    }

    public void setIsbnListBookName(String isbnListBookName) {
        this.isbnListBookName = isbnListBookName;
    }

    // The reference ids of the markups a QR scan picked (set by the scanner)
    private String[] markupRefIDList = new String[0];

    public String[] getMarkupRefIDList() {
        return markupRefIDList;
    }

    public void setMarkupRefIDList(String[] markupRefIDList) {
        this.markupRefIDList = markupRefIDList;
    }

    // Bookshelf state: the colour theme, the last QR-scanned book (input of a scanner) and the
    // book-details request it may start.
    private final ThemeVO theme = new ThemeVO();
    // the book an LMS launch asks the shelf to show; no LMS launch is part of the app
    private final String lmsCustomBookID = "";
    private boolean scannedBookRedeemed;
    private boolean bookDetailsServiceCalled;
    private String mOUPBookID = "";
    private String mOUPCollectionID = "";

    public ThemeVO getTheme() {
        return theme;
    }

    public String getLmsCustomBookID() {
        return lmsCustomBookID;
    }

    public boolean isScannedBookRedeemed() {
        return scannedBookRedeemed;
    }

    public void setScannedBookRedeemed(boolean scannedBookRedeemed) {
        this.scannedBookRedeemed = scannedBookRedeemed;
    }

    public boolean isBookDetailsServiceCalled() {
        return bookDetailsServiceCalled;
    }

    public void setBookDetailsServiceCalled(boolean bookDetailsServiceCalled) {
        this.bookDetailsServiceCalled = bookDetailsServiceCalled;
    }

    public String getmOUPBookID() {
        return mOUPBookID;
    }

    public void setmOUPBookID(String mOUPBookID) {
        this.mOUPBookID = mOUPBookID;
    }

    public String getmOUPCollectionID() {
        return mOUPCollectionID;
    }

    public void setmOUPCollectionID(String mOUPCollectionID) {
        this.mOUPCollectionID = mOUPCollectionID;
    }
}
