package com.mt.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import com.lihang.ShadowLayout
import com.mt.R

abstract class ActivityTicketNewBinding(component: DataBindingComponent?, root: View) : LayoutBinding(component, root) {
    val subjectLayout: ShadowLayout = find(R.id.subjectLayout)
    val subjectText: EditText = find(R.id.subjectText)
    val messageLayout: ShadowLayout = find(R.id.messageLayout)
    val messageText: EditText = find(R.id.messageText)

    companion object {
        // @JvmStatic lets Java call inflate statically, but without @JvmOverloads the default
        // arguments exist only for Kotlin callers, so Java passes all three.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): ActivityTicketNewBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_ticket_new, parent, attach)
    }
}

class ActivityTicketNewBindingImpl(root: View, component: DataBindingComponent?) : ActivityTicketNewBinding(component, root) {
    init { invalidateAll() }
}
