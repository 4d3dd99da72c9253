/*
 * Binds one notice's title, time and content views. title and time are properties whose setters
 * call rebind, and bindViews copies them into their views. contentView is only exposed, not bound
 * here.
 */
package com.mt.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import com.mt.R

abstract class ActivityNoticeDetailBinding(component: DataBindingComponent?, root: View) : LayoutBinding(component, root) {
    val titleView: TextView = find(R.id.titleView)
    val timeView: TextView = find(R.id.timeView)
    val contentView: TextView = find(R.id.contentView)
    /**
     * Null is allowed and leaves the view empty once bound.
     */
    var title: String? = null
        set(value) { field = value; rebind() }
    var time: String? = null
        set(value) { field = value; rebind() }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): ActivityNoticeDetailBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_notice_detail, parent, attach)
    }
}

class ActivityNoticeDetailBindingImpl(root: View, component: DataBindingComponent?) : ActivityNoticeDetailBinding(component, root) {
    init { invalidateAll() }

    override fun bindViews() {
        titleView.text = title
        // Each call sets both views, so a change through one setter rewrites the other view as
        // well.
        timeView.text = time
    }
}
