package com.mt.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import com.mt.R

abstract class ItemPlanDetailBinding(component: DataBindingComponent?, root: View) : LayoutBinding(component, root) {
    val supportView: View = find(R.id.supportView)
    val featureText: TextView = find(R.id.featureText)
    var support: Boolean = false
        set(value) { field = value; rebind() }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): ItemPlanDetailBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_plan_detail, parent, attach)
    }
}

class ItemPlanDetailBindingImpl(root: View, component: DataBindingComponent?) : ItemPlanDetailBinding(component, root) {
    init { invalidateAll() }

    override fun bindViews() {
        // true paints supportView with R.color.green and false with R.color.red;
        // setBackgroundResource replaces any background the layout gave it.
        supportView.setBackgroundResource(if (support) R.color.green else R.color.red)
    }
}
