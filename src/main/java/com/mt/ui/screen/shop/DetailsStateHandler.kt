/*
 * Routes each details UI state to the activity. Loading shows or hides the activity's shared
 * loading dialog, an error opens a tips dialog with the failure message, and success hands the
 * config and order data to the activity to render. The initial state does nothing.
 */
package com.mt.ui.screen.shop

import com.mt.R
import com.mt.ui.components.TipsDialog
import com.mt.ui.intent.OrderIntent
import com.mt.ui.state.DetailsUiState

class DetailsStateHandler(private val activity: OrderDetailsActivity) {

    fun handle(state: DetailsUiState) {
        when (state) {
            is DetailsUiState.INIT -> {}
            is DetailsUiState.Loading -> {
                if (state.show) {
                    activity.loadingDialog.show()
                } else {
                    activity.loadingDialog.dismiss()
                }
            }

            is DetailsUiState.Error -> {
                TipsDialog(activity).show {
                    title(activity.getString(R.string.failed_query_order))
                    content(state.msg)
                    val retry = activity.getString(R.string.retry)
                    val back = activity.getString(R.string.back)
                    // Back leaves the screen by finishing the activity, while retry stays and
                    // sends a new details intent to the view model.
                    negative(back) { activity.finish() }
                    positive(retry) {
                        activity.mViewModel.sendUiIntent(OrderIntent.Details())
                    }

                }
            }

            is DetailsUiState.Success -> {
                activity.loadOrderUi(state.configBean, state.bean)
            }
        }
    }
}
