/*
 * Binds the reset-password form: email and email-code inputs with a send-code button, a new
 * password input and a reset button, each found by id while the binding is constructed. No
 * property is bound here.
 */
package com.mt.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import com.mt.R

abstract class ActivityResetPwdBinding(component: DataBindingComponent?, root: View) : LayoutBinding(component, root) {
    val emailInput: EditText = find(R.id.emailInput)
    val emailCodeInput: EditText = find(R.id.emailCodeInput)
    val sendCodeButton: TextView = find(R.id.sendCodeButton)
    val passwordInput: EditText = find(R.id.passwordInput)
    val resetButton: TextView = find(R.id.resetButton)

    companion object {
        // @JvmStatic lets Java callers write ActivityResetPwdBinding.inflate without going through
        // Companion.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): ActivityResetPwdBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_reset_pwd, parent, attach)
    }
}

class ActivityResetPwdBindingImpl(root: View, component: DataBindingComponent?) : ActivityResetPwdBinding(component, root) {
    init { invalidateAll() }
}
