/*
 * Lets the user write a new support ticket and submit it through TicketViewModel. The toolbar
 * action runs submitTicket, which checks the subject and then the message. Only if both pass does
 * it send a TicketIntent.New carrying a TicketNewRequest. Load intents from the view model show or
 * dismiss the loading dialog, toast errors or send the user to login. A TicketNewUiState.Success
 * toasts a confirmation and closes the activity.
 */
package com.mt.ui.screen.profile

import com.mt.R
import com.mt.base.BaseActivity
import com.mt.base.LoadUiIntent
import com.mt.databinding.ActivityTicketNewBinding
import com.mt.domain.request.TicketNewRequest
import com.mt.ui.intent.TicketIntent
import com.mt.ui.state.TicketNewUiState
import com.mt.ui.state.TicketState
import com.mt.ui.vm.TicketViewModel
import com.mt.utils.ActivityManager
import com.mt.utils.applyStatus
import com.mt.utils.applyToolbar
import com.mt.utils.collectLoadIntentFlow
import com.mt.utils.collectUiStateFlow
import com.mt.utils.onFocusItem
import com.mt.utils.toastError
import com.mt.utils.toastSuccess
import com.mt.utils.validateNotEmpty
import org.koin.androidx.viewmodel.ext.android.viewModel

class TicketNewActivity : BaseActivity<ActivityTicketNewBinding, Any>({ ActivityTicketNewBinding.inflate(it) }) {

    private val mViewModel: TicketViewModel by viewModel()

    override suspend fun main() {
        applyStatus()
        // Submission starts only from this toolbar callback, which passes the activity so
        // submitTicket can reach its binding and view model.
        applyToolbar { submitTicket(this) }
        binding.subjectLayout.onFocusItem()
        binding.messageLayout.onFocusItem()

        mViewModel.collectLoadIntentFlow(this) { intent ->
            when (intent) {
                is LoadUiIntent.Error -> if (intent.show) intent.msg?.toastError()
                is LoadUiIntent.Loading -> if (intent.show) loadingDialog.show(intent.text) else loadingDialog.dismiss()
                is LoadUiIntent.ToLogin -> ActivityManager.toLogin(this@TicketNewActivity)
            }
        }

        mViewModel.collectUiStateFlow(this, TicketState::ticketNewUiState) { state ->
            when (state) {
                is TicketNewUiState.INIT -> Unit
                is TicketNewUiState.Success -> {
                    // The confirmation toast is raised before finish closes the screen, and INIT
                    // is ignored, so the screen stays open until a Success arrives.
                    getString(R.string.submission_successful).toastSuccess()
                    finish()
                }
            }
        }
    }

    private fun submitTicket(activity: TicketNewActivity) {
        val subjectText = activity.binding.subjectText
        // The checks run in order: an empty subject returns here before the message is checked,
        // and no intent is sent.
        if (!subjectText.validateNotEmpty(
                activity.getString(R.string.input_ticket_subject_tips)
            )
        ) return

        val messageText = activity.binding.messageText
        if (!messageText.validateNotEmpty(
                activity.getString(R.string.input_ticket_message_tips)
            )
        ) return

        activity.mViewModel.sendUiIntent(
            TicketIntent.New(
                TicketNewRequest().also {
                    // The text is read from the same two fields that were just checked.
                    it.subject = subjectText.editableText.toString()
                    it.message = messageText.editableText.toString()
                }
            )
        )
    }

}
