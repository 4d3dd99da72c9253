/*
 * Wraps a receiver as a mutable zero-argument property reference for ServiceStore's
 * accessControlMode, so reads and writes pass through the standard property interface; the
 * receiver must be a ServiceStore.
 */
package com.mt.ui.screen.profile

import com.github.kr328.clash.service.model.AccessControlMode
import com.github.kr328.clash.service.store.ServiceStore
import com.google.firebase.OooO0O0_2
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class AccessControlModeProperty(
    receiver: Any?
) : MutablePropertyReference0Impl(
    receiver,
    ServiceStore::class.java,
    OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()),
    OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()),
    0
) {
    override fun get(): Any? = (receiver as ServiceStore).accessControlMode

    override fun set(value: Any?) {
        (receiver as ServiceStore).let {
            // The cast throws ClassCastException if value is not an AccessControlMode.
            it.accessControlMode = value as AccessControlMode
        }
    }
}
