// Stands in for Clash for Android's ServiceStore: the service's settings in the app's shared preferences.
package com.github.kr328.clash.service.store

import android.content.Context
import com.github.kr328.clash.common.store.Store
import com.github.kr328.clash.common.store.asStoreProvider
import com.github.kr328.clash.service.model.AccessControlMode

class ServiceStore(context: Context) {
    private val store = Store(context.getSharedPreferences("service", Context.MODE_PRIVATE).asStoreProvider())

    var accessControlMode by store.enum("access_control_mode", AccessControlMode.AcceptAll, AccessControlMode.entries.toTypedArray())

    var accessControlPackages by store.stringSet("access_control_packages", emptySet())

    var tunStackMode by store.string("tun_stack_mode", "system")
}
