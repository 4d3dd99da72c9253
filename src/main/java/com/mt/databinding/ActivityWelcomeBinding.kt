package com.mt.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.viewpager2.widget.ViewPager2
import com.mt.R

abstract class ActivityWelcomeBinding(component: DataBindingComponent?, root: View) : LayoutBinding(component, root) {
    val viewPager: ViewPager2 = find(R.id.viewPager)
    val dotLayout: LinearLayoutCompat = find(R.id.dotLayout)
    val skipLayout: View = find(R.id.skipLayout)
    val nextText: TextView = find(R.id.nextText)
    val nextButton: View = find(R.id.nextButton)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): ActivityWelcomeBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_welcome, parent, attach)
    }
}

class ActivityWelcomeBindingImpl(root: View, component: DataBindingComponent?) : ActivityWelcomeBinding(component, root) {
    /**
     * There are no bound properties here, so bindViews() is not overridden and the Impl only calls
     * invalidateAll() after the lookups.
     */
    init { invalidateAll() }
}
