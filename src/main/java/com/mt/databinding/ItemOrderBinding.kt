package com.mt.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import com.mt.R

abstract class ItemOrderBinding(component: DataBindingComponent?, root: View) : LayoutBinding(component, root) {
    val statusView: TextView = find(R.id.statusView)
    val planNameView: TextView = find(R.id.planNameView)
    val totalView: TextView = find(R.id.totalView)
    val createdAtView: TextView = find(R.id.createdAtView)
    var planName: String? = null
        set(value) { field = value; rebind() }
    /**
     * bindViews() shows total exactly as given, so currency and decimals have to be in the string
     * already.
     */
    var total: String? = null
        set(value) { field = value; rebind() }
    var createdAt: String? = null
        set(value) { field = value; rebind() }
    /**
     * statusText is displayed verbatim, so any mapping from an order state to its label happens
     * before it is set.
     */
    var statusText: String? = null
        set(value) { field = value; rebind() }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): ItemOrderBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_order, parent, attach)
    }
}

class ItemOrderBindingImpl(root: View, component: DataBindingComponent?) : ItemOrderBinding(component, root) {
    init { invalidateAll() }

    /**
     * Each call rewrites all four texts, not only the one that changed.
     */
    override fun bindViews() {
        planNameView.text = planName
        totalView.text = total
        createdAtView.text = createdAt
        statusView.text = statusText
    }
}
