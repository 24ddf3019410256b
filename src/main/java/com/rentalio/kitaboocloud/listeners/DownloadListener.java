package com.rentalio.kitaboocloud.listeners;

import com.rentalio.kitaboocloud.enums.BookState;
import com.rentalio.kitaboocloud.interfaces.IBook;

/**
 * Told when a book's download state changes.
 */
public interface DownloadListener {
    void stateUpdated(BookState newState, IBook book);
}
