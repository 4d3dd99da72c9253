/*
 * Binds an order's detail: plan name, status, total and trade number as properties, plus a pending
 * flag. Every setter stores its value and calls rebind. bindViews writes the text and shows the
 * payment block only while pending is true. The checkout and cancel buttons are only exposed.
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

abstract class ActivityOrderDetailBinding(component: DataBindingComponent?, root: View) : LayoutBinding(component, root) {
    val planNameView: TextView = find(R.id.planNameView)
    val statusView: TextView = find(R.id.statusView)
    val totalView: TextView = find(R.id.totalView)
    val tradeNoView: TextView = find(R.id.tradeNoView)
    val payLayout: View = find(R.id.payLayout)
    val payList: RecyclerView = find(R.id.payList)
    val checkoutButton: TextView = find(R.id.checkoutButton)
    val cancelButton: TextView = find(R.id.cancelButton)
    var planName: String? = null
        set(value) { field = value; rebind() }
    var status: String? = null
        set(value) { field = value; rebind() }
    var total: String? = null
        set(value) { field = value; rebind() }
    var tradeNo: String? = null
        set(value) { field = value; rebind() }
    var pending: Boolean = false
        set(value) { field = value; rebind() }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): ActivityOrderDetailBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_order_detail, parent, attach)
    }
}

class ActivityOrderDetailBindingImpl(root: View, component: DataBindingComponent?) : ActivityOrderDetailBinding(component, root) {
    init { invalidateAll() }

    override fun bindViews() {
        planNameView.text = planName
        statusView.text = status
        // total and tradeNo go through their format strings only when set, so null leaves the view
        // empty. For example, total "9.99" is passed as the argument of shop_total.
        totalView.text = total?.let { root.context.getString(R.string.shop_total, it) }
        tradeNoView.text = tradeNo?.let { root.context.getString(R.string.shop_trade_no, it) }
        // GONE also frees the space the payment block takes.
        payLayout.visibility = if (pending) View.VISIBLE else View.GONE
    }
}
