/*
 * Gives typed access to the ticket list layout: the abstract class looks up the list and its
 * refresh container by id when it is constructed, and inflate() builds the binding through
 * DataBindingUtil.
 */
package com.mt.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.mt.R

abstract class ActivityTicketBinding(component: DataBindingComponent?, root: View) : LayoutBinding(component, root) {
    val recyclerView: RecyclerView = find(R.id.recyclerView)
    val refreshLayout: SwipeRefreshLayout = find(R.id.refreshLayout)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): ActivityTicketBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_ticket, parent, attach)
    }
}

class ActivityTicketBindingImpl(root: View, component: DataBindingComponent?) : ActivityTicketBinding(component, root) {
    /**
     * Kotlin runs the superclass constructor, including both find() calls, before this init block,
     * so invalidateAll() runs with the view fields already set.
     */
    init { invalidateAll() }
}
