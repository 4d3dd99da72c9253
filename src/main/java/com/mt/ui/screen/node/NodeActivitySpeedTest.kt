/*
 * Asks the Clash manager to run a health check on one proxy group from NodeActivity.
 */
package com.mt.ui.screen.node

import com.github.kr328.clash.service.remote.IClashManager

suspend fun NodeActivity.speedTest(clashManager: IClashManager,groupName:String) {
    clashManager.healthCheck(groupName)
}
