package com.mt

import android.content.Context
import androidx.annotation.Keep
import com.google.firebase.OooO0O0_2

@Keep
object Core {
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
        functApplication: Context?,
    )

    external fun queryConfiguration(functApplication: String): String

    external fun queryDomain(functApplication: String): String

    external fun queryPath(functApplication: String): String
}
