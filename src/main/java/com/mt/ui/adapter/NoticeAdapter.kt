/*
 * Binds NoticeBean rows into item_notice, showing a formatted date, the title, and HTML content
 * with tappable links. The content view is fully reconfigured on every bind, so a recycled view
 * always gets the same movement method, link colour and gravity.
 */
package com.mt.ui.adapter

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.github.kr328.clash.common.compat.fromHtmlCompat
import com.google.firebase.OooO0O0_2
import com.mt.R
import com.mt.databinding.ItemNoticeBinding
import com.mt.domain.bean.NoticeBean
import com.mt.utils.format
import com.mt.utils.getColor
import com.mt.utils.removeLinksUnderline

class NoticeAdapter : BaseQuickAdapter<NoticeBean, NoticeAdapter.VH>() {

    override fun onBindViewHolder(
        holder: VH ,
        position: Int ,
        item: NoticeBean?
    ) {
        holder.binding.run {
            // created_at is taken as seconds and multiplied by 1000 before format; a null item or
            // timestamp formats zero.
            date = ((item?.created_at ?: 0L) * 1000).format(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()))
            title = item?.title
            contentView.run {
                // A null content becomes an empty string before HTML parsing, so the view is
                // cleared rather than keeping the old text.
                text = fromHtmlCompat(item?.content.orEmpty())
                // LinkMovementMethod makes the link spans produced by fromHtmlCompat respond to
                // taps instead of only rendering.
                movementMethod = LinkMovementMethod.getInstance()
                setLinkTextColor(R.color.active_blue.getColor())
                gravity = Gravity.START
                removeLinksUnderline()
            }
        }
    }

    override fun onCreateViewHolder(
        context: Context ,
        parent: ViewGroup ,
        viewType: Int ,
    ): VH = VH(parent)

    class VH(
        parent: ViewGroup ,
        val binding: ItemNoticeBinding = inflate(parent) ,
    ) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            private fun inflate(group: ViewGroup): ItemNoticeBinding {
                val layoutInflater = LayoutInflater.from(group.context)
                return DataBindingUtil.inflate<ItemNoticeBinding>(layoutInflater ,
                        R.layout.item_notice ,
                        group ,
                        false)
            }
        }

    }

}
