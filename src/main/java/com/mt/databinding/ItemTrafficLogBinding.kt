/*
 * Binds one traffic-log row: setting time or traffic stores the string and requests a rebind, and
 * bindViews then copies both into the two text views, which are looked up once at construction.
 */
package com.mt.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import com.mt.R

abstract class ItemTrafficLogBinding(component: DataBindingComponent?, root: View) : LayoutBinding(component, root) {
    val timeView: TextView = find(R.id.timeView)
    val trafficView: TextView = find(R.id.trafficView)
    var time: String? = null
        set(value) { field = value; rebind() }
    var traffic: String? = null
        set(value) { field = value; rebind() }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): ItemTrafficLogBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_traffic_log, parent, attach)
    }
}

class ItemTrafficLogBindingImpl(root: View, component: DataBindingComponent?) : ItemTrafficLogBinding(component, root) {
    /**
     * Queues a first binding, so both views get written even if neither property is ever set.
     */
    init { invalidateAll() }

    override fun bindViews() {
        timeView.text = time
        trafficView.text = traffic
    }
}
