package com.rentalio.commons;

import com.rentalio.customui.playerTheme.ThemeUserSettingVo;

/**
 * Reader SDK settings; no reader theme is loaded here, so the theme stays null (readers use their fallback).
 */
public class KitabooSDKModel {

    private static KitabooSDKModel instance;

    private ThemeUserSettingVo themeUserSettingVo;

    public static synchronized KitabooSDKModel getInstance() {
        if (instance == null) {
            instance = new KitabooSDKModel();
        }
        return instance;
    }

    public ThemeUserSettingVo getThemeUserSettingVo() {
        return themeUserSettingVo;
    }
}
