package com.dorvivio.android.font.simprosys.stylishfonts;

/**
 * The MIUI theme manager's screen that installs a downloaded theme (.mtz) file.
 */
public final class ThemeActivity {

    /**
     * The value is a package name, not a class; the second constant is the activity class inside
     * that package.
     */
    public static final String THEME_SETTINGS_CLASS_NAME = "com.android.thememanager";
    public static final String THEME_SETTINGS_TARGET_CLASS_NAME = "com.android.thememanager.ApplyThemeForScreenshot";

    private ThemeActivity() {
    }
}
