/*
 * Shows navigation list entries taken from the config bean, binding each row's text and loading
 * its icon into an image view with Coil.
 */
package com.mt.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.chad.library.adapter4.BaseQuickAdapter
import com.mt.databinding.ItemGoodWebBinding
import com.mt.domain.bean.MtConfigBean

class GoodWebAdapter:BaseQuickAdapter<MtConfigBean.HomeNavBean.ListBean, GoodWebAdapter.VH>(){

    override fun onBindViewHolder(holder: VH, position: Int, item: MtConfigBean.HomeNavBean.ListBean?) {
        holder.binding.text = item?.text
        // Coil loads the image asynchronously into the view, so a recycled row's earlier request
        // is replaced by this one.
        holder.binding.ivIcon.load(item?.icon)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    class VH(parent: ViewGroup, val binding:ItemGoodWebBinding =
        ItemGoodWebBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    ) : RecyclerView.ViewHolder(binding.root)
}
