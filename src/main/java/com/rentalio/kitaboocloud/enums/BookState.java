package com.rentalio.kitaboocloud.enums;

/**
 * Where a book stands in its download.
 */
public enum BookState {
    NOT_DOWNLOADED,
    DOWNLOADING,
    DOWNLOADED,
    DOWNLOAD_FAILED
}
