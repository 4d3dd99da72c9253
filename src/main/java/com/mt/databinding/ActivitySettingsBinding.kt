/*
 * Binds the settings layout: English and Chinese language entries, access-control mode and app
 * entries, a stack-mode entry and an update entry. All are TextViews, found by id during
 * construction and exposed for the screen's listeners.
 */
package com.mt.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import com.mt.R

abstract class ActivitySettingsBinding(component: DataBindingComponent?, root: View) : LayoutBinding(component, root) {
    val englishView: TextView = find(R.id.englishView)
    val chineseView: TextView = find(R.id.chineseView)
    val accessControlModeView: TextView = find(R.id.accessControlModeView)
    val accessControlAppsView: TextView = find(R.id.accessControlAppsView)
    val stackModeView: TextView = find(R.id.stackModeView)
    val updateView: TextView = find(R.id.updateView)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): ActivitySettingsBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_settings, parent, attach)
    }
}

class ActivitySettingsBindingImpl(root: View, component: DataBindingComponent?) : ActivitySettingsBinding(component, root) {
    /**
     * With no bound properties, invalidateAll is the only work once the views are found.
     */
    init { invalidateAll() }
}
