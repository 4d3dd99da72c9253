/*
 * Wraps a single NoticeUiState so that it fits the IUiState type.
 */
package com.mt.ui.state

import com.mt.base.IUiState

data class NoticeState(
    val noticeUiState: NoticeUiState,
) : IUiState
