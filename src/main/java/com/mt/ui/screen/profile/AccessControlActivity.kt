/*
 * Lists the installed apps in AppsAdapter and keeps the tapped ones as package names in the
 * service store. The menu changes the sort key, the direction and whether system apps show, all
 * stored in the UI store, and calls load each time. load reads those settings, builds and sorts
 * the list on Dispatchers.Default, and submits it.
 */
package com.mt.ui.screen.profile

import android.content.pm.ApplicationInfo
import android.view.View
import com.github.kr328.clash.service.store.ServiceStore
import com.mt.R
import com.mt.base.BaseActivity
import com.mt.data.store.UiStore
import com.mt.databinding.ActivityAccessControlBinding
import com.mt.domain.model.AppInfo
import com.mt.domain.model.AppInfoSort
import com.mt.ui.adapter.AppsAdapter
import com.mt.utils.applyStatus
import com.mt.utils.applyToolbar
import com.mt.utils.showDynamicPopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The installed apps, sorted as the UI store says; the chosen ones are kept in the service store. */
class AccessControlActivity : BaseActivity<ActivityAccessControlBinding, Any>({ ActivityAccessControlBinding.inflate(it) }) {

    private val uiStore by lazy { UiStore(this) }
    private val serviceStore by lazy { ServiceStore(this) }
    private val rvAdapter = AppsAdapter()

    override suspend fun main() {
        applyStatus()
        applyToolbar(getString(R.string.access_control), rightIcon = R.drawable.ic_profile_more, right = ::showMenu)
        // Restores the saved selection before the first list arrives, so rows bind already marked.
        rvAdapter.selected = serviceStore.accessControlPackages
        rvAdapter.setOnItemClickListener { _, _, position ->
            val name = rvAdapter.getItem(position)?.packageName ?: return@setOnItemClickListener
            // Toggles membership: a chosen package is removed and any other is added. The new
            // collection replaces the old one and is written straight back to the store.
            rvAdapter.selected = rvAdapter.selected.let { if (name in it) it - name else it + name }
            serviceStore.accessControlPackages = rvAdapter.selected
            // Only the tapped row rebinds; the list itself is unchanged.
            rvAdapter.notifyItemChanged(position)
        }
        binding.recyclerView.adapter = rvAdapter
        load()
    }

    private fun showMenu() = findViewById<View>(R.id.activityBarRightView)!!.showDynamicPopup(listOf(
        getString(R.string.sort_by_label) to { uiStore.accessControlSort = AppInfoSort.Label; load() },
        getString(R.string.sort_by_package) to { uiStore.accessControlSort = AppInfoSort.PackageName; load() },
        getString(R.string.reverse_order) to { uiStore.accessControlReverse = !uiStore.accessControlReverse; load() },
        getString(if (uiStore.accessControlSystemApp) R.string.hide_system_apps else R.string.show_system_apps) to {
            // The menu label is computed when showMenu builds the popup, so the next opening shows
            // the new state.
            uiStore.accessControlSystemApp = !uiStore.accessControlSystemApp; load()
        },
    ))

    private fun load() = launch {
        val system = uiStore.accessControlSystemApp
        // reversed() flips the chosen comparator, so Label reversed puts Z before A.
        val comparator = uiStore.accessControlSort.comparator.let { if (uiStore.accessControlReverse) it.reversed() else it }
        rvAdapter.submitList(withContext(Dispatchers.Default) {
            // Flag 0 asks for all installed applications. The filter keeps only apps without
            // FLAG_SYSTEM unless system apps are shown, and labels and icons load off the main
            // thread.
            packageManager.getInstalledApplications(0)
                .filter { system || it.flags and ApplicationInfo.FLAG_SYSTEM == 0 }
                .map { AppInfo(it.packageName, it.loadLabel(packageManager).toString(), it.loadIcon(packageManager)) }
                .sortedWith(comparator)
        })
    }
}
