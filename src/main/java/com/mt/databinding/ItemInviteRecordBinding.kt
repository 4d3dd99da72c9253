package com.mt.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import com.mt.R

abstract class ItemInviteRecordBinding(component: DataBindingComponent?, root: View) : LayoutBinding(component, root) {
    val amountView: TextView = find(R.id.amountView)
    val dateView: TextView = find(R.id.dateView)
    /**
     * amount is a String and bindViews() shows it verbatim, so any number formatting is done
     * before it is set; null leaves amountView empty.
     */
    var amount: String? = null
        set(value) { field = value; rebind() }
    var date: String? = null
        set(value) { field = value; rebind() }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): ItemInviteRecordBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_invite_record, parent, attach)
    }
}

class ItemInviteRecordBindingImpl(root: View, component: DataBindingComponent?) : ItemInviteRecordBinding(component, root) {
    init { invalidateAll() }

    override fun bindViews() {
        amountView.text = amount
        dateView.text = date
    }
}
