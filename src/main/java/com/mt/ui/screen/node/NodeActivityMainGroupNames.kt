/*
 * Fetches proxy group names from the Clash manager for NodeActivity, passing true.
 */
package com.mt.ui.screen.node

import com.github.kr328.clash.service.remote.IClashManager

suspend fun NodeActivity.groupNames(iClashManager: IClashManager): List<String> {
    return iClashManager.queryProxyGroupNames(true)
}
