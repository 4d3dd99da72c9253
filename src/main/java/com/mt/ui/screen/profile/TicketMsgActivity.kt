/*
 * Shows one ticket's messages and lets the user reply. The ticket id comes from the intent, 0 when
 * absent, and is used for every Msg and Reply intent. Both the first load and pull-to-refresh send
 * TicketIntent.Msg. A Success sets the title to the subject, allows replies unless the status is
 * 1, and fills the adapter, while a successful reply only clears the input. TicketMsgAdapter binds
 * each message's text, time and sender flag to one item layout.
 */
package com.mt.ui.screen.profile

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.mt.R
import com.mt.base.BaseActivity
import com.mt.base.LoadUiIntent
import com.mt.databinding.ActivityTicketMsgBinding
import com.mt.databinding.ItemTicketMsgBinding
import com.mt.domain.bean.TicketMsgBean
import com.mt.domain.request.TicketReplyRequest
import com.mt.ui.intent.TicketIntent
import com.mt.ui.state.TicketMsgUiState
import com.mt.ui.state.TicketReplyUiState
import com.mt.ui.vm.TicketViewModel
import com.mt.utils.ActivityManager
import com.mt.utils.applyRefresh
import com.mt.utils.applyStatus
import com.mt.utils.applyToolbar
import com.mt.utils.collectLoadIntentFlow
import com.mt.utils.collectUiStateFlow
import com.mt.utils.format
import com.mt.utils.getId
import com.mt.utils.toastError
import com.mt.utils.validateNotEmpty
import org.koin.androidx.viewmodel.ext.android.viewModel

/** One ticket: its messages, and a reply while it is open. */
class TicketMsgActivity : BaseActivity<ActivityTicketMsgBinding, Any>({ ActivityTicketMsgBinding.inflate(it) }) {
    private val mViewModel: TicketViewModel by viewModel()
    // The id is read lazily because the intent is only available once the activity exists. A
    // missing id becomes 0.
    private val mId by lazy { intent.getId() ?: 0 }
    private val rvAdapter = TicketMsgAdapter()

    override suspend fun main() {
        applyStatus()
        applyToolbar()
        applyRefresh { mViewModel.sendUiIntent(TicketIntent.Msg(mId)) }
        binding.recyclerView.adapter = rvAdapter
        mViewModel.collectLoadIntentFlow(this) {
            when (it) {
                is LoadUiIntent.Error -> if (it.show) it.msg?.toastError()
                is LoadUiIntent.Loading -> if (it.show) loadingDialog.show(it.text) else loadingDialog.dismiss()
                is LoadUiIntent.ToLogin -> ActivityManager.toLogin(this)
            }
        }
        mViewModel.collectUiStateFlow(this, { it.ticketMsgUiState }) {
            when (it) {
                is TicketMsgUiState.INIT -> Unit
                is TicketMsgUiState.Success -> {
                    applyToolbar(title = it.bean.subject)
                    // Status 1 is the only value that blocks replying; any other value, null
                    // included, allows it.
                    binding.canReply = it.bean.status != 1
                    rvAdapter.submitList(it.bean.message)
                }

                is TicketMsgUiState.Error -> it.msg.toastError()
                is TicketMsgUiState.Done -> binding.refreshLayout.isRefreshing = false
            }
        }
        mViewModel.collectUiStateFlow(this, { it.ticketReplyUiState }) {
            // This collector only clears the input. The list changes only when a new
            // ticketMsgUiState arrives.
            if (it is TicketReplyUiState.Success) binding.replyInput.text = null
        }
        binding.replyButton.setOnClickListener {
            if (binding.replyInput.validateNotEmpty(getString(R.string.input_ticket_message_tips))) {
                mViewModel.sendUiIntent(TicketIntent.Reply(TicketReplyRequest(mId, binding.replyInput.text.toString())))
            }
        }
        // The first load is sent after the collectors are registered, so its result is shown.
        mViewModel.sendUiIntent(TicketIntent.Msg(mId))
    }

    // Binds the items of a ticket's message list. A null item falls back to an empty message, time
    // 0 and not-mine.
    private class TicketMsgAdapter : BaseQuickAdapter<TicketMsgBean.MessageBean, TicketMsgAdapter.VH>() {
        override fun onBindViewHolder(holder: VH, position: Int, item: TicketMsgBean.MessageBean?) {
            holder.binding.message = item?.message ?: ""
            // created_at is in seconds and is multiplied by 1000 for format, so 60 becomes 60000
            // ms. A missing time formats 0 ms.
            holder.binding.date = ((item?.created_at ?: 0L) * 1000).format("yyyy-MM-dd HH:mm")
            // Only an exact true marks a message as the user's own; null counts as the other side.
            holder.binding.isMe = item?.is_me == true
        }

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) = VH(parent)

        /**
         * The binding is inflated with attachToParent set to false, because the RecyclerView adds
         * the item view itself.
         */
        class VH(
            parent: ViewGroup,
            val binding: ItemTicketMsgBinding = ItemTicketMsgBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        ) : RecyclerView.ViewHolder(binding.root)
    }
}
