package com.mt.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.mt.R

abstract class DialogTipsBinding(component: DataBindingComponent?, root: View) : LayoutBinding(component, root) {
    val titleView: TextView = find(R.id.titleView)
    val contentView: TextView = find(R.id.contentView)
    val negativeButton: TextView = find(R.id.negativeButton)
    val positiveButton: TextView = find(R.id.positiveButton)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): DialogTipsBinding =
            DataBindingUtil.inflate(inflater, R.layout.dialog_tips, parent, attach)
    }
}

class DialogTipsBindingImpl(root: View, component: DataBindingComponent?) : DialogTipsBinding(component, root) {
    /**
     * bindViews() is not overridden here, so the Impl adds nothing beyond the invalidateAll()
     * call.
     */
    init { invalidateAll() }
}
