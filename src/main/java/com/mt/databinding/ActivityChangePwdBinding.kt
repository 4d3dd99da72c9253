/*
 * Binds the change-password layout: three password fields and a submit button, found by id when
 * the binding is constructed and exposed for the screen to read and wire up.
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

abstract class ActivityChangePwdBinding(component: DataBindingComponent?, root: View) : LayoutBinding(component, root) {
    val currentPasswordInput: EditText = find(R.id.currentPasswordInput)
    val newPasswordInput: EditText = find(R.id.newPasswordInput)
    val againPasswordInput: EditText = find(R.id.againPasswordInput)
    val submitButton: TextView = find(R.id.submitButton)

    companion object {
        // parent and attach default to null and false, so a caller that passes only an inflater
        // gets a detached view to set as content.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): ActivityChangePwdBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_change_pwd, parent, attach)
    }
}

class ActivityChangePwdBindingImpl(root: View, component: DataBindingComponent?) : ActivityChangePwdBinding(component, root) {
    init { invalidateAll() }
}
