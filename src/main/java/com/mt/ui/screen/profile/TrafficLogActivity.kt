/*
 * Shows the user's traffic log in a RecyclerView with pull-to-refresh, backed by UserViewModel.
 * The first load and each refresh both send UserIntent.TrafficLog. Results arrive through
 * trafficLogUiState: Success fills the adapter, Error clears it and shows the message, and Done
 * stops the refresh indicator. The adapter's state view starts as a loading animation and is
 * replaced by a no-data or error view once a result comes in.
 */
package com.mt.ui.screen.profile

import com.mt.R
import com.mt.base.BaseActivity
import com.mt.databinding.ActivityTrafficLogBinding
import com.mt.ui.adapter.TrafficLogAdapter
import com.mt.ui.intent.UserIntent
import com.mt.ui.state.TrafficLogUiState
import com.mt.ui.state.UserState
import com.mt.ui.vm.UserViewModel
import com.mt.utils.applyRefresh
import com.mt.utils.applyStatus
import com.mt.utils.applyToolbar
import com.mt.utils.collectUiStateFlow
import com.mt.utils.inflateStateView
import org.koin.androidx.viewmodel.ext.android.viewModel

class TrafficLogActivity : BaseActivity<ActivityTrafficLogBinding, Any>({ ActivityTrafficLogBinding.inflate(it) }) {

    private val mViewModel: UserViewModel by viewModel()

    // The adapter is created lazily on first access, which happens when main attaches it to the
    // list.
    private val rvAdapter by lazy(::createRvAdapter)
    private fun createRvAdapter(): TrafficLogAdapter {
        return TrafficLogAdapter()
    }

    override suspend fun main() {
        applyStatus()
        applyToolbar()
        applyRefresh {
            sendTrafficLogIntent(this)
        }

        binding.recyclerView.adapter = rvAdapter
        rvAdapter.isStateViewEnable = true
        rvAdapter.stateView = inflateStateView(R.raw.lottie_loading, getString(R.string.please_wait))

        mViewModel.collectUiStateFlow(this, UserState::trafficLogUiState) { state ->
            when (state) {
                is TrafficLogUiState.INIT -> Unit
                is TrafficLogUiState.Done -> binding.refreshLayout.isRefreshing = false
                is TrafficLogUiState.Success -> {
                    rvAdapter.submitList(state.list)
                    // The loading view is replaced after a successful result, so an empty list
                    // shows the no-data view instead of the loading animation.
                    rvAdapter.stateView = inflateStateView(R.raw.lottie_empty, getString(R.string.no_data))
                }
                is TrafficLogUiState.Error -> {
                    // Passing null drops rows from any earlier load, leaving only the error view
                    // with the message.
                    rvAdapter.submitList(null)
                    rvAdapter.stateView = inflateStateView(R.raw.lottie_empty, state.msg)
                }
            }
        }

        // The first request is sent after the collector is set up, so its result reaches the
        // handlers above.
        sendTrafficLogIntent(this)
    }

    private fun sendTrafficLogIntent(activity: TrafficLogActivity) {
        activity.mViewModel.sendUiIntent(
            UserIntent.TrafficLog()
        )
    }

}
