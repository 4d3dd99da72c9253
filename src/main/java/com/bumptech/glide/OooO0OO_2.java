package com.bumptech.glide;

import android.app.Application;

/** Keeps the application the app started with. */
public final class OooO0OO_2 {
    public static Application OooO00o;

    private OooO0OO_2() {
    }

    public static void OooOOo0(Application application) {
        OooO00o = application;
    }
}
