/*
 * Maps reset-password states to user feedback. An Error state and an unsuccessful result both show
 * toasts. A successful result shows a note dialog whose confirm button closes the activity.
 */
package com.mt.ui.screen.sign

import com.mt.R
import com.mt.ui.components.TipsDialog
import com.mt.ui.state.ResetPwdUiState
import com.mt.utils.toastError

/**
 * 重置密码状态处理器
 *
 * 处理重置密码成功/失败及页面级 dialog 回调。
 */
internal class ResetPwdStateHandler(val activity: ResetPwdActivity) {

    fun handle(state: ResetPwdUiState) {
        when (state) {
            is ResetPwdUiState.INIT -> {}
            is ResetPwdUiState.Error -> state.msg.toastError()

            is ResetPwdUiState.Success -> {
                // A Success state can still carry success == false; that case shows a fixed local
                // error message instead of a server message.
                if (state.success) {
                    val dialog = TipsDialog(activity)
                    dialog.show { configureSuccessDialog(activity, it) }
                } else {
                    activity.getString(R.string.reset_password_error_tips).toastError()
                }
            }
        }
    }
}

//---------------------- Helper functions for Ui callback ------------------------//

private fun configureSuccessDialog(activity: ResetPwdActivity, dialog: TipsDialog) {
    dialog.title(activity.getString(R.string.friendly_note))
    dialog.content(activity.getString(R.string.reset_password_success_tips))
    // Only the confirm button is shown, so finishing the activity is the single offered action.
    dialog.hideNegative()
    dialog.positive(activity.getString(R.string.sign_in_go)) { finishOnConfirm(activity, it) }
}

private fun finishOnConfirm(activity: ResetPwdActivity, dialog: TipsDialog) {
    activity.finish()
}
