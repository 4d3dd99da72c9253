/*
 * Maps sign-up states to the UI. An Error state toasts its message. A Success state opens a dialog
 * where "back" leaves the screen and "sign in now" hands the new account's email and credentials
 * back to the caller as RESULT_OK.
 */
package com.mt.ui.screen.sign

import android.app.Activity.RESULT_OK
import com.mt.R
import com.mt.ui.components.TipsDialog
import com.mt.ui.state.SignUpUiState
import com.mt.utils.admin
import com.mt.utils.auth
import com.mt.utils.email
import com.mt.utils.token
import com.mt.utils.toastError

internal class SignUpUiStateHandler(val activity: SignUpActivity) {

    /**
     * 处理注册 UI 状态
     *
     * @param state 注册 UI 状态（ [com.mt.ui.state.SignUpUiState]）
     */
    fun handle(state: SignUpUiState) {
        when (state) {
            is SignUpUiState.INIT -> {
                // 初始状态，不需要处理
            }

            is SignUpUiState.Error -> {
                state.msg.toastError()
            }

            is SignUpUiState.Success -> {
                val dialog = TipsDialog(activity)
                dialog.show { configureSignUpSuccessDialog(activity, state, it) }
            }
        }
    }
}

//---------------------- Helper functions for Ui callback ------------------------//

private fun configureSignUpSuccessDialog(activity: SignUpActivity, state: SignUpUiState.Success, dialog: TipsDialog) {
    dialog.title(activity.getString(R.string.friendly_note))
    dialog.content(activity.getString(R.string.sign_up_success_tips))
    dialog.negative(activity.getString(R.string.back)) {
        activity.backPressed()
    }
    dialog.positive(activity.getString(R.string.sign_in_now)) {
        // 注册成功后更新结果，并关闭注册页面
        activity.setResult(
            RESULT_OK, activity.intent
                .email(state.email)
                .token(state.bean.token ?: "")
                .auth(state.bean.auth_data ?: "")
                .admin(state.bean.is_admin ?: 0)
        )
        // Finishing after setResult delivers the data to the caller.
        activity.finish()
    }
}
