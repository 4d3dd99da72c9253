/*
 * Binds plan feature entries to rows that show the feature text with clickable links and a support
 * flag. Each bind resets the text, the link handling and the styling on the row's featureText
 * view.
 */
package com.mt.ui.adapter

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.mt.R
import com.mt.databinding.ItemPlanDetailBinding
import com.mt.domain.model.PlanDetailModel
import com.mt.utils.getColor
import com.mt.utils.removeLinksUnderline

class PlanDetailAdapter: BaseQuickAdapter<PlanDetailModel.Feature, PlanDetailAdapter.VH>() {

    override fun onBindViewHolder(holder: VH, position: Int, item: PlanDetailModel.Feature?) {
        // A null item or null support value counts as not supported.
        holder.binding.support = item?.support ?: false
        holder.binding.featureText.apply {
            text = item?.feature
            // Without this movement method, link spans in the feature text could not be tapped.
            movementMethod = LinkMovementMethod.getInstance()
            // The link color comes from the active_blue color resource.
            setLinkTextColor(R.color.active_blue.getColor())
            gravity = Gravity.START
            // Runs on every bind, after the new text is set, because recycled rows get fresh text
            // each time.
            removeLinksUnderline()
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    class VH(
        parent: ViewGroup,
        val binding: ItemPlanDetailBinding = ItemPlanDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    ) : RecyclerView.ViewHolder(binding.root)
}
