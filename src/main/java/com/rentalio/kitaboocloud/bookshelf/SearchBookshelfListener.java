package com.rentalio.kitaboocloud.bookshelf;

import com.rentalio.kitaboocloud.views.BookshelfEditSerach;

/**
 * Filters the shelf by the text of the search box (empty text: the whole shelf).
 */
public interface SearchBookshelfListener {
    void searchBookshelf(BookshelfEditSerach searchBox);
}
