package com.bumptech.glide;

import java.util.Locale;

/** The two locales the settings screen offers, set on first use. */
public final class OooO0o_2 {
    public static Locale OooO00o;
    public static Locale OooO0O0;

    private OooO0o_2() {
    }
}
