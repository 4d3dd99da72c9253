/*
 * Binds the node screen: back and speed-test buttons over a TabLayout and a ViewPager2, each found
 * by id while the binding is constructed. No property is bound, so the Impl only calls
 * invalidateAll.
 */
package com.mt.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.mt.R

abstract class ActivityNodeBinding(component: DataBindingComponent?, root: View) : LayoutBinding(component, root) {
    val backButton: TextView = find(R.id.backButton)
    val speedTestButton: TextView = find(R.id.speedTestButton)
    val tabLayout: TabLayout = find(R.id.tabLayout)
    /**
     * Nothing in this binding links the tabs to the pager.
     */
    val viewPager: ViewPager2 = find(R.id.viewPager)

    companion object {
        // Returns the binding that DataBindingUtil makes for R.layout.activity_node.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): ActivityNodeBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_node, parent, attach)
    }
}

class ActivityNodeBindingImpl(root: View, component: DataBindingComponent?) : ActivityNodeBinding(component, root) {
    init { invalidateAll() }
}
