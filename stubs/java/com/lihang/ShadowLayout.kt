// Stands in for ShadowLayout (com.lihang): a plain FrameLayout that draws a 1dp stroke around itself in the colour set.
package com.lihang

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout

class ShadowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val stroke = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = resources.displayMetrics.density
        color = Color.TRANSPARENT
    }

    fun setStrokeColor(color: Int) {
        stroke.color = color
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val half = stroke.strokeWidth / 2
        canvas.drawRect(half, half, width - half, height - half, stroke)
    }
}
