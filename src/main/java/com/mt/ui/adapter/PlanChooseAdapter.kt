/*
 * Binds plan items to rows that show the plan's name, one price with its billing period, and its
 * traffic. The price and period come from the first non-null price field of the plan. Each price
 * is prefixed with currencySymbol, which is shared by all rows, so changing it affects later
 * binds.
 */
package com.mt.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.google.firebase.OooO0O0_2
import com.mt.data.ENV
import com.mt.databinding.ItemPlanChooseBinding
import com.mt.domain.bean.PlanBean
import com.mt.utils.matchTrafficUnlimited
import com.mt.utils.toPriceShow

class PlanChooseAdapter: BaseQuickAdapter<PlanBean, PlanChooseAdapter.VH>() {
    /**
     * Set once from OooO0O0_2.OooOOO0 when the adapter is created, and public so callers can
     * replace it before rows bind.
     */
    var currencySymbol = OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf())

    override fun onBindViewHolder(holder: VH, position: Int, item: PlanBean?) {
        // Shows the first billing period that has a price
        val (period, price) = with(ENV.DICT) {
            // The list order decides which price wins. For example, a plan with only quarter_price
            // and year_price shows the quarter price and QUARTER_PRICE_TEXT. If all seven prices
            // are null, or the item is null, both period and price become empty strings.
            listOf(
                MONTH_PRICE_TEXT to item?.month_price,
                QUARTER_PRICE_TEXT to item?.quarter_price,
                HALF_YEAR_PRICE_TEXT to item?.half_year_price,
                YEAR_PRICE_TEXT to item?.year_price,
                TWO_YEAR_PRICE_TEXT to item?.two_year_price,
                THREE_YEAR_PRICE_TEXT to item?.three_year_price,
                ONETIME_PRICE_TEXT to item?.onetime_price
            )
        }.firstOrNull { it.second != null }?.let { it.first to it.second?.toPriceShow() } ?: ("" to "")
        holder.binding.name = item?.name
        // Price and symbol are joined by a space. With no price the text is just the symbol
        // followed by a space, and period on the next line becomes a bare "/".
        holder.binding.price = "$currencySymbol $price"
        holder.binding.period = "/$period"
        // Stays null when the item or its transfer_enable is null.
        holder.binding.traffic = item?.transfer_enable?.matchTrafficUnlimited()
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    class VH(
        parent: ViewGroup,
        val binding: ItemPlanChooseBinding = ItemPlanChooseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    ) : RecyclerView.ViewHolder(binding.root)
}
