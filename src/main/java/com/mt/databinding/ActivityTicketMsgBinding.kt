package com.mt.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.mt.R

abstract class ActivityTicketMsgBinding(component: DataBindingComponent?, root: View) : LayoutBinding(component, root) {
    val recyclerView: RecyclerView = find(R.id.recyclerView)
    val refreshLayout: SwipeRefreshLayout = find(R.id.refreshLayout)
    val replyLayout: View = find(R.id.replyLayout)
    val replyInput: EditText = find(R.id.replyInput)
    val replyButton: TextView = find(R.id.replyButton)
    /**
     * The initializer writes the backing field directly and skips the setter, so the default false
     * does not call rebind() during construction.
     */
    var canReply: Boolean = false
        set(value) { field = value; rebind() }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): ActivityTicketMsgBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_ticket_msg, parent, attach)
    }
}

class ActivityTicketMsgBindingImpl(root: View, component: DataBindingComponent?) : ActivityTicketMsgBinding(component, root) {
    init { invalidateAll() }

    override fun bindViews() {
        // GONE rather than INVISIBLE, so with canReply false the reply bar takes no space in the
        // layout.
        replyLayout.visibility = if (canReply) View.VISIBLE else View.GONE
    }
}
