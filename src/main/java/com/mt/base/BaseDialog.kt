/*
 * Shows a data-binding layout in a dialog tied weakly to an activity, and runs the subclass's
 * suspend main each time it is shown. The binding is built in show or onCreate, and only while the
 * activity is neither finishing nor destroyed. show restarts main and onStop cancels it. Both
 * cancel only children, so the scope can launch again on the next show.
 */
package com.mt.base

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.annotation.StyleRes
import androidx.databinding.ViewDataBinding
import com.mt.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

abstract class BaseDialog<VB : ViewDataBinding>(
    val block: (LayoutInflater) -> VB, activity: Activity, @StyleRes theme: Int = R.style.dialog_base,
) : Dialog(activity, theme), CoroutineScope by MainScope() {
    /**
     * A weak reference keeps the dialog from holding the activity in memory after it is gone.
     */
    private val activityRef = WeakReference(activity)
    lateinit var binding: VB
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = activityRef.get()
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            binding = block(activity.layoutInflater)
            setContentView(binding.root)
        } else {
            // If the activity is gone, the dialog closes at once and no binding is built.
            dismiss()
        }
    }

    override fun show() {
        val activity = activityRef.get()
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            // Returns without showing or starting main, so binding may stay uninitialised.
            return
        }
        if (!::binding.isInitialized) {
            binding = block.invoke(activity.layoutInflater)
            setContentView(binding.root)
        }
        super.show()
        // a new show replaces the main of an earlier one
        coroutineContext.cancelChildren()
        launch {
            main()
        }
    }

    override fun onStop() {
        super.onStop()
        // Stops the running main when the dialog stops, while the scope stays usable for a later
        // show.
        coroutineContext.cancelChildren()
    }

    abstract suspend fun main()
}
