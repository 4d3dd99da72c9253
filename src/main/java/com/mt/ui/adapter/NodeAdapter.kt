/*
 * Binds each ProxyModel into an item_node row: name, checked state, a flag image loaded through
 * the SVG loader, and a latency readout. The delay display type from ConfigHelper.mtConfig chooses
 * between a signal icon and a coloured number, and both compare a percentage-discounted delay
 * against two thresholds. The config values are read lazily and cached on first bind, so later
 * config changes do not reach an existing adapter instance.
 */
package com.mt.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import coil.request.ImageRequest
import com.chad.library.adapter4.BaseQuickAdapter
import com.mt.R
import com.mt.data.local.ConfigHelper
import com.mt.databinding.ItemNodeBinding
import com.mt.domain.bean.MtConfigBean
import com.mt.domain.model.ProxyModel
import com.mt.utils.icon
import com.mt.utils.svgLoader

class NodeAdapter : BaseQuickAdapter<ProxyModel, NodeAdapter.VH>() {

    private val nodeDelayShow: MtConfigBean.NodeDelayShowType? by lazy {
        ConfigHelper.mtConfig?.nodeDelayShow
    }

    /**
     * A discounted delay below this is best; defaults to 1000 when the config or colorBest is
     * absent.
     */
    private val signalBest by lazy { ConfigHelper.mtConfig?.nodeDelayShow?.colorBest ?: 1000 }

    /**
     * Discounted delays from signalBest up to below this are good, higher ones poor; defaults to
     * 2000.
     */
    private val signalGood by lazy { ConfigHelper.mtConfig?.nodeDelayShow?.colorGood ?: 2000 }

    override fun onBindViewHolder(holder: VH, position: Int, item: ProxyModel?) {
        val binding = holder.binding
        binding.checked = item?.checked ?: false

        // Type 1 selects the icon layout; any other type, or no config, shows the numeric text
        // instead.
        binding.iconMode = nodeDelayShow?.type == 1

        binding.name = item?.name ?: ""

        binding.flag.let {
            context.svgLoader().enqueue(ImageRequest.Builder(it.context).data(binding.countryCode.orEmpty().icon()).target(it)
                .apply {
                    crossfade(true)
                    error(R.drawable.ic_un)
                    placeholder(R.drawable.ic_un)
                }.build())
        }

        // A null item or delay becomes -1, which the range checks below treat as unavailable.
        val delay = item?.delay ?: -1

        val discount = nodeDelayShow?.discount?.toInt()
        // Only a discount of 1 to 99 scales the delay as a percentage: delay 300 with discount 80
        // gives (300 * 80 / 100.0).toInt() = 240. Null, zero, 100 and above leave it unchanged.
        val delayWithDiscount = if (discount == null || discount !in 1..99) delay
        else (delay * discount / 100.0).toInt()

        // delays outside 0..0x7fff are treated as unavailable
        if (binding.iconMode) {
            when {
                // The range check uses the raw delay, so a discount cannot make a value out of
                // range valid; resource 0 leaves no icon.
                delay < 0 || delay > 0x7fff -> binding.signalIcon.setImageResource(0)
                delayWithDiscount < signalBest -> binding.signalIcon.setImageResource(R.drawable.ic_signal_best)
                delayWithDiscount < signalGood -> binding.signalIcon.setImageResource(R.drawable.ic_signal_good)
                else -> binding.signalIcon.setImageResource(R.drawable.ic_signal_poor)
            }
        } else {
            binding.delayButton.let {
                it.text = if (delay < 0 || delay > 0x7fff) "" else delayWithDiscount.toString()
                // With the default thresholds, discounted delays of 240, 1500 and 2500 map to
                // best, good and poor.
                it.setTextColor(
                    when {
                        delayWithDiscount < signalBest -> ContextCompat.getColor(it.context, R.color.signal_best)
                        delayWithDiscount < signalGood -> ContextCompat.getColor(it.context, R.color.signal_good)
                        else -> ContextCompat.getColor(it.context, R.color.signal_poor)
                    }
                )
            }
        }
    }

    override fun onCreateViewHolder(
        context: Context, parent: ViewGroup, viewType: Int ,
    ): VH = VH(parent)

    /**
     * Constructing VH(parent) inflates item_node with attachToParent false, leaving attachment to
     * RecyclerView.
     */
    class VH(parent: ViewGroup, val binding: ItemNodeBinding = inflate(parent)) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            private fun inflate(group: ViewGroup): ItemNodeBinding {
                val inflater = LayoutInflater.from(group.context)
                return DataBindingUtil.inflate(inflater, R.layout.item_node, group, false)
            }
        }
    }

}
