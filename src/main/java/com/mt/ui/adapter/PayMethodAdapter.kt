/*
 * Binds payment-method items to rows built from ItemPayMethodBinding, passing each item's name and
 * its checked flag into the row's bound fields. The base adapter calls onCreateViewHolder to
 * inflate a row, then onBindViewHolder for each position.
 */
package com.mt.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.mt.databinding.ItemPayMethodBinding
import com.mt.domain.model.PayMethodModel

class PayMethodAdapter : BaseQuickAdapter<PayMethodModel, PayMethodAdapter.VH>() {
    override fun onBindViewHolder(holder: VH, position: Int, item: PayMethodModel?) {
        holder.binding.name = item?.name
        // The icon's selected state follows checked, and a null item or null flag leaves it
        // unselected.
        holder.binding.icon.isSelected = item?.checked ?: false
        holder.binding.enabled = item?.checked ?: true
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    /**
     * Inflates the row without attaching it to parent and keeps the binding so later binds can
     * write straight to it.
     */
    class VH(
        parent: ViewGroup,
        val binding: ItemPayMethodBinding = ItemPayMethodBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    ) : RecyclerView.ViewHolder(binding.root)
}
