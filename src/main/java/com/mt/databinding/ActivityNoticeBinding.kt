/*
 * Binds the notice list layout: a SwipeRefreshLayout and a RecyclerView, found by id when the
 * binding is constructed, for the screen to fill and refresh.
 */
package com.mt.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import com.mt.R

abstract class ActivityNoticeBinding(component: DataBindingComponent?, root: View) : LayoutBinding(component, root) {
    val refreshLayout: SwipeRefreshLayout = find(R.id.refreshLayout)
    val recyclerView: RecyclerView = find(R.id.recyclerView)

    /**
     * inflate defaults to no parent and no attach. Its return type is this abstract class,
     * whatever subclass DataBindingUtil builds.
     */
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): ActivityNoticeBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_notice, parent, attach)
    }
}

class ActivityNoticeBindingImpl(root: View, component: DataBindingComponent?) : ActivityNoticeBinding(component, root) {
    init { invalidateAll() }
}
