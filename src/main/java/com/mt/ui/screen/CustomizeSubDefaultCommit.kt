/*
 * Commits a subscription built from ConfigHelper.baseUrl, passed through handleApiSub and then
 * handleTagSub.
 */
package com.mt.ui.screen

import com.mt.data.local.ConfigHelper
import com.mt.domain.http.utils.handleApiSub
import com.mt.domain.http.utils.handleTagSub

suspend fun MainActivity.commitSubFromDefaultBase(isStartNow: Boolean) {
    commitSub(handleTagSub(handleApiSub(ConfigHelper.baseUrl)), isStartNow)
}
