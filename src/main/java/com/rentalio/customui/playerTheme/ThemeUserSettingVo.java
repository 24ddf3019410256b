package com.rentalio.customui.playerTheme;

/**
 * The reader theme's colours ("#RRGGBB").
 */
public class ThemeUserSettingVo {

    private String readerFont = "#212121";

    public String getReaderFont() {
        return readerFont;
    }
}
