/*
 * Binds the access-control layout. DataBindingUtil.inflate builds the binding, and its one view, a
 * RecyclerView, is looked up by id when the binding is constructed.
 */
package com.mt.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import com.mt.R

abstract class ActivityAccessControlBinding(component: DataBindingComponent?, root: View) : LayoutBinding(component, root) {
    val recyclerView: RecyclerView = find(R.id.recyclerView)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): ActivityAccessControlBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_access_control, parent, attach)
    }
}

class ActivityAccessControlBindingImpl(root: View, component: DataBindingComponent?) : ActivityAccessControlBinding(component, root) {
    /**
     * Kotlin runs the parent's property initializers first, so recyclerView is already set when
     * invalidateAll is called.
     */
    init { invalidateAll() }
}
