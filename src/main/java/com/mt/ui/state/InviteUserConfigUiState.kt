/*
 * User config is either not loaded yet or loaded; this type has no error case.
 */
package com.mt.ui.state

import com.mt.domain.bean.UserConfigBean

sealed class InviteUserConfigUiState {
    object INIT : InviteUserConfigUiState()

    data class Success(
        val bean: UserConfigBean
    ) : InviteUserConfigUiState()

}
