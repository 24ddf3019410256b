package com.rentalio.epubreader.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The reader's database: the user's notes of a book with the users each is shared with
 * (receivers, a JSON array), and when each user's book was last synced.
 */
public class DatabaseManager extends SQLiteOpenHelper {

    private static DatabaseManager instance;

    public static synchronized DatabaseManager getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseManager(context.getApplicationContext());
        }
        return instance;
    }

    private DatabaseManager(Context context) {
        super(context, "reader.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE notes (ugc_id TEXT, user_id INTEGER, book_id INTEGER, receivers TEXT)");
        db.execSQL("CREATE TABLE sync_times (user_id INTEGER, book_id INTEGER, last_synced TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The user's notes of the book, each {"ugcID":..,"receivers":[..]}; empty when there are none.
     */
    public JSONArray getAllNoteDataForCollabService(long bookUserId, long bookId) throws JSONException {
        JSONArray notes = new JSONArray();
        try (Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT ugc_id, receivers FROM notes WHERE user_id = ? AND book_id = ?",
                new String[]{String.valueOf(bookUserId), String.valueOf(bookId)})) {
            while (cursor.moveToNext()) {
                notes.put(new JSONObject().put("ugcID", cursor.getString(0))
                        .put("receivers", new JSONArray(cursor.getString(1))));
            }
        }
        return notes;
    }

    /**
     * When the user's book was last synced, or null when never.
     */
    public String getLastSyncedDateTime(long userID, long bookId) {
        try (Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT last_synced FROM sync_times WHERE user_id = ? AND book_id = ?",
                new String[]{String.valueOf(userID), String.valueOf(bookId)})) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
