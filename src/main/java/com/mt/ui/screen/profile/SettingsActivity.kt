/*
 * The settings screen: app language, the VPN's access-control mode and app list, the TUN stack
 * mode, and an update check. Access-control and stack values are read from and written to a
 * ServiceStore through the property wrappers. showModes() reads both again after each choice, so
 * the labels match what the store holds. The update row sends ConfigIntent.Version(true), and a
 * Success on versionUiState goes to checkVersionUpdate with the tips flag it carries.
 */
package com.mt.ui.screen.profile

import android.content.Context
import android.view.View
import com.github.kr328.clash.common.util.intent
import com.github.kr328.clash.service.model.AccessControlMode
import com.github.kr328.clash.service.store.ServiceStore
import com.mt.R
import com.mt.base.BaseActivity
import com.mt.base.LoadUiIntent
import com.mt.databinding.ActivitySettingsBinding
import com.mt.ui.intent.ConfigIntent
import com.mt.ui.state.VersionUiState
import com.mt.ui.vm.ConfigViewModel
import com.mt.utils.applyStatus
import com.mt.utils.applyToolbar
import com.mt.utils.checkVersionUpdate
import com.mt.utils.collectLoadIntentFlow
import com.mt.utils.collectUiStateFlow
import com.mt.utils.getColor
import com.mt.utils.showDynamicPopup
import java.util.Locale
import languages.AppLanguages
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The app's language, which apps go through the VPN and through which network stack, and the update check. */
class SettingsActivity : BaseActivity<ActivitySettingsBinding, Any>({ ActivitySettingsBinding.inflate(it) }) {

    private val mViewModel: ConfigViewModel by viewModel()
    // The store is lazy, so it is built on first use inside main(), once the activity can act as
    // its context.
    private val store by lazy { ServiceStore(this) }

    override suspend fun main() {
        applyStatus()
        applyToolbar(getString(R.string.settings))
        // Only the language codes are compared, so any Chinese locale highlights the Chinese row
        // and every other language highlights English.
        val chinese = AppLanguages.getAppLanguage(this).language == Locale.SIMPLIFIED_CHINESE.language
        (if (chinese) binding.chineseView else binding.englishView).setTextColor(R.color.active_blue.getColor())
        binding.englishView.setOnClickListener { SetEnglish(this)() }
        binding.chineseView.setOnClickListener { SetSimplifiedChinese(this)() }
        showModes()
        binding.accessControlModeView.setOnClickListener {
            // Each entry pairs a label with an action that writes the mode and then calls
            // showModes(). A fresh AccessControlModeProperty wraps the same store on each use.
            it.showDynamicPopup(listOf(
                getString(R.string.mode_accept_all) to { AccessControlModeProperty(store).set(AccessControlMode.AcceptAll); showModes() },
                getString(R.string.mode_accept_selected) to { AccessControlModeProperty(store).set(AccessControlMode.AcceptSelected); showModes() },
                getString(R.string.mode_deny_selected) to { AccessControlModeProperty(store).set(AccessControlMode.DenySelected); showModes() },
            ))
        }
        binding.accessControlAppsView.setOnClickListener { startActivity(AccessControlActivity::class.intent) }
        binding.stackModeView.setOnClickListener {
            // The stack names are written as plain strings, and showModes() shows whatever string
            // the store returns for the stack.
            it.showDynamicPopup(listOf(
                "system" to { TunStackModeProperty(store).set("system"); showModes() },
                "gvisor" to { TunStackModeProperty(store).set("gvisor"); showModes() },
                "mixed" to { TunStackModeProperty(store).set("mixed"); showModes() },
            ))
        }
        binding.updateView.text = getString(R.string.check_update, getString(R.string.release_name))
        binding.updateView.setOnClickListener { mViewModel.sendUiIntent(ConfigIntent.Version(true)) }
        mViewModel.collectLoadIntentFlow(this) {
            if (it is LoadUiIntent.Loading) if (it.show) loadingDialog.show(it.text) else loadingDialog.dismiss()
        }
        mViewModel.collectUiStateFlow(this, { it.versionUiState }) {
            if (it is VersionUiState.Success) checkVersionUpdate(it.bean, it.showTips)
        }
    }

    private fun showModes() {
        // The stored value is cast to AccessControlMode, and the when below must cover all three
        // modes because it is used as an expression.
        val mode = AccessControlModeProperty(store).get() as AccessControlMode
        binding.accessControlModeView.text = getString(R.string.access_control_mode, getString(when (mode) {
            AccessControlMode.AcceptAll -> R.string.mode_accept_all
            AccessControlMode.AcceptSelected -> R.string.mode_accept_selected
            AccessControlMode.DenySelected -> R.string.mode_deny_selected
        }))
        // The app list applies only to the selective modes, so its row is hidden under AcceptAll.
        binding.accessControlAppsView.visibility = if (mode == AccessControlMode.AcceptAll) View.GONE else View.VISIBLE
        binding.stackModeView.text = getString(R.string.stack_mode, TunStackModeProperty(store).get())
    }

    /** Makes [locale] the app's language; the app then recreates its screens. */
    fun toggleLanguage(context: Context = this, locale: Locale) = AppLanguages.setAppLanguage(context, locale)
}
