/*
 * Persists app configuration in the default MMKV store, which MMKV must have opened before
 * ConfigHelper is first touched. Most values come as a read-only property plus a same-named write
 * function, each using a key from OooO0O0_2.OooOOO0. String reads never yield null: a missing
 * value becomes an empty string or, for two URLs, the stored baseUrl.
 */
package com.mt.data.local

import com.google.firebase.OooO0O0_2
import com.mt.domain.bean.ApiBean
import com.mt.domain.bean.MtConfigBean
import com.tencent.mmkv.MMKV

object ConfigHelper {
    private val TAG = OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf())
    private val mmkv: MMKV = MMKV.defaultMMKV()

    /**
     * Defaults to true while nothing is stored; firstLaunchDone writes false and returns MMKV's
     * Boolean write result.
     */
    val firstLaunch: Boolean get() = mmkv.decodeBool(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()), true)
    fun firstLaunchDone(): Boolean = mmkv.encode(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()), false)

    val slogan: String get() = mmkv.decodeString(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf())) ?: ""
    val baseUrl: String get() = mmkv.decodeString(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf())) ?: ""
    /**
     * Falls back to the current baseUrl when unset: with only baseUrl stored, subUrl returns that
     * same URL. The trailing ?: "" covers a null result.
     */
    val subUrl: String get() = mmkv.decodeString(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()), baseUrl) ?: ""
    val appUrl: String get() = mmkv.decodeString(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()), baseUrl) ?: ""
    val controlUrl: String get() = mmkv.decodeString(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()))?:""
    /**
     * decodeParcelable gives null when nothing is stored, so callers must handle a missing
     * ApiBean.
     */
    val apiData: ApiBean? get() = mmkv.decodeParcelable(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()), ApiBean::class.java)
    val lastLoggedEmail: String get() = mmkv.decodeString(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf())) ?: ""

    /**
     * Each setter returns the Boolean from MMKV's encode.
     */
    fun slogan(s: String) = mmkv.encode(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()), s)
    fun baseUrl(s: String) = mmkv.encode(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()), s)
    fun subUrl(s: String) = mmkv.encode(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()), s)
    fun appUrl(s: String) = mmkv.encode(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()), s)
    fun controlUrl(s: String) = mmkv.encode(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()), s)
    fun apiData(b: ApiBean) = mmkv.encode(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()), b)
    fun lastLoggedEmail(s: String) = mmkv.encode(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()), s)

    /**
     * Null until mtConfig(b) has stored a MtConfigBean.
     */
    val mtConfig: MtConfigBean? get() = mmkv.decodeParcelable(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()), MtConfigBean::class.java)
    fun mtConfig(b: MtConfigBean) = mmkv.encode(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()), b)
}
