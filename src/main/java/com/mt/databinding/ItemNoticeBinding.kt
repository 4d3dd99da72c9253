package com.mt.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import com.mt.R

abstract class ItemNoticeBinding(component: DataBindingComponent?, root: View) : LayoutBinding(component, root) {
    val titleView: TextView = find(R.id.titleView)
    val dateView: TextView = find(R.id.dateView)
    val contentView: TextView = find(R.id.contentView)
    /**
     * The defaults are null and are set without running the setter, so an item shows an empty
     * title and date until values are assigned.
     */
    var title: String? = null
        set(value) { field = value; rebind() }
    var date: String? = null
        set(value) { field = value; rebind() }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): ItemNoticeBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_notice, parent, attach)
    }
}

class ItemNoticeBindingImpl(root: View, component: DataBindingComponent?) : ItemNoticeBinding(component, root) {
    init { invalidateAll() }

    override fun bindViews() {
        titleView.text = title
        dateView.text = date
    }
}
