package com.rentalio.kitaboocloud.enums;

/**
 * The asset type of a book; toString() is the name the server gives it.
 */
public enum EBookType {
    VIDEO
}
