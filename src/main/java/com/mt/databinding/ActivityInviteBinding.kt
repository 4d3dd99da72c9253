/*
 * Binds the invite layout: a refresh container, the balance text, three buttons and two lists,
 * plus a balance value. Setting balance stores it and calls rebind, and bindViews in the Impl
 * formats it into balanceView with toPriceShow.
 */
package com.mt.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.mt.R
import com.mt.utils.toPriceShow

abstract class ActivityInviteBinding(component: DataBindingComponent?, root: View) : LayoutBinding(component, root) {
    val refreshLayout: SwipeRefreshLayout = find(R.id.refreshLayout)
    val balanceView: TextView = find(R.id.balanceView)
    val transferButton: TextView = find(R.id.transferButton)
    val withdrawButton: TextView = find(R.id.withdrawButton)
    val newCodeButton: TextView = find(R.id.newCodeButton)
    val codesRecycler: RecyclerView = find(R.id.codesRecycler)
    val recordsRecycler: RecyclerView = find(R.id.recordsRecycler)
    /**
     * Starts at 0. The initializer writes the field directly, so it does not call rebind.
     */
    var balance: Int = 0
        set(value) { field = value; rebind() }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): ActivityInviteBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_invite, parent, attach)
    }
}

class ActivityInviteBindingImpl(root: View, component: DataBindingComponent?) : ActivityInviteBinding(component, root) {
    init { invalidateAll() }

    override fun bindViews() {
        // Formats the current balance. No other view depends on properties in this layout.
        balanceView.text = balance.toPriceShow()
    }
}
