/*
 * Binds OrderBean rows into item_order: plan name, price text, creation time and a status label
 * with a matching background colour. Each status code from 0 to 4 maps to one string resource and
 * one colour, resolved on every bind.
 */
package com.mt.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.google.firebase.OooO0O0_2
import com.mt.R
import com.mt.databinding.ItemOrderBinding
import com.mt.domain.bean.OrderBean
import com.mt.utils.format
import com.mt.utils.getColor
import com.mt.utils.toPriceShow

class OrderListAdapter : BaseQuickAdapter<OrderBean, OrderListAdapter.VH>() {

    override fun onBindViewHolder(
        holder: VH,
        position: Int,
        item: OrderBean?,
    ) {
        holder.binding.run {
            planName = item?.plan?.name.orEmpty()
            // toPriceShow is called without a safe call on a nullable value, so it is an extension
            // accepting a null receiver.
            total = item?.total_amount.toPriceShow()
            // Seconds are converted to milliseconds for format; a null item or timestamp formats
            // zero.
            createdAt = ((item?.created_at ?: 0L) * 1000).format(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()))
            // With no else branch, a null item or a status outside 0..4 sets neither statusText
            // nor the background, so the view keeps whatever it last showed.
            when (item?.status) {
                0 -> {
                    statusText = context.getString(R.string.order_pending_payment)
                    // 0 is pending payment (red), 1 pending activation (yellow), 2 canceled
                    // (unimportant dark text colour), 3 completed (green), 4 converted (blue).
                    statusView.setBackgroundColor(R.color.red.getColor())
                }

                1 -> {
                    statusText = context.getString(R.string.order_pending_active)
                    statusView.setBackgroundColor(R.color.warning_yellow.getColor())
                }

                2 -> {
                    statusText = context.getString(R.string.order_canceled)
                    statusView.setBackgroundColor(R.color.text_unimportant_dark.getColor())
                }

                3 -> {
                    statusText = context.getString(R.string.order_completed)
                    statusView.setBackgroundColor(R.color.green.getColor())
                }

                4 -> {
                    statusText = context.getString(R.string.order_converted)
                    statusView.setBackgroundColor(R.color.active_blue.getColor())
                }
            }
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int,
    ): VH = VH(parent)

    /**
     * Constructing VH(parent) inflates item_order with attachToParent false, leaving attachment to
     * RecyclerView.
     */
    class VH(
        parent: ViewGroup,
        val binding: ItemOrderBinding = inflate(parent),
    ) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            private fun inflate(group: ViewGroup): ItemOrderBinding {
                val layoutInflater = LayoutInflater.from(group.context)
                return DataBindingUtil.inflate<ItemOrderBinding>(
                        layoutInflater,
                        R.layout.item_order,
                        group,
                        false,
                    )
            }
        }
    }

}
