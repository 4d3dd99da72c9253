/*
 * Shows dialogs one at a time in the order they were added. show takes the next dialog only when
 * none is current. Each dialog's dismiss listener clears the current slot and calls show again, so
 * dismissing one displays the next. A null context or a finishing Activity drops the whole queue.
 */
package com.mt.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import java.util.LinkedList
import java.util.Queue

class DialogQueueUtils {

    private val mQueue: Queue<Dialog> = LinkedList<Dialog>()
    /**
     * A non-null value means a dialog from the queue is in progress, and no other dialog will be
     * polled until it is dismissed.
     */
    private var mCurrentDialog: Dialog? = null

    fun add(dialog: Dialog) {
        mQueue.offer(dialog)
    }

    fun clear() {
        mCurrentDialog?.dismiss()
        mCurrentDialog = null
        mQueue.clear()
    }

    fun hasShowingDialog(): Boolean {
        return mCurrentDialog?.isShowing == true
    }

    fun show(context: Context?) {
        if (context == null || context is Activity && context.isFinishing) {
            clear()
            return
        }

        // Calling show again while a dialog is current does nothing, so repeated calls cannot
        // stack dialogs.
        if (mCurrentDialog == null) {
            mCurrentDialog = mQueue.poll()
            mCurrentDialog?.also { dialog ->
                dialog.setOnDismissListener {
                    mCurrentDialog = null
                    show(context)
                }

                dialog.setOnShowListener {
                    // The Activity may finish between the show request and the dialog appearing,
                    // so the dialog is closed again at that point.
                    if (context is Activity && context.isFinishing) {
                        dialog.dismiss()
                    }
                }

                if (!dialog.isShowing) {
                    dialog.show()
                }
            }
        }
    }
}
