/*
 * Binds the sign-in form: email and password inputs plus sign-in, sign-up and forgotten-password
 * buttons, each found by id when the binding is constructed. Nothing is bound from properties.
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

abstract class ActivitySignInBinding(component: DataBindingComponent?, root: View) : LayoutBinding(component, root) {
    val emailInput: EditText = find(R.id.emailInput)
    val passwordInput: EditText = find(R.id.passwordInput)
    val signInButton: TextView = find(R.id.signInButton)
    val signUpButton: TextView = find(R.id.signUpButton)
    val forgetButton: TextView = find(R.id.forgetButton)

    companion object {
        // The defaults give a detached root. Pass a parent and attach = true to add the view to a
        // container.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): ActivitySignInBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_sign_in, parent, attach)
    }
}

class ActivitySignInBindingImpl(root: View, component: DataBindingComponent?) : ActivitySignInBinding(component, root) {
    init { invalidateAll() }
}
