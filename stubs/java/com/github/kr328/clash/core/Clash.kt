// Stands in for Clash for Android's core Clash: its configuration override slots. The engine that would
// move traffic is not here: nothing is routed.
package com.github.kr328.clash.core

import com.github.kr328.clash.core.model.ConfigurationOverride

object Clash {
    enum class OverrideSlot { Session }

    private val overrides = mutableMapOf<OverrideSlot, ConfigurationOverride>()

    @Synchronized
    fun queryOverride(slot: OverrideSlot) = overrides[slot]?.copy() ?: ConfigurationOverride()

    @Synchronized
    fun patchOverride(slot: OverrideSlot, configuration: ConfigurationOverride) {
        overrides[slot] = configuration.copy()
    }
}
