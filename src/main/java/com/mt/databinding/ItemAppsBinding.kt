package com.mt.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import com.mt.R

abstract class ItemAppsBinding(component: DataBindingComponent?, root: View) : LayoutBinding(component, root) {
    val ivIcon: ImageView = find(R.id.ivIcon)
    val labelView: TextView = find(R.id.labelView)
    val packageNameView: TextView = find(R.id.packageNameView)
    val checkBox: CheckBox = find(R.id.checkBox)
    /**
     * These are non-null with empty defaults, so bindViews() never passes null to the labels, and
     * an unset row shows blank text.
     */
    var label: String = ""
        set(value) { field = value; rebind() }
    var packageName: String = ""
        set(value) { field = value; rebind() }
    var selected: Boolean = false
        set(value) { field = value; rebind() }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): ItemAppsBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_apps, parent, attach)
    }
}

class ItemAppsBindingImpl(root: View, component: DataBindingComponent?) : ItemAppsBinding(component, root) {
    init { invalidateAll() }

    override fun bindViews() {
        labelView.text = label
        packageNameView.text = packageName
        // Setting isChecked notifies any OnCheckedChangeListener on checkBox when the state
        // actually changes, so such a listener also fires on these programmatic updates.
        checkBox.isChecked = selected
    }
}
