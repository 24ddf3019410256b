package com.rentalio.kitaboocloud.notifier;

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

    public String getmOUPISBN() {
        return mOUPISBN;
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
}
