package com.rentalio.kitaboo.constants;

/**
 * Icon texts of the bookshelf, drawn in the bookshelf font.
 */
public class ShelfUIConstants {

    public static final String SHELF_ADD_SEARCH_IC_ENABLE_TEXT = "Search";
    public static final String SHELF_LOGIN_BACK_IC_TEXT = "\u2190";
}
