/*
 * Mutable state for a plan-detail view: the plan, the currency symbol, the feature rows and
 * whether the price and action show.
 */
package com.mt.domain.model

import com.mt.domain.bean.PlanBean

class PlanDetailModel {
    var showPriceAndAction = false
    var symbol = ""
    var item: PlanBean? = null
    var features: List<Feature> = emptyList()

    data class Feature(
        val feature: String? = null,
        val support: Boolean? = false,
    )
}
