/*
 * Binds the profile layout. It holds account text views for email, plan, expiry, traffic, balance
 * and commission, plus two switches. It also holds a column of entry views for orders, tickets,
 * invites, traffic log, notices, password, settings, traffic reset and sign-out. Every view is
 * found by id during construction and no property is bound, so the Impl only calls invalidateAll.
 */
package com.mt.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import com.mt.R

abstract class ActivityProfileBinding(component: DataBindingComponent?, root: View) : LayoutBinding(component, root) {
    val refreshLayout: SwipeRefreshLayout = find(R.id.refreshLayout)
    val emailView: TextView = find(R.id.emailView)
    val planView: TextView = find(R.id.planView)
    val expireView: TextView = find(R.id.expireView)
    val trafficView: TextView = find(R.id.trafficView)
    val balanceView: TextView = find(R.id.balanceView)
    val commissionView: TextView = find(R.id.commissionView)
    /**
     * Typed as CompoundButton, so any checkable widget with this id fits, and checked-state
     * listeners come from that class.
     */
    val expireSwitch: CompoundButton = find(R.id.expireSwitch)
    val trafficSwitch: CompoundButton = find(R.id.trafficSwitch)
    val ordersView: TextView = find(R.id.ordersView)
    val ticketsView: TextView = find(R.id.ticketsView)
    val inviteView: TextView = find(R.id.inviteView)
    val trafficLogView: TextView = find(R.id.trafficLogView)
    val noticeView: TextView = find(R.id.noticeView)
    val changePwdView: TextView = find(R.id.changePwdView)
    val settingsView: TextView = find(R.id.settingsView)
    val resetTrafficView: TextView = find(R.id.resetTrafficView)
    val signOutView: TextView = find(R.id.signOutView)

    companion object {
        // Returns the binding built for R.layout.activity_profile.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): ActivityProfileBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_profile, parent, attach)
    }
}

class ActivityProfileBindingImpl(root: View, component: DataBindingComponent?) : ActivityProfileBinding(component, root) {
    init { invalidateAll() }
}
