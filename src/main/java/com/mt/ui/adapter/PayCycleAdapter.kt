/*
 * Binds PayCycleModel options into item_pay_cycle cards, each showing a price with a currency
 * prefix and its cycle. The checked flag of each model drives both the card's selected state and
 * the binding's checked variable.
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
import com.mt.databinding.ItemPayCycleBinding
import com.mt.domain.model.PayCycleModel
import com.mt.utils.format

class PayCycleAdapter : BaseQuickAdapter<PayCycleModel, PayCycleAdapter.VH>() {

    /**
     * Prefix written before every price; assigning it does not rebind rows already shown, so set
     * it before binding.
     */
    var currencySymbol: String = OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf())

    override fun onBindViewHolder(
        holder: VH,
        position: Int,
        item: PayCycleModel?,
    ) {
        holder.binding.let {
            // price is divided by 100 and formatted with exactly two decimals, e.g. 1999 becomes
            // 19.99; a null item gives a null amount, which string concatenation renders as null.
            it.price = currencySymbol + " " + item?.run { price.toDouble() / 100 }
                ?.format(decMin = 2, decMax = 2)
            it.cycle = item?.cycle
            // Selection goes to both the card View's selected state and the binding's checked
            // variable, each false for a null item.
            it.card.isSelected = item?.checked ?: false
            it.checked = item?.checked ?: false
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int,
    ): VH = VH(parent)

    class VH(
        parent: ViewGroup,
        val binding: ItemPayCycleBinding = inflate(parent),
    ) : RecyclerView.ViewHolder(binding.root) {

        companion object {
            private fun inflate(group: ViewGroup): ItemPayCycleBinding {
                val layoutInflater = LayoutInflater.from(group.context)
                return DataBindingUtil.inflate<ItemPayCycleBinding>(
                            layoutInflater,
                            R.layout.item_pay_cycle,
                            group,
                            false,
                        )
            }
        }
    }

}
