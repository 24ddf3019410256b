package com.rentalio.services.kitaboo.response;

/**
 * The entries of a book-details answer: each Book wraps the BookInfo of one "book" object.
 */
public class EnhancedBookDetailsPojo {

    public static class Book {

        private BookInfo book;

        public BookInfo getBook() {
            return book;
        }

        public void setBook(BookInfo book) {
            this.book = book;
        }
    }

    public static class BookInfo {

        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
