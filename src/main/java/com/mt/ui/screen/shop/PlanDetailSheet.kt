/*
 * Shows the shop view model's selected plan in a bottom sheet. Once main attaches the adapter,
 * each selectedPlan value is passed to show, which fills the name, the price and the feature list
 * and rebinds the buy button. That button opens plan config for the plan, then closes the sheet.
 */
package com.mt.ui.screen.shop

import com.github.kr328.clash.common.util.intent
import com.mt.base.BaseBottomSheet
import com.mt.databinding.SheetPlanDetailBinding
import com.mt.domain.model.PlanDetailModel
import com.mt.ui.adapter.PlanDetailAdapter
import com.mt.utils.id
import com.mt.utils.name
import com.mt.utils.toPriceShow
import com.mt.utils.traffic

/** The selected plan of the screen's [com.mt.ui.vm.ShopViewModel]: its features, and its price with the way on to plan config. */
class PlanDetailSheet : BaseBottomSheet<SheetPlanDetailBinding, Any>(SheetPlanDetailBinding::inflate) {
    private val mShopViewModel by lazy(PlanDetailSheetShopViewModelProvider(this, null, { requireActivity() }, null, null))
    private val rvAdapter by lazy { PlanDetailAdapter() }

    override suspend fun main() {
        binding.recyclerView.adapter = rvAdapter
        mShopViewModel.selectedPlan.observe(viewLifecycleOwner, PlanDetailSheetObserver { show(it as PlanDetailModel) })
    }

    private fun show(model: PlanDetailModel) {
        val item = model.item
        binding.name = item?.name
        binding.showPriceAndAction = model.showPriceAndAction
        // The price is the first period price that is set, checked in the order month, quarter,
        // half year, year, two years, three years, one-time. For example, a plan with only a year
        // and a one-time price shows its year price.
        binding.price = model.symbol + " " + listOfNotNull(item?.month_price, item?.quarter_price, item?.half_year_price,
            item?.year_price, item?.two_year_price, item?.three_year_price, item?.onetime_price).firstOrNull().toPriceShow()
        rvAdapter.submitList(model.features)
        binding.buyButton.setOnClickListener {
            // Without an item, plan config gets an empty name and 0 for both traffic and id.
            startActivity(PlanConfigActivity::class.intent.name(item?.name.orEmpty()).traffic(item?.transfer_enable ?: 0L).id(item?.id ?: 0))
            dismiss()
        }
    }
}
