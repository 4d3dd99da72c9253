package com.mt.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import com.mt.R

abstract class FragmentWelcomeBinding(component: DataBindingComponent?, root: View) : LayoutBinding(component, root) {
    val picImage: ImageView = find(R.id.picImage)
    val titleText: TextView = find(R.id.titleText)
    val contentText: TextView = find(R.id.contentText)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): FragmentWelcomeBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_welcome, parent, attach)
    }
}

class FragmentWelcomeBindingImpl(root: View, component: DataBindingComponent?) : FragmentWelcomeBinding(component, root) {
    /**
     * This is called in init, which Kotlin runs only after the superclass has assigned picImage,
     * titleText and contentText.
     */
    init { invalidateAll() }
}
