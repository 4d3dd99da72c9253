/*
 * Core loads four native libraries once, on first access to the object, and exposes the JNI
 * functions bound to them. These are an init taking a Context and three queries that each return a
 * string for a key or URL.
 */
package com.mt

import android.content.Context
import androidx.annotation.Keep
import com.google.firebase.OooO0O0_2

@Keep
object Core {
    /**
     * A library that fails to load throws UnsatisfiedLinkError here, before any external function
     * can be called.
     */
    init {
        System.loadLibrary(
            OooO0O0_2.OooOOO0(
                byteArrayOf(),
                byteArrayOf(),
            ),
        )
        System.loadLibrary(
            OooO0O0_2.OooOOO0(
                byteArrayOf(),
                byteArrayOf(),
            ),
        )
        System.loadLibrary(
            OooO0O0_2.OooOOO0(
                byteArrayOf(),
                byteArrayOf(),
            ),
        )
        System.loadLibrary(
            OooO0O0_2.OooOOO0(
                byteArrayOf(),
                byteArrayOf(),
            ),
        )
    }

    external fun init(
        context: Context?,
    )

    external fun queryConfiguration(key: String): String

    external fun queryDomain(url: String): String

    external fun queryPath(url: String): String
}
