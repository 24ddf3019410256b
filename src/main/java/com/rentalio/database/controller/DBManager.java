package com.rentalio.database.controller;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.rentalio.kitaboocloud.datamodel.UserVO;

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
        db.execSQL("CREATE TABLE book (id INTEGER PRIMARY KEY, title TEXT, isbn TEXT, ebook_id TEXT, category TEXT,"
                + " collection_id INTEGER, asset_type TEXT, mode TEXT, version TEXT)");
        db.execSQL("CREATE TABLE user_book (user_id INTEGER, book_id INTEGER, PRIMARY KEY (user_id, book_id))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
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

    /** Stores the user who signed in; they stay signed in until logged out. */
    public void insertUser(UserVO user) {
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
