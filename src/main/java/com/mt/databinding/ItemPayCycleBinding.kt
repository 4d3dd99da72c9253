package com.mt.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import com.mt.R

abstract class ItemPayCycleBinding(component: DataBindingComponent?, root: View) : LayoutBinding(component, root) {
    val card: View = find(R.id.card)
    val checkView: View = find(R.id.checkView)
    val cycleView: TextView = find(R.id.cycleView)
    val priceView: TextView = find(R.id.priceView)
    var price: String? = null
        set(value) { field = value; rebind() }
    var cycle: String? = null
        set(value) { field = value; rebind() }
    var checked: Boolean = false
        set(value) { field = value; rebind() }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): ItemPayCycleBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_pay_cycle, parent, attach)
    }
}

class ItemPayCycleBindingImpl(root: View, component: DataBindingComponent?) : ItemPayCycleBinding(component, root) {
    init { invalidateAll() }

    override fun bindViews() {
        // checked drives the selected state, not visibility, so checkView stays visible and any
        // state_selected selector on it supplies the chosen look.
        checkView.isSelected = checked
        cycleView.text = cycle
        priceView.text = price
    }
}
