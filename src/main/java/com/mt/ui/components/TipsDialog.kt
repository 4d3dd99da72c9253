/*
 * show(config) saves a builder lambda and shows the dialog. main then resets the title and both
 * button texts to their defaults and makes both buttons just dismiss. Only after that does it run
 * config, so title, content, positive, negative and hideNegative override those defaults. Anything
 * set outside config is replaced on the next show.
 */
package com.mt.ui.components

import android.app.Activity
import android.widget.TextView
import com.mt.R
import com.mt.base.BaseDialog
import com.mt.databinding.DialogTipsBinding
import com.mt.utils.gone
import com.mt.utils.visible

/** A tip with a title, a text and up to two buttons; a button closes it, then runs its click. */
class TipsDialog(activity: Activity) : BaseDialog<DialogTipsBinding>(DialogTipsBinding::inflate, activity, R.style.dialog_tips) {
    private var config: TipsDialog.(TipsDialog) -> Unit = {}

    fun show(config: TipsDialog.(TipsDialog) -> Unit) {
        this.config = config
        show()
    }

    override suspend fun main() {
        binding.titleView.text = context.getString(R.string.default_dialog_title)
        binding.negativeButton.text = context.getString(R.string.default_dialog_negative)
        binding.positiveButton.text = context.getString(R.string.default_dialog_positive)
        binding.negativeButton.setOnClickListener { dismiss() }
        binding.positiveButton.setOnClickListener { dismiss() }
        config(this)
    }

    fun title(title: String?) {
        binding.titleView.text = title
    }

    fun content(content: String? = null, contentTypeface: (TextView.() -> Unit)? = null) {
        // A null content keeps the text already in contentView, and the typeface lambda runs on
        // contentView either way.
        content?.let { binding.contentView.text = it }
        contentTypeface?.invoke(binding.contentView)
    }

    fun positive(text: String? = null, click: (TipsDialog) -> Unit = {}) = button(binding.positiveButton, text, click)

    fun negative(text: String? = null, click: (TipsDialog) -> Unit = {}) = button(binding.negativeButton, text, click)

    fun hideNegative() {
        binding.negativeButton.gone()
    }

    private fun button(button: TextView, text: String?, click: (TipsDialog) -> Unit) {
        text?.let { button.text = it }
        button.visible()
        // Dismisses before running click, so click may open another dialog or show this one again.
        button.setOnClickListener {
            dismiss()
            click(this)
        }
    }
}
