package com.mt.utils;

import android.os.LocaleList;

import java.util.Locale;

/** Locale list helpers for the app's language set-up. */
public final class LocaleLists {
    private LocaleLists() {
    }

    /** Clears the cached default locale list, so that the next read follows the current default. */
    public static void resetDefault() {
        // The list then holds only the current default locale, and any further preferred locales
        // are dropped.
        LocaleList.setDefault(new LocaleList(Locale.getDefault()));
    }

    /**
     * LocaleList throws on a null element or on duplicate locales.
     */
    public static LocaleList of(Locale[] locales) {
        return new LocaleList(locales);
    }
}
