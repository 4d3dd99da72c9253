package com.mt.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import com.mt.R

abstract class ItemNodeBinding(component: DataBindingComponent?, root: View) : LayoutBinding(component, root) {
    val flag: ImageView = find(R.id.flag)
    val nameView: TextView = find(R.id.nameView)
    val signalIcon: ImageView = find(R.id.signalIcon)
    val delayButton: TextView = find(R.id.delayButton)
    val checkView: ImageView = find(R.id.checkView)

    /**
     * checked switches checkView between VISIBLE and INVISIBLE, so the check mark's space is kept
     * and the row does not shift when the selection moves.
     */
    var checked: Boolean = false
        set(value) { field = value; rebind() }
    var iconMode: Boolean = false
        set(value) { field = value; rebind() }
    var name: String? = null
        set(value) { field = value; rebind() }
    var countryCode: String? = null
        set(value) { field = value; rebind() }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): ItemNodeBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_node, parent, attach)
    }
}

class ItemNodeBindingImpl(root: View, component: DataBindingComponent?) : ItemNodeBinding(component, root) {
    init { invalidateAll() }

    override fun bindViews() {
        nameView.text = name
        checkView.visibility = if (checked) View.VISIBLE else View.INVISIBLE
        // iconMode picks exactly one of signalIcon and delayButton: true shows the signal icon and
        // removes the delay button, and false does the reverse.
        signalIcon.visibility = if (iconMode) View.VISIBLE else View.GONE
        delayButton.visibility = if (iconMode) View.GONE else View.VISIBLE
    }
}
