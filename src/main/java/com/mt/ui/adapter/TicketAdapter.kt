/*
 * Binds support tickets to rows showing the id, creation time, subject, a status label and whether
 * replies are allowed. Status labels come from string resources through the adapter's context.
 */
package com.mt.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.google.firebase.OooO0O0_2
import com.mt.R
import com.mt.databinding.ItemTicketBinding
import com.mt.domain.bean.TicketBean
import com.mt.utils.format

class TicketAdapter : BaseQuickAdapter<TicketBean, TicketAdapter.VH>() {
    override fun onBindViewHolder(holder: VH, position: Int, item: TicketBean?) {
        // A null item or id shows as "#0".
        holder.binding.id = "#" + (item?.id ?: 0)
        // created_at is multiplied by 1000 before formatting, so 1,000 becomes 1,000,000. It is
        // formatted with the pattern returned by OooO0O0_2.OooOOO0, and a null value is formatted
        // as 0.
        holder.binding.createdAt = ((item?.created_at ?: 0L) * 1000).format(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()))
        holder.binding.subject = item?.subject ?: ""
        // Status 0 is split by reply_status: 0 shows replied and 1 shows pending reply. Status 1
        // shows closed. Any other combination, or a null item, gives an empty label.
        val status = when (item?.status) {
            0 -> when (item.reply_status) {
                0 -> context.getString(R.string.replied)
                1 -> context.getString(R.string.pending_reply)
                else -> ""
            }

            1 -> context.getString(R.string.closed)
            else -> ""
        }
        holder.binding.status = status
        // Replying is allowed for every status except 1, including a null item.
        holder.binding.canReply = item?.status != 1
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    class VH(
        parent: ViewGroup,
        val binding: ItemTicketBinding = ItemTicketBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    ) : RecyclerView.ViewHolder(binding.root)
}
