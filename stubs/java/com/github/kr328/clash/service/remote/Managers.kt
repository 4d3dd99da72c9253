// Stands in for Clash for Android's remote manager interfaces, answered in-process here.
package com.github.kr328.clash.service.remote

import com.github.kr328.clash.core.Clash
import com.github.kr328.clash.core.model.ConfigurationOverride
import com.github.kr328.clash.core.model.FetchStatus
import com.github.kr328.clash.core.model.ProxyGroup
import com.github.kr328.clash.core.model.ProxySort
import com.github.kr328.clash.core.model.TunnelState
import com.github.kr328.clash.service.model.Profile
import java.util.UUID

interface IClashManager {
    fun queryProxyGroupNames(excludeNotSelectable: Boolean): List<String>
    fun queryProxyGroup(name: String, proxySort: ProxySort): ProxyGroup
    fun queryTunnelState(): TunnelState
    fun patchSelector(group: String, name: String): Boolean
    suspend fun healthCheck(group: String)
    fun queryOverride(slot: Clash.OverrideSlot): ConfigurationOverride
    fun patchOverride(slot: Clash.OverrideSlot, configuration: ConfigurationOverride)
}

interface IProfileManager {
    fun create(type: Profile.Type, name: String): UUID
    fun patch(uuid: UUID, name: String, source: String, interval: Long)
    fun commit(uuid: UUID, callback: ((FetchStatus) -> Unit)? = null)
    fun update(uuid: UUID)
    fun delete(uuid: UUID)
    fun queryAll(): List<Profile>
    fun queryActive(): Profile?
    fun setActive(profile: Profile)
}
