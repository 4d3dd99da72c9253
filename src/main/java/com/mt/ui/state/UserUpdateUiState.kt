/*
 * Models a user-update result as INIT, Success or Error, a sealed set that a when can match
 * exhaustively.
 */
package com.mt.ui.state

import androidx.annotation.IdRes

sealed class UserUpdateUiState {
    object INIT : UserUpdateUiState()
    /**
     * Both result cases carry the checkbox view id and that checkbox's prior checked value.
     */
    data class Success(
        val success: Boolean,
        @IdRes val cbId: Int,
        val oldChecked: Boolean
    ) : UserUpdateUiState()

    data class Error(
        val msg: String,
        @IdRes val cbId: Int,
        val oldChecked: Boolean
    ) : UserUpdateUiState()

}
