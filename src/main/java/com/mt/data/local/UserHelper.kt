/*
 * Keeps the signed-in user's session in the default MMKV store: a token, an admin flag, an
 * InfoBean profile, a SubBean subscription and an auth string. Setters write each value and the
 * getters read it back, giving defaults when a key is absent. logout clears stored entries so that
 * later reads return those defaults.
 */
package com.mt.data.local

import com.google.firebase.OooO0O0_2
import com.mt.domain.bean.InfoBean
import com.mt.domain.bean.SubBean
import com.tencent.mmkv.MMKV

object UserHelper {
    private val TAG = OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf())
    private val mmkv: MMKV = MMKV.defaultMMKV()

    fun token(s: String) = mmkv.encode(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()), s)
    fun admin(b: Boolean) = mmkv.encode(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()), b)
    fun info(b: InfoBean) = mmkv.encode(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()), b)
    fun sub(b: SubBean) = mmkv.encode(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()), b)
    fun auth(s: String) = mmkv.encode(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()), s)

    /**
     * An empty string when no token is stored.
     */
    val token: String get() = mmkv.decodeString(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf())) ?: ""
    /**
     * false when the flag was never written.
     */
    fun getAdmin(): Boolean = mmkv.decodeBool(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()), false)
    /**
     * Both parcelable getters return null when nothing is stored.
     */
    fun getInfo() = mmkv.decodeParcelable(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()), InfoBean::class.java)
    fun getSub() = mmkv.decodeParcelable(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()), SubBean::class.java)
    val auth: String get() = mmkv.decodeString(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf())) ?: ""

    /**
     * Makes five remove calls on the store; any getter whose key was removed then returns its
     * default.
     */
    fun logout() {
        mmkv.run {
            remove(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()))
            remove(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()))
            remove(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()))
            remove(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()))
            remove(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()))
        }
    }
}
