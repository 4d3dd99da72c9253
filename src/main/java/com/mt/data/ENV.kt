/*
 * Holds app-wide settings in nested objects: build flags and identifiers under APP, the API base
 * path under API, and subscription price keys with their display texts under DICT. Each @JvmField
 * value is computed once, when its enclosing object is first used, by passing two byte arrays to
 * OooO0O0_2.OooOOO0. The *_TEXT properties instead look up a string resource on every access.
 */
package com.mt.data

import util.PathJoiner
import com.google.firebase.OooO0O0_2
import com.mt.R
import com.mt.utils.appContext
import com.mt.utils.getString

object ENV {

    object APP {
        /**
         * const values are inlined into each caller at compile time, so changing DEBUG or
         * VERSION_CODE only takes effect in code that is recompiled.
         */
        const val DEBUG = false
        fun isMaomao() = false
        val isMoetor = false
        @JvmField
        val FLAVOR = OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf())
        @JvmField
        val VERSION_NAME = OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf())
        @JvmField
        val APPLICATION_ID = OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf())
        const val VERSION_CODE = 201
        /**
         * Evaluated once when APP is first initialized, so appContext() must already return the
         * application context by then.
         */
        val MMKV_CACHE_FOLDER = PathJoiner.join(appContext().filesDir.absolutePath, "")
    }

    object API {
        @JvmField
        val BASE_PATH = OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf())
    }

    object DICT {
        /**
         * Each key is fixed once DICT is initialized and is paired with the *_TEXT property of the
         * same period below.
         */
        @JvmField
        val MONTH_PRICE_KEY = OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf())
        @JvmField
        val QUARTER_PRICE_KEY = OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf())
        @JvmField
        val HALF_YEAR_PRICE_KEY = OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf())
        @JvmField
        val YEAR_PRICE_KEY = OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf())
        @JvmField
        val TWO_YEAR_PRICE_KEY = OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf())
        @JvmField
        val THREE_YEAR_PRICE_KEY = OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf())
        @JvmField
        val ONETIME_PRICE_KEY = OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf())
        @JvmField
        val RESET_PRICE_KEY = OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf())

        /**
         * A getter rather than a stored value, so the resource is read again on each access and
         * never cached.
         */
        val MONTH_PRICE_TEXT get() = getString(R.string.cycle_pay_month)
        val QUARTER_PRICE_TEXT get() = getString(R.string.cycle_pay_quarter)
        val HALF_YEAR_PRICE_TEXT get() = getString(R.string.cycle_pay_half_year)
        val YEAR_PRICE_TEXT get() = getString(R.string.cycle_pay_year)
        val TWO_YEAR_PRICE_TEXT get() = getString(R.string.cycle_pay_two_year)
        val THREE_YEAR_PRICE_TEXT get() = getString(R.string.cycle_pay_three_year)
        val ONETIME_PRICE_TEXT get() = getString(R.string.cycle_pay_onetime)
        val RESET_PRICE_TEXT get() = getString(R.string.cycle_pay_reset)
    }

}
