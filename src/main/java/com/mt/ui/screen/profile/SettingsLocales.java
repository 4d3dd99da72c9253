package com.mt.ui.screen.profile;

import java.util.Locale;

/** The two locales the settings screen offers, set on first use. */
public final class SettingsLocales {
    /**
     * Both fields stay null until something assigns them.
     */
    public static Locale simplifiedChinese;
    public static Locale english;

    private SettingsLocales() {
    }
}
