/*
 * Immutable value that pairs a book's name with one ISBN string.
 */
package com.rentalio.kitaboocloud.bookshelf_5_0.isbnlist

data class Book(val name: String, val isbn: String)
