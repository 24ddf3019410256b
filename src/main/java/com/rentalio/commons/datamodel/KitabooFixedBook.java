package com.rentalio.commons.datamodel;

/**
 * A fixed-layout book open in the reader.
 */
public class KitabooFixedBook {
}
