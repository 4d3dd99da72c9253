package com.mt.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import com.mt.R

abstract class ActivityTransferBinding(component: DataBindingComponent?, root: View) : LayoutBinding(component, root) {
    val priceView: TextView = find(R.id.priceView)
    val amountInput: EditText = find(R.id.amountInput)
    /**
     * The field is assigned before rebind() so the new text is already in place when rebind runs.
     */
    var priceText: String? = null
        set(value) { field = value; rebind() }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): ActivityTransferBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_transfer, parent, attach)
    }
}

class ActivityTransferBindingImpl(root: View, component: DataBindingComponent?) : ActivityTransferBinding(component, root) {
    init { invalidateAll() }

    override fun bindViews() {
        // A null priceText leaves priceView empty, since TextView treats null text as empty.
        priceView.text = priceText
    }
}
