package com.rentalio.kitaboocloud.datamodel;

/**
 * The signed-in user's display settings.
 */
public class UserSettingVO {

    private String bookShelfIconsColor = "#555555";

    public String getBookShelfIconsColor() {
        return bookShelfIconsColor;
    }

    public void setBookShelfIconsColor(String bookShelfIconsColor) {
        this.bookShelfIconsColor = bookShelfIconsColor;
    }
}
