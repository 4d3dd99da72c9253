package com.mt.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import com.mt.R

abstract class ActivityTrafficLogBinding(component: DataBindingComponent?, root: View) : LayoutBinding(component, root) {
    val refreshLayout: SwipeRefreshLayout = find(R.id.refreshLayout)
    val recyclerView: RecyclerView = find(R.id.recyclerView)

    companion object {
        // With attach false, the default, the inflated root is not added to parent; a non-null
        // parent then only supplies layout params for the root.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): ActivityTrafficLogBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_traffic_log, parent, attach)
    }
}

class ActivityTrafficLogBindingImpl(root: View, component: DataBindingComponent?) : ActivityTrafficLogBinding(component, root) {
    init { invalidateAll() }
}
