package com.mt.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.mt.R

abstract class FragmentNodeBinding(component: DataBindingComponent?, root: View) : LayoutBinding(component, root) {
    val recyclerView: RecyclerView = find(R.id.recyclerView)

    companion object {
        // As a companion member marked @JvmStatic, inflate can be called from Java as
        // FragmentNodeBinding.inflate(...) without going through Companion.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): FragmentNodeBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_node, parent, attach)
    }
}

class FragmentNodeBindingImpl(root: View, component: DataBindingComponent?) : FragmentNodeBinding(component, root) {
    init { invalidateAll() }
}
