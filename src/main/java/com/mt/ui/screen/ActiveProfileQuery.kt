/*
 * Exposes the profile manager's active-profile query as a nullable Profile.
 */
package com.mt.ui.screen

import com.github.kr328.clash.service.model.Profile
import com.github.kr328.clash.service.remote.IProfileManager

suspend fun IProfileManager.queryActiveProfile(): Profile? = queryActive()
