package com.rentalio.commons;

import com.rentalio.customui.playerTheme.ThemeUserSettingVo;

/**
 * Reader SDK settings; the theme is null until the reader's theme is loaded.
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

    public void setThemeUserSettingVo(ThemeUserSettingVo themeUserSettingVo) {
        this.themeUserSettingVo = themeUserSettingVo;
    }
}
