/*
 * show(text) stores the text before calling show(), so main reads it when it runs and hides the
 * text view when the text is null or blank.
 */
package com.mt.ui.components

import android.app.Activity
import com.mt.R
import com.mt.base.BaseDialog
import com.mt.databinding.DialogLoadingBinding
import com.mt.utils.gone
import com.mt.utils.visible

/** The waiting dialog of a screen, with an optional text. */
class LoadingDialog(activity: Activity) : BaseDialog<DialogLoadingBinding>(DialogLoadingBinding::inflate, activity) {
    private var text: String? = null

    init {
        // Back presses and outside taps cannot close it; only dismiss() does.
        setCancelable(false)
    }

    fun show(text: String? = null) {
        this.text = text
        show()
    }

    override suspend fun main() {
        binding.lottieView.setAnimation(R.raw.lottie_loading)
        binding.lottieView.playAnimation()
        binding.textView.text = text
        if (text.isNullOrBlank()) binding.textView.gone() else binding.textView.visible()
    }
}
