package com.rentalio.kitaboocloud.datamodel;

/**
 * The app's colour theme; its parts are parsed with Color.parseColor.
 */
public class ThemeVO {

    private final BookshelfThemeVO bookshelf = new BookshelfThemeVO();

    public BookshelfThemeVO getBookshelf() {
        return bookshelf;
    }

    /**
     * Colours of the bookshelf.
     */
    public static class BookshelfThemeVO {

        private final String shelfCategoryTextColor = "#333333";
        private final String linkTextColor = "#1565C0";

        public String getShelfCategoryTextColor() {
            return shelfCategoryTextColor;
        }

        public String getLinkTextColor() {
            return linkTextColor;
        }
    }
}
