/*
 * Tracks live activities through lifecycle callbacks, which it receives only once registered with
 * the application. Each created activity is added to createdActivities and removed when destroyed,
 * and the other callbacks do nothing. The copy-on-write set can be iterated while activities come
 * and go.
 */
package com.mt.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.concurrent.CopyOnWriteArraySet

/** Keeps the activities that are created and not yet destroyed. */
object ApplicationObserver : Application.ActivityLifecycleCallbacks {
    val createdActivities = CopyOnWriteArraySet<Activity>()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        createdActivities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        createdActivities.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
