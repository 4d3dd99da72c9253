/*
 * Shows a list of AppInfo rows, binding each row's label, package name and icon, plus a selected
 * flag that is true when the row's package name is in the adapter's selected set. Each view holder
 * inflates its own row binding.
 */
package com.mt.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.mt.databinding.ItemAppsBinding
import com.mt.domain.model.AppInfo

class AppsAdapter : BaseQuickAdapter<AppInfo, AppsAdapter.VH>() {

    /**
     * Package names to mark as selected; assigning a new set does not refresh rows already on
     * screen, only rows bound afterwards.
     */
    var selected: Set<String> = mutableSetOf()

    override fun onBindViewHolder(holder: VH, position: Int, item: AppInfo?) {
        holder.binding.apply {
            // A null item binds empty strings instead of null.
            label = item?.label ?: ""
            packageName = item?.packageName ?: ""
            // The qualified this reads the adapter's set, since inside apply a bare selected names
            // the binding's own variable; a null package name is never selected.
            selected = this@AppsAdapter.selected.contains(item?.packageName)
            ivIcon.setImageDrawable(item?.icon)

        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    class VH(parent: ViewGroup, val binding: ItemAppsBinding =
        ItemAppsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    ) : RecyclerView.ViewHolder(binding.root)
}
