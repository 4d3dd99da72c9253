/*
 * Closed set of notice-loading states: initial, done, an error with its message, or success with
 * notice beans.
 */
package com.mt.ui.state

import com.mt.domain.bean.NoticeBean

sealed class NoticeUiState {
    object INIT : NoticeUiState()
    object NoticeDone : NoticeUiState()
    data class NoticeError(val msg: String) : NoticeUiState()
    data class NoticeSuccess(val list: List<NoticeBean>) : NoticeUiState()
}
