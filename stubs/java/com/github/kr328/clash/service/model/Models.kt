// Stands in for Clash for Android's service models: the access-control mode and a stored profile.
package com.github.kr328.clash.service.model

import java.util.UUID

enum class AccessControlMode { AcceptAll, AcceptSelected, DenySelected }

// interval: update interval in ms; updatedAt: time of the last download, 0 before the first
data class Profile(
    val uuid: UUID,
    val name: String,
    val type: Type,
    val source: String,
    val interval: Long,
    val updatedAt: Long,
    val active: Boolean,
) {
    /**
     * Only Url here; Clash for Android also has File and External.
     */
    enum class Type { Url }
}
