// Stands in for Clash for Android's common Log: messages under one tag in the Android log.
package com.github.kr328.clash.common.log

object Log {
    private const val TAG = "ClashForAndroid"

    fun d(message: String, throwable: Throwable? = null) = android.util.Log.d(TAG, message, throwable)

    fun i(message: String, throwable: Throwable? = null) = android.util.Log.i(TAG, message, throwable)
}
