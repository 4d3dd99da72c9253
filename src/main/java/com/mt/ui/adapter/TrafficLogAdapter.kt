/*
 * Each holder owns an ItemTrafficLogBinding inflated without attaching to the parent. Binding a
 * row sets its time and traffic, and each of those setters schedules a rebind.
 */
package com.mt.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.mt.R
import com.mt.databinding.ItemTrafficLogBinding
import com.mt.domain.bean.TrafficLogBean
import com.mt.utils.flowAutoShow
import java.text.DateFormat

/** A day of traffic: its date, upload, download and the total counted at the server's rate. */
class TrafficLogAdapter : BaseQuickAdapter<TrafficLogBean, TrafficLogAdapter.VH>() {

    override fun onBindViewHolder(holder: VH, position: Int, item: TrafficLogBean?) {
        val upload = item?.u ?: 0
        val download = item?.d ?: 0
        // record_at is in seconds and the formatter takes milliseconds, so 1700000000 becomes
        // 1700000000000. A null record_at leaves time null.
        holder.binding.time = item?.record_at?.let { DateFormat.getDateInstance().format(it * 1000) }
        // A missing u, d or rate counts as 0, 0 and 1.0. For example, u 100, d 300 and rate 1.5
        // give a total of 600 before flowAutoShow sizes it.
        holder.binding.traffic = context.getString(
            R.string.traffic_log_item, upload.toDouble().flowAutoShow(), download.toDouble().flowAutoShow(),
            ((upload + download) * (item?.server_rate ?: 1.0)).flowAutoShow()
        )
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH = VH(parent)

    class VH(
        parent: ViewGroup,
        val binding: ItemTrafficLogBinding = ItemTrafficLogBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    ) : RecyclerView.ViewHolder(binding.root)
}
