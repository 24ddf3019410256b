package com.rentalio.commons.interfaces;

/**
 * Something that releases what it holds when it is no longer needed.
 */
public interface IDestroyable {

    void destroy();
}
