/*
 * Adds editing helpers to views: focus callbacks, empty-field validation with error display, and
 * cursor placement for EditText. It also colours a ShadowLayout's stroke and an optional title by
 * the focus of the EditTexts found inside it, and hides the soft keyboard for an Activity.
 */
package com.mt.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.lihang.ShadowLayout
import com.mt.R

/**
 * This sets the view's single focus listener, replacing any listener set before.
 */
inline fun EditText.onFocus(crossinline focus: (hasFocus: Boolean) -> Unit) =
    setOnFocusChangeListener { _, hasFocus ->
        focus(hasFocus)
    }

// 验证文本框内容是否为空，若为空则设置错误提示，并将焦点移到该文本框
fun EditText.validateNotEmpty(errorMessage: String): Boolean {
    if (editableText.toString().isEmpty()) {
        this.showError(errorMessage)
        return false
    } else {
        // Passing null clears the error without moving focus.
        this.showError(null)
        return true
    }
}

fun EditText.textFocusEnd() {
    this.setSelection(this.editableText.toString().length)
}


fun EditText.showError(errorMessage: String?) {
    error = errorMessage
    // Only a real message pulls focus to the field and puts the cursor after its last character.
    errorMessage?.run {
        requestFocus()
        textFocusEnd()
    }
}


@SuppressLint("ClickableViewAccessibility")
fun ShadowLayout.onFocusItem(
    @ColorRes
    normalColorRes: Int = R.color.transparent,
    @ColorRes
    focusedColorRes: Int = R.color.active_blue,
    recursiveDepth: Int = 1,
    titleTextView: TextView? = null,
    @ColorRes
    normalTextColorRes: Int = R.color.unimportant_light,
    @ColorRes
    focusedTextColorRes: Int = R.color.text_light
) {
    // The colours are resolved once here, so each focus change only swaps values that are already
    // known.
    val normalColor = ContextCompat.getColor(context, normalColorRes)
    val focusedColor = ContextCompat.getColor(context, focusedColorRes)
    val normalTextColor = ContextCompat.getColor(context, normalTextColorRes)
    val focusedTextColor = ContextCompat.getColor(context, focusedTextColorRes)
    // The frame starts in the normal colour, before any field has reported focus.
    setStrokeColor(normalColor)
    postInvalidate()
    // With the default depth 1, the layout itself (depth 0) and its direct children (depth 1) are
    // searched; grandchildren at depth 2 are skipped.
    findNestedEditTexts(this, recursiveDepth).forEach { editText ->
        editText.onFocus {
            val color = if (it) focusedColor else normalColor
            setStrokeColor(color)
            postInvalidate()
            titleTextView?.setTextColor(if (it) focusedTextColor else normalTextColor)
        }
    }
}

private fun findNestedEditTexts(
    root: View,
    maxDepth: Int,
    currentDepth: Int = 0
): List<EditText> {
    val result = mutableListOf<EditText>()
    if (currentDepth > maxDepth) return result


    // When an EditText is found, the search stops there and its children are not visited.
    if (root is EditText) {
        result.add(root)
        return result
    }

    if (root is ViewGroup) {
        for (i in 0 until root.childCount) {
            val childView = root.getChildAt(i)
            result += findNestedEditTexts(childView, maxDepth, currentDepth + 1)
        }
    }

    return result
}

fun Activity.hideSoftInput() {
    val imeManager = getSystemService(com.google.firebase.OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf())) as InputMethodManager
    val currentFocus = this.currentFocus
    // Nothing is done when no view has focus or the input method is not active.
    if (currentFocus == null || !imeManager.isActive) {
        return
    }
    val windowToken = currentFocus.windowToken
    if (windowToken != null) {
        imeManager.hideSoftInputFromWindow(
            windowToken,
            InputMethodManager.HIDE_NOT_ALWAYS
        )
    }
}
