/*
 * Commits the URL joined directly with the token, after handleTagSub.
 */
package com.mt.ui.screen

import com.mt.domain.http.utils.handleTagSub

suspend fun MainActivity.commitSubFromUrlToken(url: String, token: String, isStartNow: Boolean) {
    commitSub(handleTagSub(url + token), isStartNow)
}
