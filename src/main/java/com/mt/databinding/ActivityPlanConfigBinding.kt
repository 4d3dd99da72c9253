/*
 * Binds the plan purchase layout. name, traffic, discount and total are properties whose setters
 * call rebind, and bindViews writes them into their views. The cycle list, coupon input and
 * buttons are only exposed for the screen to wire.
 */
package com.mt.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import com.mt.R

abstract class ActivityPlanConfigBinding(component: DataBindingComponent?, root: View) : LayoutBinding(component, root) {
    val nameView: TextView = find(R.id.nameView)
    val trafficView: TextView = find(R.id.trafficView)
    val cycleList: RecyclerView = find(R.id.cycleList)
    val couponInput: EditText = find(R.id.couponInput)
    val couponButton: TextView = find(R.id.couponButton)
    val discountView: TextView = find(R.id.discountView)
    val totalView: TextView = find(R.id.totalView)
    val buyButton: TextView = find(R.id.buyButton)
    var name: String? = null
        set(value) { field = value; rebind() }
    var traffic: String? = null
        set(value) { field = value; rebind() }
    var discount: String? = null
        set(value) { field = value; rebind() }
    var total: String? = null
        set(value) { field = value; rebind() }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): ActivityPlanConfigBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_plan_config, parent, attach)
    }
}

class ActivityPlanConfigBindingImpl(root: View, component: DataBindingComponent?) : ActivityPlanConfigBinding(component, root) {
    init { invalidateAll() }

    override fun bindViews() {
        nameView.text = name
        // traffic is formatted even when null, unlike discount and total.
        trafficView.text = root.context.getString(R.string.shop_traffic, traffic)
        discountView.text = discount?.let { root.context.getString(R.string.shop_discount, it) }
        // A null discount both clears and hides the discount line. For example, discount "5" shows
        // shop_discount formatted with it and makes the view visible.
        discountView.visibility = if (discount == null) View.GONE else View.VISIBLE
        // A null total leaves the view empty instead of being formatted.
        totalView.text = total?.let { root.context.getString(R.string.shop_total, it) }
    }
}
