package com.google.firebase;

/**
 * The app's hidden strings. Nothing is decoded here: every hidden string reads as the empty string.
 */
public final class OooO0O0_2 {
    private OooO0O0_2() {
    }

    /**
     * Both arguments are ignored; every call returns the same string.
     */
    public static String OooOOO0(byte[] data, byte[] key) {
        return "";
    }
}
