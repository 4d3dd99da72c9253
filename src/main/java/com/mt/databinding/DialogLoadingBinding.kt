package com.mt.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.airbnb.lottie.LottieAnimationView
import com.mt.R

abstract class DialogLoadingBinding(component: DataBindingComponent?, root: View) : LayoutBinding(component, root) {
    val lottieView: LottieAnimationView = find(R.id.lottieView)
    val textView: TextView = find(R.id.textView)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): DialogLoadingBinding =
            DataBindingUtil.inflate(inflater, R.layout.dialog_loading, parent, attach)
    }
}

class DialogLoadingBindingImpl(root: View, component: DataBindingComponent?) : DialogLoadingBinding(component, root) {
    /**
     * init runs after the abstract class's find() calls, so invalidateAll() sees lottieView and
     * textView already assigned.
     */
    init { invalidateAll() }
}
