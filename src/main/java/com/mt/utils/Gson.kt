/*
 * Converts between JSON and objects with a new Gson instance per call. Any exception becomes null
 * when parsing or an empty string when serialising, so callers never see a throw.
 */
package com.mt.utils

import com.google.gson.Gson

/**
 * Because T is reified, its class reaches Gson without being passed in, but generic type arguments
 * of T are lost.
 */
inline fun <reified T> String?.fromJson(): T? {
    try {
        // Null or empty input returns null without calling Gson.
        if (this.isNullOrEmpty()) {
            return null
        }
        return Gson().fromJson(this, T::class.java)
    } catch (e: Exception) {
        return null
    }
}

fun Any.toJson(): String {
    return try {
        Gson().toJson(this)
    } catch (e: Exception) {
        ""
    }
}
