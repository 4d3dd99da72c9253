/*
 * Binds the order list layout: a RecyclerView and a SwipeRefreshLayout, found by id while the
 * binding is constructed. With no properties, the Impl only calls invalidateAll once they exist.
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

abstract class ActivityOrderListBinding(component: DataBindingComponent?, root: View) : LayoutBinding(component, root) {
    val rvList: RecyclerView = find(R.id.rvList)
    val refreshLayout: SwipeRefreshLayout = find(R.id.refreshLayout)

    companion object {
        // With the defaults, the root is inflated without a parent and left unattached.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): ActivityOrderListBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_order_list, parent, attach)
    }
}

class ActivityOrderListBindingImpl(root: View, component: DataBindingComponent?) : ActivityOrderListBinding(component, root) {
    init { invalidateAll() }
}
