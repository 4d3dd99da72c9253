package com.mt.databinding

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import com.mt.R

abstract class ItemTicketMsgBinding(component: DataBindingComponent?, root: View) : LayoutBinding(component, root) {
    val messageView: TextView = find(R.id.messageView)
    val dateView: TextView = find(R.id.dateView)
    var message: String? = null
        set(value) { field = value; rebind() }
    var date: String? = null
        set(value) { field = value; rebind() }
    var isMe: Boolean = false
        set(value) { field = value; rebind() }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): ItemTicketMsgBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_ticket_msg, parent, attach)
    }
}

class ItemTicketMsgBindingImpl(root: View, component: DataBindingComponent?) : ItemTicketMsgBinding(component, root) {
    init { invalidateAll() }

    /**
     * The layout root must be a LinearLayout, because the cast in this method throws
     * ClassCastException otherwise. With isMe true the content aligns to END, and with false to
     * START.
     */
    override fun bindViews() {
        messageView.text = message
        dateView.text = date
        (root as LinearLayout).gravity = if (isMe) Gravity.END else Gravity.START
        // The background follows the same flag: active_blue when isMe is true and surface_dark
        // otherwise.
        messageView.setBackgroundResource(if (isMe) R.color.active_blue else R.color.surface_dark)
    }
}
