// Stands in for Toaster (com.hjq.toast): shows an android.widget.Toast, in the style's layout when one is given.
package com.hjq.toast

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import com.hjq.toast.style.CustomToastStyle

class ToastParams {
    var text: CharSequence? = null
    var style: CustomToastStyle? = null
}

object Toaster {
    private lateinit var application: Application

    fun init(application: Application) {
        this.application = application
    }

    fun show(params: ToastParams) {
        if (Looper.myLooper() == Looper.getMainLooper()) showNow(params)
        else Handler(Looper.getMainLooper()).post { showNow(params) }
    }

    @Suppress("DEPRECATION")
    private fun showNow(params: ToastParams) {
        val style = params.style ?: return Toast.makeText(application, params.text, Toast.LENGTH_SHORT).show()
        val view = LayoutInflater.from(application).inflate(style.layoutId, null)
        (view.findViewById<TextView>(android.R.id.message) ?: firstText(view))?.text = params.text
        Toast(application).apply {
            this.view = view
            duration = Toast.LENGTH_SHORT
            setGravity(style.gravity, style.xOffset, style.yOffset)
        }.show()
    }

    /** The layout's message view: @android:id/message, else its first TextView. */
    private fun firstText(view: View): TextView? = when (view) {
        is TextView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { firstText(view.getChildAt(it)) }
        else -> null
    }
}
