/*
 * Lists commission records, showing each record's amount through toPriceShow and its creation time
 * as a date string, converting seconds to milliseconds as the invite code list does.
 */
package com.mt.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.google.firebase.OooO0O0_2
import com.mt.databinding.ItemInviteRecordBinding
import com.mt.domain.bean.CommissionBean
import com.mt.utils.format
import com.mt.utils.toPriceShow

class InviteRecordAdapter : BaseQuickAdapter<CommissionBean, InviteRecordAdapter.VH>() {

    override fun onBindViewHolder(holder: VH, position: Int, item: CommissionBean?) {
        holder.binding.apply {
            // toPriceShow receives null when the item is null, so its own null handling decides
            // what amount is shown.
            amount = item?.get_amount.toPriceShow()
            // Seconds times 1000 gives milliseconds, for example 1700000000 to 1700000000000; a
            // missing value falls back to 0.
            date = ((item?.created_at ?: 0L) * 1000).format(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()))
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    class VH(parent: ViewGroup, val binding: ItemInviteRecordBinding =
        ItemInviteRecordBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    ) : RecyclerView.ViewHolder(binding.root)
}
