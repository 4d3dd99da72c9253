/*
 * Shows a notice dialog built from a config bean. Missing or empty text falls back to default
 * strings. Which buttons show depends on which labels the bean gives, and the positive button may
 * open a link in the browser before it closes the dialog.
 */
package com.mt.ui.components

import android.app.Activity
import android.view.LayoutInflater
import com.mt.R
import com.mt.base.BaseDialog
import com.mt.databinding.DialogMtNoticeBinding
import com.mt.domain.bean.MtConfigBean
import com.mt.utils.getString
import com.mt.utils.openInBrowser

class NoticeDialog(private val activity: Activity, private val bean: MtConfigBean.NoticeListBean) :
    BaseDialog<DialogMtNoticeBinding>({ inflater: LayoutInflater -> DialogMtNoticeBinding.inflate(inflater) }, activity, R.style.dialog_tips) {

    override suspend fun main() {
        // Back press and outside taps are both turned off, so only a button can close the dialog.
        val cancelable = false
        setCancelable(cancelable)
        setCanceledOnTouchOutside(cancelable)

        binding.apply {
            title = bean.title?.takeIf { it.isNotEmpty() } ?: getString(R.string.default_dialog_title)
            content = bean.content?.takeIf { it.isNotEmpty() } ?: ""
            negativeText = bean.negative?.takeIf { it.isNotEmpty() } ?: getString(R.string.default_dialog_negative)
            positiveText = bean.position?.takeIf { it.isNotEmpty() } ?: getString(R.string.default_dialog_positive)
            // Visibility uses the raw bean fields, not the fallback labels above, so a default
            // label alone never shows a button.
            negativeVisible = !bean.negative.isNullOrEmpty()
            positiveVisible = !bean.position.isNullOrEmpty()
            // 两个按钮都不显示时，至少显示确认按钮
            if (!positiveVisible && !negativeVisible) {
                // Example: a bean with neither negative nor position set shows only the positive
                // button, with the default positive label.
                positiveVisible = true
            }
            negativeButton.setOnClickListener { dismiss() }
            positiveButton.setOnClickListener {
                // The link opens only when positionLink is non-empty; the dialog is dismissed
                // either way.
                bean.positionLink?.takeIf { it.isNotEmpty() }?.let { activity.openInBrowser(it) }
                dismiss()
            }
        }
    }
}
