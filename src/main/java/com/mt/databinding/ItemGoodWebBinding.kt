package com.mt.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import com.mt.R

abstract class ItemGoodWebBinding(component: DataBindingComponent?, root: View) : LayoutBinding(component, root) {
    val ivIcon: ImageView = find(R.id.ivIcon)
    val textView: TextView = find(R.id.textView)

    var text: String? = null
        set(value) { field = value; rebind() }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): ItemGoodWebBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_good_web, parent, attach)
    }
}

class ItemGoodWebBindingImpl(root: View, component: DataBindingComponent?) : ItemGoodWebBinding(component, root) {
    init { invalidateAll() }

    override fun bindViews() {
        // bindViews() changes only textView and leaves ivIcon as it is.
        textView.text = text
    }
}
