/*
 * Binds the plan list layout: a RecyclerView and a SwipeRefreshLayout, each looked up by id during
 * construction, with no bound properties.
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

abstract class ActivityPlanChooseBinding(component: DataBindingComponent?, root: View) : LayoutBinding(component, root) {
    val recyclerView: RecyclerView = find(R.id.recyclerView)
    val refreshLayout: SwipeRefreshLayout = find(R.id.refreshLayout)

    companion object {
        // Returns the binding built for R.layout.activity_plan_choose.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): ActivityPlanChooseBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_plan_choose, parent, attach)
    }
}

class ActivityPlanChooseBindingImpl(root: View, component: DataBindingComponent?) : ActivityPlanChooseBinding(component, root) {
    /**
     * Runs after the parent's initializers, so both views are found before invalidateAll.
     */
    init { invalidateAll() }
}
