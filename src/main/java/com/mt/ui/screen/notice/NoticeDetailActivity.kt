/*
 * Shows one notice taken from the launching intent: its title, a formatted time, and HTML content
 * whose links can be tapped, are colored and have no underline.
 */
package com.mt.ui.screen.notice

import android.text.method.LinkMovementMethod
import android.view.Gravity
import com.github.kr328.clash.common.compat.fromHtmlCompat
import com.google.firebase.OooO0O0_2
import com.mt.R
import com.mt.base.BaseActivity
import com.mt.databinding.ActivityNoticeDetailBinding
import com.mt.utils.applyStatus
import com.mt.utils.applyToolbar
import com.mt.utils.format
import com.mt.utils.getColor
import com.mt.utils.getContent
import com.mt.utils.getTime
import com.mt.utils.getTitle
import com.mt.utils.removeLinksUnderline

class NoticeDetailActivity :
    BaseActivity<ActivityNoticeDetailBinding, Any>({ ActivityNoticeDetailBinding.inflate(it) }) {

    override suspend fun main() {
        applyStatus()
        applyToolbar()

        // The title comes straight from the intent. A missing time below falls back to 0, so 0 *
        // 1000 formats the epoch instant.
        binding.title = intent.getTitle()
        // the intent carries seconds, the formatter expects milliseconds
        binding.time = ((intent.getTime() ?: 0L) * 1000).format(
            OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf())
        )
        binding.contentView.run {

            // A missing content extra renders as empty text instead of failing. The HTML is parsed
            // into spanned text before the links are styled.
            text = fromHtmlCompat(intent.getContent() ?: "")

            // Without LinkMovementMethod, the parsed links would display but not respond to taps.
            movementMethod = LinkMovementMethod.getInstance()

            setLinkTextColor(R.color.active_blue.getColor())

            // 强制左顶部对齐
            gravity = Gravity.START

            // This runs last so that it acts on the link spans already set from the HTML content.
            removeLinksUnderline()
        }
    }

}
