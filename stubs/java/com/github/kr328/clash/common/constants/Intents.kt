// Stands in for Clash for Android's common Intents: the broadcast actions between the app and its services.
package com.github.kr328.clash.common.constants

import com.github.kr328.clash.common.BuildConfig

object Intents {
    const val ACTION_CLASH_REQUEST_STOP = "${BuildConfig.LIBRARY_PACKAGE_NAME}.action.CLASH_REQUEST_STOP"
    const val ACTION_SERVICE_RECREATED = "${BuildConfig.LIBRARY_PACKAGE_NAME}.action.SERVICE_RECREATED"
}
