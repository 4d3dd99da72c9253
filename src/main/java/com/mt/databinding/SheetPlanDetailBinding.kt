/*
 * Binds the plan-detail sheet. Setting name, price or showPriceAndAction stores the value and
 * requests a rebind, and bindViews then writes the two texts and shows or removes actionLayout.
 * recyclerView and buyButton are only looked up here, so filling the list and wiring the button
 * are left to the caller.
 */
package com.mt.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import com.mt.R

abstract class SheetPlanDetailBinding(component: DataBindingComponent?, root: View) : LayoutBinding(component, root) {
    val nameView: TextView = find(R.id.nameView)
    val recyclerView: RecyclerView = find(R.id.recyclerView)
    val actionLayout: View = find(R.id.actionLayout)
    val priceView: TextView = find(R.id.priceView)
    val buyButton: TextView = find(R.id.buyButton)
    var name: String? = null
        set(value) { field = value; rebind() }
    var price: String? = null
        set(value) { field = value; rebind() }
    /**
     * Starts false, so until a caller sets it, actionLayout stays GONE and takes no space.
     */
    var showPriceAndAction: Boolean = false
        set(value) { field = value; rebind() }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): SheetPlanDetailBinding =
            DataBindingUtil.inflate(inflater, R.layout.sheet_plan_detail, parent, attach)
    }
}

class SheetPlanDetailBindingImpl(root: View, component: DataBindingComponent?) : SheetPlanDetailBinding(component, root) {
    init { invalidateAll() }

    override fun bindViews() {
        nameView.text = name
        priceView.text = price
        actionLayout.visibility = if (showPriceAndAction) View.VISIBLE else View.GONE
    }
}
