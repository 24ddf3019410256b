package com.rentalio.kitaboocloud.datamodel;

/**
 * The signed-in user's display settings.
 */
public class UserSettingVO {

    private final String bookShelfIconsColor = "#555555";

    public String getBookShelfIconsColor() {
        return bookShelfIconsColor;
    }
}
