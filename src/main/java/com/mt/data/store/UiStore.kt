/*
 * Persists the access-control list's display choices (sort key, reversed order, system-app
 * visibility) in a private SharedPreferences file through Store property delegates.
 */
package com.mt.data.store

import android.content.Context
import com.github.kr328.clash.common.store.Store
import com.github.kr328.clash.common.store.asStoreProvider
import com.google.firebase.OooO0O0_2
import com.mt.domain.model.AppInfoSort

class UiStore(context: Context) {
    private val store = Store(context.getSharedPreferences(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()), Context.MODE_PRIVATE).asStoreProvider())

    /**
     * Falls back to Label when nothing is stored; the entries array lets the delegate turn a saved
     * value back into an AppInfoSort.
     */
    var accessControlSort by store.enum(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()), AppInfoSort.Label, AppInfoSort.entries.toTypedArray())

    var accessControlReverse by store.boolean(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()), false)

    /**
     * Both flags default to false until the user changes them.
     */
    var accessControlSystemApp by store.boolean(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()), false)

}
