package com.mt.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import com.facebook.shimmer.ShimmerFrameLayout
import com.mt.R

abstract class ActivityBootBinding(component: DataBindingComponent?, root: View) : LayoutBinding(component, root) {
    val logo: ImageView = find(R.id.logo)
    val copyright: TextView = find(R.id.copyright)
    val shimmer: ShimmerFrameLayout = find(R.id.shimmer)

    companion object {
        // With the defaults, the inflated root gets no parent and is not attached.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): ActivityBootBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_boot, parent, attach)
    }
}

class ActivityBootBindingImpl(root: View, component: DataBindingComponent?) : ActivityBootBinding(component, root) {
    /**
     * There are no properties to bind, but invalidateAll is still called once the views are found.
     */
    init { invalidateAll() }
}
