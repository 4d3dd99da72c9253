package com.mt.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import com.mt.R

abstract class DialogMtNoticeBinding(component: DataBindingComponent?, root: View) : LayoutBinding(component, root) {
    val titleView: TextView = find(R.id.titleView)
    val contentView: TextView = find(R.id.contentView)
    val negativeButton: TextView = find(R.id.negativeButton)
    val positiveButton: TextView = find(R.id.positiveButton)

    var title: String? = null
        set(value) { field = value; rebind() }
    var content: String? = null
        set(value) { field = value; rebind() }
    var negativeText: String? = null
        set(value) { field = value; rebind() }
    var positiveText: String? = null
        set(value) { field = value; rebind() }
    /**
     * Both visibility flags start false, so each button stays GONE and takes no room until a
     * caller sets its flag true.
     */
    var negativeVisible: Boolean = false
        set(value) { field = value; rebind() }
    var positiveVisible: Boolean = false
        set(value) { field = value; rebind() }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): DialogMtNoticeBinding =
            DataBindingUtil.inflate(inflater, R.layout.dialog_mt_notice, parent, attach)
    }
}

class DialogMtNoticeBindingImpl(root: View, component: DataBindingComponent?) : DialogMtNoticeBinding(component, root) {
    init { invalidateAll() }

    override fun bindViews() {
        titleView.text = title
        contentView.text = content
        negativeButton.text = negativeText
        positiveButton.text = positiveText
        // Label and visibility are independent: a non-null negativeText still shows nothing while
        // negativeVisible is false.
        negativeButton.visibility = if (negativeVisible) View.VISIBLE else View.GONE
        positiveButton.visibility = if (positiveVisible) View.VISIBLE else View.GONE
    }
}
