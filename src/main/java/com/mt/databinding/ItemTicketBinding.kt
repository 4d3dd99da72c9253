package com.mt.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import com.mt.R

abstract class ItemTicketBinding(component: DataBindingComponent?, root: View) : LayoutBinding(component, root) {
    val idView: TextView = find(R.id.idView)
    val statusView: TextView = find(R.id.statusView)
    val subjectView: TextView = find(R.id.subjectView)
    val createdAtView: TextView = find(R.id.createdAtView)
    val slClose: View = find(R.id.slClose)
    var id: String? = null
        set(value) { field = value; rebind() }
    var createdAt: String? = null
        set(value) { field = value; rebind() }
    var subject: String? = null
        set(value) { field = value; rebind() }
    var status: String? = null
        set(value) { field = value; rebind() }
    /**
     * Unlike ActivityTicketMsgBinding, this defaults to true, so slClose is visible on a row until
     * canReply is set false.
     */
    var canReply: Boolean = true
        set(value) { field = value; rebind() }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): ItemTicketBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_ticket, parent, attach)
    }
}

class ItemTicketBindingImpl(root: View, component: DataBindingComponent?) : ItemTicketBinding(component, root) {
    init { invalidateAll() }

    override fun bindViews() {
        idView.text = id
        createdAtView.text = createdAt
        subjectView.text = subject
        statusView.text = status
        // GONE takes slClose out of the layout, so the row's other views can use its space.
        slClose.visibility = if (canReply) View.VISIBLE else View.GONE
    }
}
