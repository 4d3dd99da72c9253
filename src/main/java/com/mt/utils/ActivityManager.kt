/*
 * Keeps a process-wide list of weak references to activities, so screens can be tracked, finished
 * in bulk or replaced without being kept alive. Callers register with addActivity and unregister
 * with removeActivity. Cleared references are pruned on removal and after
 * startActivityAndFinishOthers. exit starts an intent, finishes every tracked activity and ends
 * the process. toLogin logs out, stops the service and restarts at SignInActivity in a cleared
 * task.
 */
package com.mt.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.google.firebase.OooO0O0_2
import com.mt.R
import com.mt.data.local.UserHelper
import com.mt.ui.screen.sign.SignInActivity
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

object ActivityManager {
    /**
     * Iteration works on a snapshot, so entries removed while finishAll loops do not throw
     * ConcurrentModificationException.
     */
    private val activities = CopyOnWriteArrayList<WeakReference<Activity>>()

    /**
     * Matches the target or any already-collected reference, so one removeActivity pass also
     * prunes dead entries.
     */
    private fun shouldRemoveActivity(target: Activity, ref: WeakReference<Activity>): Boolean {
        return ref.get() == target || ref.get() == null
    }

    private fun isReferenceCleared(ref: WeakReference<Activity>): Boolean {
        return ref.get() == null
    }

    private fun cleanupActivityRecords() {
        activities.removeAll { isReferenceCleared(it) }
    }

    private fun finishAll() {
        for (weakRef in activities) {
            weakRef.get()?.finish()
        }
        // Entries for finished activities would otherwise stay in the list.
        activities.clear()
    }

    fun addActivity(activity: Activity) {
        activities.add(WeakReference(activity))
    }

    fun exit(activity: Activity) = try {
        val home = Intent(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()))
        home.addCategory(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()))
        home.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        activity.startActivity(home)
        finishAll()
        System.exit(0)
        throw RuntimeException(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()))
    } catch (e: Exception) {
        e.printStackTrace()
    }

    fun removeActivity(target: Activity) {
        activities.removeAll { ref ->
            shouldRemoveActivity(target, ref)
        }
    }

    fun startActivityAndFinishOthers(
        context:Context,
        targetActivityClass: Class<out Activity>,
        intentBuilder: (Intent.() -> Unit)? = null) {
        val intent = Intent(context, targetActivityClass).apply {
            // 添加标志以清除任务栈中的所有其他活动
             flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            // 如果有其他自定义的配置，应用该 Builder
            intentBuilder?.invoke(this)
        }
        // 启动目标活动并清除其他活动
        context.startActivity(intent)
        // 关闭当前活动
        if (context is Activity)    context.finish()
        // Only references whose activities were already collected are dropped here; live entries
        // stay.
        cleanupActivityRecords()
    }

    fun toLogin(activity: Activity, showTips:Boolean = true) {
        UserHelper.logout()
        if (showTips) activity.getString(R.string.auth_failed_tips).toastError()
        activity.stopClashService()
        startActivityAndFinishOthers(activity,SignInActivity::class.java)
    }
}
