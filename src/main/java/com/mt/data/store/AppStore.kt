/*
 * Keeps app-wide settings in a private SharedPreferences file, exposed through Store property
 * delegates that read and write each value.
 */
package com.mt.data.store

import android.content.Context
import com.github.kr328.clash.common.store.Store
import com.github.kr328.clash.common.store.asStoreProvider
import com.google.firebase.OooO0O0_2

class AppStore(context: Context) {
    private val store = Store(context.getSharedPreferences(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()), Context.MODE_PRIVATE).asStoreProvider())

    /**
     * Defaults to true when no value has been saved yet.
     */
    var enableVpn by store.boolean(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()), true)
}
