package com.mt.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import com.mt.R

abstract class ActivityWithdrawBinding(component: DataBindingComponent?, root: View) : LayoutBinding(component, root) {
    val methodView: TextView = find(R.id.methodView)
    val accountInput: EditText = find(R.id.accountInput)
    /**
     * The default null is assigned without running the setter, so construction does not call
     * rebind(); later writes store the value first and then rebind.
     */
    var method: String? = null
        set(value) { field = value; rebind() }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): ActivityWithdrawBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_withdraw, parent, attach)
    }
}

class ActivityWithdrawBindingImpl(root: View, component: DataBindingComponent?) : ActivityWithdrawBinding(component, root) {
    init { invalidateAll() }

    override fun bindViews() {
        methodView.text = method
    }
}
