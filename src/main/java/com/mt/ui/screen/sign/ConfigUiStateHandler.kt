/*
 * Reacts to sign-up configuration states on the sign-up screen. An error state opens a dialog that
 * offers a retry or leaves the screen. A success state copies the config flags into the activity's
 * binding and fills the activity's email suffix list. The activity calls handle once per state,
 * and configureConfigErrorDialog is passed to the dialog as its setup callback.
 */
package com.mt.ui.screen.sign

import com.mt.R
import com.mt.ui.components.TipsDialog
import com.mt.ui.intent.ConfigIntent
import com.mt.ui.state.ConfigUiState
import com.mt.utils.getEmail

internal class ConfigUiStateHandler(val activity: SignUpActivity) {
    /**
     * 处理注册配置 UI 状态
     *
     * @param state 注册配置 UI 状态（ [com.mt.ui.state.ConfigUiState]）
     */
    fun handle(state: ConfigUiState) {
        when (state) {
            is ConfigUiState.INIT -> {
                // 初始状态，不需要处理
            }

            is ConfigUiState.ConfigError -> {
                val dialog = TipsDialog(activity)
                dialog.show { configureConfigErrorDialog(state, activity, it) }
            }

            is ConfigUiState.ConfigSuccess -> {
                // Each flag is true only when the field equals exactly 1; 0 or any other value
                // gives false.
                activity.binding.isEmailVerify = state.bean.is_email_verify == 1
                activity.binding.isInviteForce = state.bean.is_invite_force == 1
                // Whitelist mode is on only when the suffix field is an ArrayList; any other value
                // turns it off, and the loop below then adds nothing.
                activity.binding.isEmailWhitelist = state.bean.email_whitelist_suffix is ArrayList<*>
                if (!activity.binding.emailVerifyEnabled) {
                    activity.binding.emailInput.setText(activity.intent.getEmail())
                }
                (state.bean.email_whitelist_suffix as? ArrayList<*>)?.forEach {
                    // Each entry gets an "@" prefix, so "example.com" is stored as "@example.com".
                    activity.mEmailSuffixList.add("@${it}")
                }
                // The first suffix becomes the selected one, or null when the list is empty.
                activity.binding.suffix = activity.mEmailSuffixList.getOrNull(0)
            }
        }
    }
}

//---------------------- Helper functions for Ui callback ------------------------//

private fun configureConfigErrorDialog(state: ConfigUiState.ConfigError, activity: SignUpActivity, dialog: TipsDialog) {
    dialog.content(state.msg)
    dialog.positive(activity.getString(R.string.retry)) {
        // The retry button sends a new Config intent, so its result comes back through handle.
        activity.mConfigViewModel.sendUiIntent(ConfigIntent.Config(true))
    }
    dialog.negative {
        activity.backPressed()
    }
}
