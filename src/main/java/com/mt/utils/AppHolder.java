package com.mt.utils;

import android.app.Application;

/** Keeps the application the app started with. */
public final class AppHolder {
    /**
     * Null until init runs; each later init call replaces it.
     */
    public static Application application;

    private AppHolder() {
    }

    public static void init(Application application) {
        AppHolder.application = application;
    }
}
