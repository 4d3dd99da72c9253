package com.mt.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import com.mt.R

abstract class ItemPlanChooseBinding(component: DataBindingComponent?, root: View) : LayoutBinding(component, root) {
    val nameView: TextView = find(R.id.nameView)
    val priceView: TextView = find(R.id.priceView)
    val periodView: TextView = find(R.id.periodView)
    val trafficView: TextView = find(R.id.trafficView)
    var name: String? = null
        set(value) { field = value; rebind() }
    var price: String? = null
        set(value) { field = value; rebind() }
    var period: String? = null
        set(value) { field = value; rebind() }
    var traffic: String? = null
        set(value) { field = value; rebind() }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): ItemPlanChooseBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_plan_choose, parent, attach)
    }
}

class ItemPlanChooseBindingImpl(root: View, component: DataBindingComponent?) : ItemPlanChooseBinding(component, root) {
    init { invalidateAll() }

    override fun bindViews() {
        nameView.text = name
        priceView.text = price
        periodView.text = period
        // traffic is the format argument to R.string.shop_traffic, so the view shows that
        // resource's template with traffic filled in, resolved from root's context; a null traffic
        // is passed as the argument rather than skipped.
        trafficView.text = root.context.getString(R.string.shop_traffic, traffic)
    }
}
