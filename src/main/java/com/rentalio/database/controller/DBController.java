/*
 * Caches one DBController, and so one DBManager, per application context behind the synchronized
 * getInstance; callers reach the database through getManager().
 */
package com.rentalio.database.controller;

import android.content.Context;

/**
 * The app's database: one manager per application.
 */
public class DBController {

    private static DBController instance;

    private final Context appContext;
    private final DBManager manager;

    private DBController(Context appContext) {
        this.appContext = appContext;
        this.manager = new DBManager(appContext);
    }

    public static synchronized DBController getInstance(Context context) {
        // Contexts are compared by reference: when the stored one is not this caller's application
        // context, a new controller and DBManager replace the old ones.
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new DBController(context.getApplicationContext());
        }
        return instance;
    }

    public DBManager getManager() {
        return manager;
    }
}
