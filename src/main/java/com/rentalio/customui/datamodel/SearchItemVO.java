package com.rentalio.customui.datamodel;

/**
 * One item a search was started from; SearchQuery carries it along.
 */
public class SearchItemVO {
}
