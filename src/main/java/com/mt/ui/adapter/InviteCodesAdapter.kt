/*
 * Lists invite codes, showing each code and its creation time as a date string; created_at is read
 * as seconds and scaled to milliseconds before formatting.
 */
package com.mt.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.google.firebase.OooO0O0_2
import com.mt.databinding.ItemInviteCodeBinding
import com.mt.domain.bean.InviteBean
import com.mt.utils.format

class InviteCodesAdapter : BaseQuickAdapter<InviteBean.CodesBean, InviteCodesAdapter.VH>() {

    override fun onBindViewHolder(holder: VH, position: Int, item: InviteBean.CodesBean?) {
        holder.binding.apply {
            // A null item binds an empty code rather than null.
            code = item?.code ?: ""
            // Example: created_at 1700000000 becomes 1700000000000 ms; a missing item or timestamp
            // gives 0, the epoch start. The second argument to format is whatever
            // OooO0O0_2.OooOOO0 returns.
            date = ((item?.created_at ?: 0L) * 1000).format(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()))
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    class VH(parent: ViewGroup, val binding: ItemInviteCodeBinding =
        ItemInviteCodeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    ) : RecyclerView.ViewHolder(binding.root)
}
