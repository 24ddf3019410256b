package com.rentalio.kitaboocloud.controller;

import android.content.Context;

import com.rentalio.database.controller.DBController;
import com.rentalio.kitaboocloud.datamodel.UserSettingVO;
import com.rentalio.kitaboocloud.datamodel.UserVO;

/**
 * Holds the signed-in user, read from the app's database; before anyone signs in, an empty user.
 */
public class UserController {

    private static UserController instance;

    private final Context appContext;
    private UserVO userVO;

    private UserController(Context appContext) {
        this.appContext = appContext;
        readUser();
    }

    public static synchronized UserController getInstance(Context context) {
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new UserController(context.getApplicationContext());
        }
        return instance;
    }

    /** Reads the signed-in user from the database again (after a sign-in or a sign-out). */
    public void readUser() {
        UserVO stored = DBController.getInstance(appContext).getManager().getSignedInUser();
        userVO = stored != null ? stored : new UserVO();
    }

    public UserVO getUserVO() {
        return userVO;
    }

    private final UserSettingVO userSettings = new UserSettingVO();

    /** The signed-in user's display settings (plain defaults). */
    public UserSettingVO getUserSettings() {
        return userSettings;
    }
}
