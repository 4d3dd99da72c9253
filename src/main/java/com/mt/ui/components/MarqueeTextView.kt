/*
 * Single-line text view that scrolls overflowing text as a marquee, and always reports itself
 * focused so the scrolling keeps running.
 */
package com.mt.ui.components

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class MarqueeTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        setSingleLine() // 设置只显示一行，不换行
        setLines(1)
        maxLines = 1
        // A marquee animates only while the view counts as focused, which the isFocused override
        // below ensures.
        ellipsize = TextUtils.TruncateAt.MARQUEE
    }

    // 总是获取焦点，焦点不会丢
    override fun isFocused() = true
}
