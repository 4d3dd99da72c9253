/*
 * Switches the session override between Global and Rule mode by reading it, changing its mode and
 * writing it back, and shows a toast only when switching to Global.
 */
package com.mt.ui.screen

import com.github.kr328.clash.core.Clash
import com.github.kr328.clash.core.model.TunnelState
import com.mt.R
import com.mt.utils.toastSuccess
import com.mt.utils.withClash

suspend fun MainActivity.applyTunnelMode(isChecked: Boolean) {
    withClash {
        queryOverride(Clash.OverrideSlot.Session).also {
            it.mode = if (isChecked) TunnelState.Mode.Global else TunnelState.Mode.Rule
        }.run {
            patchOverride(Clash.OverrideSlot.Session, this)
        }
        if (isChecked)
            getString(R.string.mode_switch_tips).toastSuccess()
    }
}
