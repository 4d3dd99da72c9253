package com.mt.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import com.mt.R

abstract class ItemPayMethodBinding(component: DataBindingComponent?, root: View) : LayoutBinding(component, root) {
    val icon: View = find(R.id.icon)
    val nameView: TextView = find(R.id.nameView)
    var name: String? = null
        set(value) { field = value; rebind() }
    /**
     * This defaults to true, so a row is enabled until a caller sets it false; only nameView, not
     * icon, follows this flag.
     */
    var enabled: Boolean = true
        set(value) { field = value; rebind() }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): ItemPayMethodBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_pay_method, parent, attach)
    }
}

class ItemPayMethodBindingImpl(root: View, component: DataBindingComponent?) : ItemPayMethodBinding(component, root) {
    init { invalidateAll() }

    override fun bindViews() {
        nameView.text = name
        nameView.isEnabled = enabled
    }
}
