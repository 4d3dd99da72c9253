/*
 * Shows the user's support tickets in a refreshable list and lets them open a ticket's messages,
 * close a ticket after confirming, or start a new one. The activity sends TicketIntent values to
 * TicketViewModel and reacts to three collected flows. Load intents drive the loading dialog,
 * error toasts and the login redirect. The list state fills the adapter and swaps its state view,
 * and the close state reports failures. Companion helpers receive the activity as a parameter and
 * reach the view model through it.
 */
package com.mt.ui.screen.profile

import android.view.LayoutInflater
import android.view.View

import com.chad.library.adapter4.BaseQuickAdapter
import com.github.kr328.clash.common.util.intent
import com.mt.R
import com.mt.base.BaseActivity
import com.mt.base.LoadUiIntent
import com.mt.databinding.ActivityTicketBinding
import com.mt.domain.bean.TicketBean
import com.mt.domain.request.TicketCloseRequest
import com.mt.ui.adapter.TicketAdapter
import com.mt.ui.components.TipsDialog
import com.mt.ui.intent.TicketIntent
import com.mt.ui.state.TicketCloseUiState
import com.mt.ui.state.TicketListUiState
import com.mt.ui.state.TicketState
import com.mt.ui.vm.TicketViewModel
import com.mt.utils.ActivityManager
import com.mt.utils.applyRefresh
import com.mt.utils.applyStatus
import com.mt.utils.applyToolbar
import com.mt.utils.collectLoadIntentFlow
import com.mt.utils.collectUiStateFlow
import com.mt.utils.id
import com.mt.utils.inflateStateView
import com.mt.utils.title
import com.mt.utils.toastError
import org.koin.androidx.viewmodel.ext.android.viewModel

class TicketActivity : BaseActivity<ActivityTicketBinding, Any>({ inflateBinding(it) }) {
    private val mViewModel by viewModel<TicketViewModel>()
    private val rvAdapter by lazy { newTicketAdapter() }

    // Views and the adapter are set up before the collectors start, so the first list state always
    // finds the adapter attached to the RecyclerView.
    override suspend fun main() {
        setupToolbarAndRefresh()
        setupRecycler()
        bindIntentLoading()
        bindListState()
        bindCloseState()
    }

    // Requesting here rather than in main reloads the list each time the screen returns to the
    // foreground, for example after TicketNewActivity or TicketMsgActivity finishes.
    override fun onResume() {
        super.onResume()
        requestTicketList(this)
    }

    private fun setupToolbarAndRefresh() {
        applyStatus()
        applyToolbar(
            right = {
                openNewTicket(this)
            },
            rightIcon = R.drawable.ic_add_just
        )
        applyRefresh {
            requestTicketList(this)
        }
    }

    private fun setupRecycler() {
        binding.recyclerView.adapter = rvAdapter
        rvAdapter.isStateViewEnable = true
        // The loading animation is the initial state view, visible while the adapter holds no
        // items before the first response arrives.
        rvAdapter.stateView = inflateStateView(R.raw.lottie_loading, getString(R.string.please_wait))
        rvAdapter.addOnItemChildClickListener(R.id.slClose) { adapter, view, position ->
            onCloseClick(this, adapter, view, position)
        }
        rvAdapter.addOnItemChildClickListener(R.id.slView) { adapter, view, position ->
            onItemViewClick(this, adapter, view, position)
        }
    }

    private fun bindIntentLoading() {
        mViewModel.collectLoadIntentFlow(this) {
            // Error and Loading only act when their show flag is set; a Loading with show false
            // dismisses the dialog.
            when (it) {
                is LoadUiIntent.Error -> if (it.show) it.msg?.toastError()
                is LoadUiIntent.Loading -> if (it.show) loadingDialog.show(it.text) else loadingDialog.dismiss()
                is LoadUiIntent.ToLogin -> ActivityManager.toLogin(this)
            }
        }
    }

    private fun bindListState() {
        mViewModel.collectUiStateFlow(this, { getListUiState(it) }) {
            when (it) {
                is TicketListUiState.INIT -> Unit
                is TicketListUiState.Success -> {
                    rvAdapter.submitList(it.list)
                    // After a success the state view switches from the spinner to the empty
                    // animation, so an empty list reads as no data instead of loading forever.
                    rvAdapter.stateView = inflateStateView(R.raw.lottie_empty, getString(R.string.no_data))
                }

                is TicketListUiState.Error -> {
                    // Clearing the list on error makes the state view, carrying the error message,
                    // the visible content.
                    rvAdapter.submitList(null)
                    rvAdapter.stateView = inflateStateView(R.raw.lottie_empty, it.msg)
                }

                is TicketListUiState.Done -> binding.refreshLayout.isRefreshing = false
            }
        }
    }

    private fun bindCloseState() {
        mViewModel.collectUiStateFlow(this, { getCloseUiState(it) }) {
            when (it) {
                is TicketCloseUiState.INIT -> Unit
                is TicketCloseUiState.Error -> getString(R.string.ticket_close_failed).toastError()
            }
        }
    }

    private companion object {
        private fun inflateBinding(inflater: LayoutInflater): ActivityTicketBinding =
            ActivityTicketBinding.inflate(inflater)

        private fun newTicketAdapter(): TicketAdapter = TicketAdapter()

        private fun getListUiState(state: TicketState): TicketListUiState = state.ticketListUiState

        private fun getCloseUiState(state: TicketState): TicketCloseUiState = state.ticketCloseUiState

        private fun openNewTicket(activity: TicketActivity) {
            val intent = TicketNewActivity::class.intent

            activity.startActivity(intent)
        }

        private fun requestTicketList(activity: TicketActivity) {
            activity.mViewModel.sendUiIntent(TicketIntent.List())
        }

        // Asks for confirmation before closing the ticket
        private fun onCloseClick(
            activity: TicketActivity,
            adapter: BaseQuickAdapter<TicketBean, *>,
            view: View,
            position: Int
        ) {
            // A position with no item yields null, and the click is then ignored.
            val bean = adapter.getItem(position) ?: return

            activity.apply {
                TipsDialog(this).show {
                    showCloseConfirm(activity, bean, it)
                }
            }
        }

        private fun onItemViewClick(
            activity: TicketActivity,
            adapter: BaseQuickAdapter<TicketBean, *>,
            view: View,
            position: Int
        ) {
            val bean = adapter.getItem(position) ?: return
            // A missing subject becomes an empty title and a missing id becomes 0 before both are
            // put on the intent.
            val intent =
                TicketMsgActivity::class.intent.title(bean.subject ?: "").id(bean.id ?: 0)

            activity.startActivity(intent)
        }

        private fun showCloseConfirm(activity: TicketActivity, bean: TicketBean, dialog: TipsDialog) {
            dialog.content(activity.getString(R.string.ticket_close_tips))
            // The close intent is sent only from the positive button; dismissing the dialog sends
            // nothing.
            dialog.positive(activity.getString(R.string.confirm)) {
                submitCloseRequest(activity, bean, it)
            }
        }

        private fun submitCloseRequest(activity: TicketActivity, bean: TicketBean, dialog: TipsDialog) {
            // Only the ticket id is copied into the request. No list reload is sent here, so the
            // list changes only on the next onResume or pull-to-refresh.
            activity.mViewModel.sendUiIntent(TicketIntent.Close(TicketCloseRequest().apply { id = bean.id }))
        }
    }
}
