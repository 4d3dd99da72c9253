package com.mt.ui

import android.text.method.LinkMovementMethod
import android.view.Gravity
import coil.load
import com.github.kr328.clash.common.compat.fromHtmlCompat
import com.github.kr328.clash.common.util.intent
import com.google.firebase.OooO0O0_2
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.mt.R
import com.mt.base.BaseActivity
import com.mt.data.local.ConfigHelper
import com.mt.data.local.UserHelper
import com.mt.databinding.ActivityBootBinding
import com.mt.domain.bean.MtConfigBean
import com.mt.ui.components.TipsDialog
import com.mt.ui.intent.BootIntent
import com.mt.ui.screen.MainActivity
import com.mt.ui.screen.sign.SignInActivity
import com.mt.ui.state.ControlUiState
import com.mt.ui.vm.BootViewModel
import com.mt.utils.ActivityManager
import com.mt.utils.collectUiStateFlow
import com.mt.utils.format
import com.mt.utils.getColor
import com.mt.utils.removeLinksUnderline
import org.koin.androidx.viewmodel.ext.android.viewModel

class BootActivity : BaseActivity<ActivityBootBinding, Any>({
    ActivityBootBinding.inflate(it)
}) {

    private val mViewModel: BootViewModel by viewModel()

    // The default reads the cached config's agreements, which is what the MtError path relies on.
    // MtSuccess passes the newly fetched agreements instead. The dialog appears only when show is
    // true and content is non-empty; for example show=true with content "" skips the dialog and
    // opens the welcome screen directly.
    private fun checkFirstLaunch(agreement: MtConfigBean.AgreementsBean? = ConfigHelper.mtConfig?.agreements) {

        if (ConfigHelper.firstLaunch) {
            val shownAgreement = agreement?.let {
                if (it.show == true && !it.content.isNullOrEmpty()) it else null
            }
            shownAgreement?.let {
                TipsDialog(this@BootActivity).show {
                    title(shownAgreement.title)
                    content(contentTypeface = {
                        this.text = fromHtmlCompat(shownAgreement.content ?: "")
                        this.movementMethod = LinkMovementMethod.getInstance()
                        this.setLinkTextColor(R.color.active_blue.getColor())
                        this.gravity = Gravity.START
                        this.removeLinksUnderline()
                    })
                    // Declining exits through ActivityManager; agreeing opens the welcome screen
                    // and finishes this one, so back never returns here.
                    negative(getString(R.string.disagree)) {
                        ActivityManager.exit(this@BootActivity)
                    }
                    positive(getString(R.string.agree)) {
                        startActivity(WelcomeActivity::class.intent)
                        finish()
                    }
                }
            } ?: run {
                startActivity(WelcomeActivity::class.intent)
                finish()
            }
        } else {
            // After the first launch, a non-empty auth token counts as being signed in.
            checkLogged(UserHelper.auth.isNotEmpty())
        }
    }

    // Exactly one destination is started and the boot screen always finishes afterwards.
    private fun checkLogged(isLogin: Boolean) {
        if (isLogin) {
            startActivity(MainActivity::class.intent)
        } else {
            startActivity(SignInActivity::class.intent)
        }
        finish()
    }

    override fun initBar() {
        ImmersionBar
            .with(this@BootActivity)
            .apply {
                statusBarDarkFont(false)
                transparentNavigationBar() // 全透明
                    .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                    .autoDarkModeEnable(true)
                    .init()
            }
    }

    override suspend fun main() {

        binding.logo.load(R.mipmap.ic_launcher_round) {
            crossfade(true)
            // The second call sets the crossfade duration to 1000 ms.
            crossfade(1000)
        }

        binding.copyright.text = getString(
            R.string.copyright_format,
            System.currentTimeMillis().format(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf())),
            getString(R.string.app_name),
            getString(R.string.release_name)
        )

        mViewModel.collectUiStateFlow(this@BootActivity, { it.controlUiState }) {
            when (it) {
                is ControlUiState.Done -> {
                    // Done only stops the shimmer; navigation waits for MtError or MtSuccess.
                    binding.shimmer.takeIf { s -> s.isShimmerVisible }?.hideShimmer()
                }

                is ControlUiState.ControlError -> {

                    // An empty base URL means there is nothing to fall back on, so the user must
                    // retry or exit. Otherwise the config request is sent using the stored URL.
                    if (ConfigHelper.baseUrl.isEmpty()) {
                        TipsDialog(this@BootActivity).show { _ ->
                            content(content = it.msg)
                            positive(getString(R.string.retry)) {
                                // The shimmer is shown again only if it is hidden, and the control
                                // request is then re-sent.
                                this@BootActivity.binding.shimmer.takeUnless { s -> s.isShimmerVisible }?.showShimmer(true)
                                mViewModel.sendUiIntent(BootIntent.Control())
                            }
                            negative(getString(R.string.exit)) {
                                ActivityManager.exit(this@BootActivity)
                            }
                        }
                    } else {
                        mViewModel.sendUiIntent(BootIntent.MtConfig())
                    }
                }

                is ControlUiState.INIT -> {

                }

                is ControlUiState.MtError -> {
                    checkFirstLaunch()
                }

                is ControlUiState.MtSuccess -> {
                    checkFirstLaunch(it.bean?.agreements)
                }
            }
        }
        // Starting the shimmer is skipped if it is already running.
        binding.shimmer.takeUnless { it.isShimmerStarted }?.startShimmer()
        mViewModel.sendUiIntent(BootIntent.Control())
    }

    override fun onDestroy() {
        // The shimmer is hidden before the base class tears the activity down.
        binding.shimmer.takeIf { it.isShimmerVisible }?.hideShimmer()
        super.onDestroy()
    }

}
