/*
 * Order list state is initial, failed with a message, loaded orders, or Done.
 */
package com.mt.ui.state

import com.mt.domain.bean.OrderBean

sealed class ListUiState {
    object INIT : ListUiState()
    data class Error(
        val msg: String
    ) : ListUiState()

    data class Success(
        val list: List<OrderBean>
    ) : ListUiState()

    /**
     * Done carries no list, so it is a case separate from Success.
     */
    object Done : ListUiState()
}
