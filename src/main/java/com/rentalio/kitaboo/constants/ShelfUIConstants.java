package com.rentalio.kitaboo.constants;

/**
 * Icon glyphs of the shelf's icon font, set as the text of icon buttons.
 */
public class ShelfUIConstants {

    public static final String SHELF_ADD_SEARCH_IC_ENABLE_TEXT = "s";
    public static final String SHELF_LOGIN_BACK_IC_TEXT = "b";
}
