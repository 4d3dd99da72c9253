/*
 * The home screen wires three sources into its views: view-model state for the subscription and
 * the version check, two MutableStateFlows for the current node name and delay, and the
 * service-running flow. Clicks become Request values that main handles in its closing loop. A
 * connect request refetches the subscription with isStartNow. commitSub or customizeSub then
 * download it into the active profile and start Clash, and refreshNode rereads the mode and node
 * afterwards.
 */
package com.mt.ui.screen

import androidx.activity.result.contract.ActivityResultContracts
import com.github.kr328.clash.common.util.intent
import com.github.kr328.clash.service.StatusProvider
import com.mt.R
import com.mt.base.BaseActivity
import com.mt.base.LoadUiIntent
import com.mt.data.local.ConfigHelper
import com.mt.data.local.UserHelper
import com.mt.databinding.ActivityMainBinding
import com.mt.domain.bean.SubBean
import com.mt.domain.http.utils.asyncRequest
import com.mt.domain.http.utils.parseThrowable
import com.mt.ui.adapter.GoodWebAdapter
import com.mt.ui.components.NoticeDialog
import com.mt.ui.intent.ConfigIntent
import com.mt.ui.intent.UserIntent
import com.mt.ui.screen.node.NodeActivity
import com.mt.ui.screen.notice.NoticeActivity
import com.mt.ui.screen.profile.ProfileActivity
import com.mt.ui.screen.shop.PlanChooseActivity
import com.mt.ui.state.SubUiState
import com.mt.ui.state.VersionUiState
import com.mt.ui.vm.ConfigViewModel
import com.mt.ui.vm.UserViewModel
import com.mt.utils.ActivityManager
import com.mt.utils.CrispHelper
import com.mt.utils.DialogQueueUtils
import com.mt.utils.checkVersionUpdate
import com.mt.utils.collectLoadIntentFlow
import com.mt.utils.collectUiStateFlow
import com.mt.utils.commitSubUrl
import com.mt.utils.currentNodeName
import com.mt.utils.format
import com.mt.utils.ifOk
import com.mt.utils.isGlobal
import com.mt.utils.openInBrowser
import com.mt.utils.startClashService
import com.mt.utils.stopClashService
import com.mt.utils.toastError
import com.mt.utils.toastWarning
import com.mt.utils.trafficShow
import com.mt.utils.visible
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/** Home: the subscription, connect and disconnect, the current node and its delay, the mode, notices and links. */
class MainActivity : BaseActivity<ActivityMainBinding, MainActivity.Request>({ ActivityMainBinding.inflate(it) }) {

    // The listeners only send these values; the work for each one happens in the loop at the end
    // of main.
    sealed class Request {
        object Connect : Request()
        object OpenNode : Request()
        object OpenProfile : Request()
        object OpenShop : Request()
        object OpenNotice : Request()
    }

    private val userViewModel: UserViewModel by viewModel()
    private val configViewModel: ConfigViewModel by viewModel()
    private val dialogQueue = DialogQueueUtils()
    private val webAdapter by lazy { GoodWebAdapter() }

    val currentNodeNameFlow = MutableStateFlow<String?>(null)
    // Starts at -1, which lies outside 0..Short.MAX_VALUE (32767), so the delay text stays empty.
    val currentNodeDelayFlow = MutableStateFlow(-1)

    override suspend fun main() {
        CrispHelper.configure()
        // A ToLogin load intent sends the user to the login screen through ActivityManager.
        userViewModel.collectLoadIntentFlow(this) { if (it is LoadUiIntent.ToLogin) ActivityManager.toLogin(this) }
        // showSub runs only on Success, but every state, successful or not, goes to
        // handleSubState.
        userViewModel.collectUiStateFlow(this, { it.subUiState }) { state ->
            if (state is SubUiState.Success) showSub(state.bean)
            handleSubState(state)
        }
        configViewModel.collectUiStateFlow(this, { it.versionUiState }) {
            // showTips comes from the intent; the check sent later in main passes false.
            if (it is VersionUiState.Success) checkVersionUpdate(it.bean, it.showTips)
        }
        launch { currentNodeNameFlow.collect { binding.nodeNameView.text = it ?: getString(R.string.no_node) } }
        launch {
            currentNodeDelayFlow.collect {
                // For example, 120 is shown through node_delay_format, while -1 or 40000 leave the
                // view blank.
                binding.nodeDelayView.text = if (it in 0..Short.MAX_VALUE) getString(R.string.node_delay_format, it) else ""
            }
        }
        launch { StatusProvider.serviceRunning.collect { binding.running = it } }

        binding.connectButton.setOnClickListener { request(Request.Connect) }
        binding.nodeLayout.setOnClickListener { request(Request.OpenNode) }
        binding.profileButton.setOnClickListener { request(Request.OpenProfile) }
        binding.shopButton.setOnClickListener { request(Request.OpenShop) }
        binding.noticeButton.setOnClickListener { request(Request.OpenNotice) }

        val config = ConfigHelper.mtConfig
        // The link block appears only when the config has homeNav with show true; otherwise
        // navLayout keeps its layout visibility.
        config?.homeNav?.takeIf { it.show == true }?.let { nav ->
            binding.navTitleView.text = nav.title
            binding.navRecyclerView.adapter = webAdapter
            webAdapter.submitList(nav.list.orEmpty())
            webAdapter.setOnItemClickListener { _, _, position ->
                webAdapter.getItem(position)?.let {
                    // A link marked needConnected opens only while the service runs; otherwise a
                    // warning toast is shown instead.
                    if (it.needConnected == true && !StatusProvider.serviceRunning.value)
                        getString(R.string.connect_first_tips).toastWarning()
                    else openInBrowser(it.link)
                }
            }
            binding.navLayout.visible()
        }
        // Each notice with show true becomes a NoticeDialog; dialogQueue.show is called even when
        // none were added.
        config?.noticeList?.filter { it.show == true }?.forEach { dialogQueue.add(NoticeDialog(this, it)) }
        dialogQueue.show(this)

        // Initial loads: the subscription without starting the service, and a version check with
        // showTips false.
        userViewModel.sendUiIntent(UserIntent.GetSubscribe())
        configViewModel.sendUiIntent(ConfigIntent.Version(false))
        // refreshNode suspends, so the request loop below starts only after the mode and node have
        // been read.
        refreshNode()

        // OpenNode launches its own coroutine, so waiting for NodeActivity's result does not hold
        // up later requests.
        for (request in requests) when (request) {
            // A running service is stopped. Otherwise a loading dialog opens and the subscription
            // is refetched with isStartNow, so the follow-up can start the service.
            Request.Connect -> if (StatusProvider.serviceRunning.value) stopClashService() else {
                loadingDialog.show(getString(R.string.connecting))
                userViewModel.sendUiIntent(UserIntent.GetSubscribe(isStartNow = true))
            }
            Request.OpenNode -> launch {
                // refreshNode runs only when NodeActivity finishes with RESULT_OK, which it sets
                // after a choice in its first group.
                startActivityForResult(ActivityResultContracts.StartActivityForResult(), NodeActivity::class.intent)
                    .ifOk { launch { refreshNode() } }
            }
            Request.OpenProfile -> startActivity(ProfileActivity::class.intent)
            Request.OpenShop -> startActivity(PlanChooseActivity::class.intent)
            Request.OpenNotice -> startActivity(NoticeActivity::class.intent)
        }
    }

    /** Downloads the subscription [url] into the active profile; then the node shows and, if [isStartNow], the service starts. */
    suspend fun commitSub(url: String, isStartNow: Boolean) {
        try {
            // The first callback rereads the node and, when isStartNow is set, starts Clash in a
            // separate coroutine. The second callback only closes the loading dialog, and only for
            // a start request.
            commitSubUrl(url, {
                refreshNode()
                if (isStartNow) launch { startClash() }
            }, { if (isStartNow) loadingDialog.dismiss() })
        } catch (e: Exception) {
            // Errors are toasted only for a start request; a background refresh fails without a
            // message.
            if (isStartNow) e.parseThrowable().toastError()
        }
    }

    /** The subscription from the first of the configured [manualSub] addresses that answers, else from the base address. */
    suspend fun customizeSub(manualSub: List<String>, isStartNow: Boolean) {
        // The token is read once, so every probe and the final download use the same value.
        val token = UserHelper.token
        // { it.isNotEmpty() } is the test a response must pass. Both outcomes launch their
        // download in a new coroutine.
        manualSub.asyncRequest(token, { it.isNotEmpty() }, { url ->
            launch { commitSubFromUrlToken(url, token, isStartNow) }
        }, {
            launch { commitSubFromDefaultBase(isStartNow) }
        })
    }

    /** Starts the Clash service, asking for the VPN permission first when the system wants it. */
    private suspend fun startClash() {
        // startClashService hands back an intent to show first, or null when nothing else is
        // needed. After the user accepts, it is called again.
        val vpn = startClashService() ?: return
        startActivityForResult(ActivityResultContracts.StartActivityForResult(), vpn).ifOk { startClashService() }
    }

    /** The mode of the active profile on the switch, then its current node. */
    private suspend fun refreshNode() {
        // Runs at start, after a node choice and after each subscription commit, so the switch and
        // node text follow the active profile.
        val global = isGlobal()
        // The listener is removed before setting isChecked, so reflecting the stored mode does not
        // call applyTunnelMode back.
        binding.modeSwitch.setOnCheckedChangeListener(null)
        binding.modeSwitch.isChecked = global
        binding.modeSwitch.setOnCheckedChangeListener { _, checked -> launch { applyTunnelMode(checked) } }
        currentNodeName({ updateCurrentNodeName(it) }, { updateCurrentNodeDelay(it) })
    }

    private fun showSub(bean: SubBean) {
        val (used, total) = trafficShow(bean)
        // A null plan_id shows no_plan. Otherwise expired_at, in seconds, is multiplied by 1000
        // and formatted (1700000000 becomes 1700000000000 ms), and a null expiry shows
        // sub_no_expiry.
        binding.subView.text = if (bean.plan_id == null) getString(R.string.no_plan) else getString(
            R.string.sub_status_format,
            bean.expired_at?.let { (it * 1000).format("yyyy-MM-dd") } ?: getString(R.string.sub_no_expiry),
            used,
            total,
        )
    }
}
