/*
 * Holds the empty-state animation and message views. There are no variables, so nothing rebinds
 * and the caller sets the message and starts the animation itself.
 */
package com.mt.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import com.airbnb.lottie.LottieAnimationView
import com.mt.R

abstract class ViewEmptyBinding(component: DataBindingComponent?, root: View) : LayoutBinding(component, root) {
    val lottieView: LottieAnimationView = find(R.id.lottieView)
    val messageView: TextView = find(R.id.messageView)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): ViewEmptyBinding =
            DataBindingUtil.inflate(inflater, R.layout.view_empty, parent, attach)
    }
}

class ViewEmptyBindingImpl(root: View, component: DataBindingComponent?) : ViewEmptyBinding(component, root) {
    /**
     * Queues one binding pass, which binds nothing because bindViews is not overridden.
     */
    init { invalidateAll() }
}
