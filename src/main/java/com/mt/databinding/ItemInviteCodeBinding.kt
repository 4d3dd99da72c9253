package com.mt.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import com.mt.R

abstract class ItemInviteCodeBinding(component: DataBindingComponent?, root: View) : LayoutBinding(component, root) {
    val codeView: TextView = find(R.id.codeView)
    val dateView: TextView = find(R.id.dateView)
    /**
     * Setting both properties calls rebind() twice, once per setter; each setter assigns the field
     * first, so rebind always runs with the current values.
     */
    var code: String? = null
        set(value) { field = value; rebind() }
    var date: String? = null
        set(value) { field = value; rebind() }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): ItemInviteCodeBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_invite_code, parent, attach)
    }
}

class ItemInviteCodeBindingImpl(root: View, component: DataBindingComponent?) : ItemInviteCodeBinding(component, root) {
    init { invalidateAll() }

    override fun bindViews() {
        codeView.text = code
        dateView.text = date
    }
}
