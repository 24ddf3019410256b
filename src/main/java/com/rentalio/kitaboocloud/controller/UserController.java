package com.rentalio.kitaboocloud.controller;

import android.content.Context;

import com.rentalio.kitaboocloud.datamodel.UserSettingVO;
import com.rentalio.kitaboocloud.datamodel.UserVO;

/**
 * Holds the signed-in user; before anyone signs in, an empty user.
 */
public class UserController {

    private static UserController instance;

    private UserVO userVO = new UserVO();

    public static synchronized UserController getInstance(Context context) {
        if (instance == null) {
            instance = new UserController();
        }
        return instance;
    }

    public UserVO getUserVO() {
        return userVO;
    }

    private final UserSettingVO userSettings = new UserSettingVO();

    /** The signed-in user's display settings (plain defaults). */
    public UserSettingVO getUserSettings() {
        return userSettings;
    }

    /** The user who signed in (the launcher also stores them through DBController). */
    public void setUserVO(UserVO userVO) {
        this.userVO = userVO;
    }
}
