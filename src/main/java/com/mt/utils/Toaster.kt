/*
 * Shows toasts through the Toaster library in four styles (error, info, success, warning), each
 * using its own layout resource. All of them place the toast at the bottom with a horizontal
 * offset of 0 and a vertical offset of 100.dp. Each call builds a new ToastParams, so no state is
 * shared between calls. String receivers show their own text. Int receivers are treated as string
 * resource IDs and resolved through the string property, which calls getString.
 */
package com.mt.utils

import android.view.Gravity
import androidx.annotation.StringRes
import com.hjq.toast.ToastParams
import com.hjq.toast.Toaster
import com.hjq.toast.style.CustomToastStyle
import com.mt.R

/**
 * 自定义Toast显示
 */

val @receiver:StringRes Int.string: String get() = getString(this)

fun String.toastError() {
    val params = ToastParams()
    params.text = this
    // Only the layout resource differs between the variants, so a change to gravity or offset has
    // to be repeated in all eight functions.
    params.style = CustomToastStyle(R.layout.toast_error, Gravity.BOTTOM, 0, 100.dp)
    Toaster.show(params)
}

fun String.toastInfo() {
    val params = ToastParams()
    params.text = this
    params.style = CustomToastStyle(R.layout.toast_info, Gravity.BOTTOM, 0, 100.dp)
    Toaster.show(params)
}

fun String.toastSuccess() {
    val params = ToastParams()
    params.text = this
    params.style = CustomToastStyle(R.layout.toast_success, Gravity.BOTTOM, 0, 100.dp)
    Toaster.show(params)
}

fun String.toastWarning() {
    val params = ToastParams()
    params.text = this
    params.style = CustomToastStyle(R.layout.toast_warning, Gravity.BOTTOM, 0, 100.dp)
    Toaster.show(params)
}

/**
 * The receiver must be a string resource ID, because it is resolved through getString before the
 * toast is built.
 */
fun @receiver:StringRes Int.toastError() {
    val params = ToastParams()
    params.text = this.string
    params.style = CustomToastStyle(R.layout.toast_error, Gravity.BOTTOM, 0, 100.dp)
    Toaster.show(params)
}

fun @receiver:StringRes Int.toastInfo() {
    val params = ToastParams()
    params.text = this.string
    params.style = CustomToastStyle(R.layout.toast_info, Gravity.BOTTOM, 0, 100.dp)
    Toaster.show(params)
}

fun @receiver:StringRes Int.toastSuccess() {
    val params = ToastParams()
    params.text = this.string
    params.style = CustomToastStyle(R.layout.toast_success, Gravity.BOTTOM, 0, 100.dp)
    Toaster.show(params)
}

fun @receiver:StringRes Int.toastWarning() {
    val params = ToastParams()
    params.text = this.string
    params.style = CustomToastStyle(R.layout.toast_warning, Gravity.BOTTOM, 0, 100.dp)
    Toaster.show(params)
}
