/*
 * Binds the main screen: profile, notice, connect and shop buttons, the status and node rows, a
 * mode switch and a navigation list, all found by id at construction. The running flag drives the
 * connect button and the status line. Its setter calls rebind, and bindViews picks text,
 * background and color from it.
 */
package com.mt.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.mt.R

abstract class ActivityMainBinding(component: DataBindingComponent?, root: View) : LayoutBinding(component, root) {
    val profileButton: TextView = find(R.id.profileButton)
    val noticeButton: TextView = find(R.id.noticeButton)
    val subView: TextView = find(R.id.subView)
    val connectButton: TextView = find(R.id.connectButton)
    val statusView: TextView = find(R.id.statusView)
    val nodeLayout: LinearLayout = find(R.id.nodeLayout)
    val nodeNameView: TextView = find(R.id.nodeNameView)
    val nodeDelayView: TextView = find(R.id.nodeDelayView)
    val modeSwitch: SwitchCompat = find(R.id.modeSwitch)
    val shopButton: TextView = find(R.id.shopButton)
    val navLayout: LinearLayout = find(R.id.navLayout)
    val navTitleView: TextView = find(R.id.navTitleView)
    val navRecyclerView: RecyclerView = find(R.id.navRecyclerView)

    /** Whether a Clash service runs. */
    var running: Boolean = false
        set(value) { field = value; rebind() }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): ActivityMainBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_main, parent, attach)
    }
}

class ActivityMainBindingImpl(root: View, component: DataBindingComponent?) : ActivityMainBinding(component, root) {
    init { invalidateAll() }

    override fun bindViews() {
        // The color lookup needs a Context, which is taken from the root view.
        val context = root.context
        // For example, running = true gives the disconnect text on bg_connect_on with a green
        // connected status. false gives connect on bg_connect_off with not_connected in
        // text_unimportant_dark.
        connectButton.setText(if (running) R.string.disconnect else R.string.connect)
        connectButton.setBackgroundResource(if (running) R.drawable.bg_connect_on else R.drawable.bg_connect_off)
        statusView.setText(if (running) R.string.connected else R.string.not_connected)
        // getColor(int) on Context needs API 23 or newer.
        statusView.setTextColor(context.getColor(if (running) R.color.green else R.color.text_unimportant_dark))
    }
}
