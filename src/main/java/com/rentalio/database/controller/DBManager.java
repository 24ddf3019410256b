package com.rentalio.database.controller;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.rentalio.kitaboocloud.datamodel.UserBookVO;
import com.rentalio.kitaboocloud.datamodel.UserCategoryVO;
import com.rentalio.kitaboocloud.datamodel.UserVO;
import com.rentalio.kitaboocloud.interfaces.IBook;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * SQLite store of the signed-in user, the books (each with its category and collection) and which
 * user holds which book.
 */
public class DBManager extends SQLiteOpenHelper {

    private static final String DB_NAME = "kitaboocloud.db";
    private static final int DB_VERSION = 1;

    DBManager(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE user (id INTEGER PRIMARY KEY, server_id INTEGER, user_name TEXT, first_name TEXT,"
                + " last_name TEXT, token TEXT, client_id TEXT, role TEXT, district_id TEXT)");
        // json: the book as the server listed it; downloaded_version: null until its PDF is downloaded
        db.execSQL("CREATE TABLE book (id INTEGER PRIMARY KEY, category TEXT, collection_id INTEGER, json TEXT,"
                + " downloaded_version TEXT)");
        db.execSQL("CREATE TABLE user_book (user_id INTEGER, book_id INTEGER, PRIMARY KEY (user_id, book_id))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Stores the books (a stored book is updated; its download stays). */
    public void insertBooks(ArrayList<IBook> books) {
        SQLiteDatabase db = getWritableDatabase();
        for (IBook book : books) {
            UserBookVO userBook = (UserBookVO) book;
            ContentValues values = new ContentValues();
            values.put("category", userBook.getCategoryName());
            values.put("collection_id", userBook.getCollectionID());
            values.put("json", userBook.getBookJson().toString());
            if (db.update("book", values, "id = ?", new String[]{String.valueOf(book.getBookID())}) == 0) {
                values.put("id", book.getBookID());
                db.insert("book", null, values);
            }
        }
    }

    /** Stores books the user viewed outside the shelf list (a scanned book). */
    public void insertRecentlyViewedBooks(ArrayList<IBook> books) {
        insertBooks(books);
    }

    /** Gives the books to the user; replaceAll first takes away the books the user held. */
    public void insertUserBookMapping(long userID, ArrayList<IBook> books, boolean replaceAll) {
        SQLiteDatabase db = getWritableDatabase();
        if (replaceAll) {
            db.delete("user_book", "user_id = ?", new String[]{String.valueOf(userID)});
        }
        for (IBook book : books) {
            ContentValues values = new ContentValues();
            values.put("user_id", userID);
            values.put("book_id", book.getBookID());
            db.insertWithOnConflict("user_book", null, values, SQLiteDatabase.CONFLICT_IGNORE);
        }
    }

    /** The user's books by category (categories by name, books in the order they were stored). */
    public ArrayList<UserCategoryVO> getUserCategories(long userID) {
        LinkedHashMap<String, ArrayList<UserBookVO>> books = new LinkedHashMap<>();
        try (Cursor c = getReadableDatabase().rawQuery("SELECT b.category, b.json, b.downloaded_version FROM book b"
                + " JOIN user_book ub ON ub.book_id = b.id WHERE ub.user_id = ? ORDER BY b.category, b.rowid",
                new String[]{String.valueOf(userID)})) {
            while (c.moveToNext()) {
                UserBookVO book = new UserBookVO(new JSONObject(c.getString(1)));
                if (!c.isNull(2)) {
                    book.setBookDownloaded(c.getString(2));
                }
                books.computeIfAbsent(c.getString(0), category -> new ArrayList<>()).add(book);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        ArrayList<UserCategoryVO> categories = new ArrayList<>();
        for (Map.Entry<String, ArrayList<UserBookVO>> category : books.entrySet()) {
            categories.add(new UserCategoryVO(category.getKey(), category.getValue()));
        }
        return categories;
    }

    /** The book's PDF is on the device, in the given version. */
    public void setBookDownloaded(long bookID, String version) {
        ContentValues values = new ContentValues();
        values.put("downloaded_version", version);
        getWritableDatabase().update("book", values, "id = ?", new String[]{String.valueOf(bookID)});
    }

    /** Number of books of the category that the user holds. */
    public int getTotalNoOfBooksForCategory(Long userID, String categoryName) {
        try (Cursor c = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM book b JOIN user_book ub ON ub.book_id = b.id"
                + " WHERE ub.user_id = ? AND b.category = ?", new String[]{String.valueOf(userID), categoryName})) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    /** The collection of a book the user holds, or "" when the user does not hold it. */
    public String getCollectionIDByBookID(String bookID, String userID) {
        try (Cursor c = getReadableDatabase().rawQuery("SELECT b.collection_id FROM book b JOIN user_book ub ON ub.book_id = b.id"
                + " WHERE b.id = ? AND ub.user_id = ?", new String[]{bookID, userID})) {
            return c.moveToFirst() && !c.isNull(0) ? c.getString(0) : "";
        }
    }

    /** The category name of a collection, or "" when no book of it is stored. */
    public String getCategoryName(long collectionID) {
        try (Cursor c = getReadableDatabase().rawQuery("SELECT category FROM book WHERE collection_id = ? LIMIT 1",
                new String[]{String.valueOf(collectionID)})) {
            return c.moveToFirst() ? c.getString(0) : "";
        }
    }

    /** Stores the user who signed in in place of any earlier one; they stay signed in until logged out. */
    public void insertUser(UserVO user) {
        getWritableDatabase().delete("user", null, null);
        ContentValues values = new ContentValues();
        values.put("id", user.getUserID());
        values.put("server_id", user.getUserServerID());
        values.put("user_name", user.getUserName());
        values.put("first_name", user.getFirstName());
        values.put("last_name", user.getLastName());
        values.put("token", user.getToken());
        values.put("client_id", user.getClientID());
        values.put("role", user.getRoleName());
        values.put("district_id", user.getUserDistrictid());
        getWritableDatabase().insertWithOnConflict("user", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The signed-in user, or null when nobody is signed in. */
    public UserVO getSignedInUser() {
        try (Cursor c = getReadableDatabase().rawQuery("SELECT id, server_id, user_name, first_name, last_name, token, client_id,"
                + " role, district_id FROM user LIMIT 1", null)) {
            if (!c.moveToFirst()) {
                return null;
            }
            UserVO user = new UserVO();
            user.setUserID(c.getLong(0));
            user.setUserServerID(c.getLong(1));
            user.setUserName(c.getString(2));
            user.setFirstName(c.getString(3));
            user.setLastName(c.getString(4));
            user.setToken(c.getString(5));
            user.setClientID(c.getString(6));
            user.setRoleName(c.getString(7));
            user.setUserDistrictid(c.getString(8));
            return user;
        }
    }

    /** Signs the user out locally: their row goes. */
    public void logoutUserByID(long serverID) {
        getWritableDatabase().delete("user", "server_id = ?", new String[]{String.valueOf(serverID)});
    }
}
