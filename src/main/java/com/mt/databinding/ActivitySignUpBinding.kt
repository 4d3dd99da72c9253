/*
 * Binds the sign-up form, whose layout follows five properties. Email verification shows the
 * email-code row, and the whitelist flag shows the suffix text. emailVerifyEnabled turns the
 * send-code button on or off, and the invite flag picks the invite hint. Each setter stores its
 * value and calls rebind, and bindViews applies them all.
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

abstract class ActivitySignUpBinding(component: DataBindingComponent?, root: View) : LayoutBinding(component, root) {
    val emailInput: EditText = find(R.id.emailInput)
    val suffixView: TextView = find(R.id.suffixView)
    val emailCodeLayout: View = find(R.id.emailCodeLayout)
    val emailCodeInput: EditText = find(R.id.emailCodeInput)
    val sendCodeButton: TextView = find(R.id.sendCodeButton)
    val passwordInput: EditText = find(R.id.passwordInput)
    val inviteCodeInput: EditText = find(R.id.inviteCodeInput)
    val signUpButton: TextView = find(R.id.signUpButton)
    var isEmailVerify: Boolean = false
        set(value) { field = value; rebind() }
    var isInviteForce: Boolean = false
        set(value) { field = value; rebind() }
    var isEmailWhitelist: Boolean = false
        set(value) { field = value; rebind() }
    /**
     * Starts true, so bindViews enables the send-code button until this is set to false.
     */
    var emailVerifyEnabled: Boolean = true
        set(value) { field = value; rebind() }
    var suffix: String? = null
        set(value) { field = value; rebind() }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): ActivitySignUpBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_sign_up, parent, attach)
    }
}

class ActivitySignUpBindingImpl(root: View, component: DataBindingComponent?) : ActivitySignUpBinding(component, root) {
    init { invalidateAll() }

    override fun bindViews() {
        // Setting several flags in a row calls rebind once per setter.
        emailCodeLayout.visibility = if (isEmailVerify) View.VISIBLE else View.GONE
        suffixView.visibility = if (isEmailWhitelist) View.VISIBLE else View.GONE
        suffixView.text = suffix
        sendCodeButton.isEnabled = emailVerifyEnabled
        // For example, isInviteForce = true sets invite_code_required_hint, and false sets
        // invite_code_hint.
        inviteCodeInput.setHint(if (isInviteForce) R.string.invite_code_required_hint else R.string.invite_code_hint)
    }
}
