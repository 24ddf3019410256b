package com.rentalio.kitaboocloud.enums;

/**
 * Where a book stands in its download.
 */
public enum BookState {
    DOWNLOADED,
    DOWNLOAD_FAILED
}
