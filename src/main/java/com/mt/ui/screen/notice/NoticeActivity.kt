/*
 * Shows the notice board as a pull-to-refresh list loaded through NoticeViewModel, where tapping a
 * notice opens NoticeDetailActivity. main() wires the refresh layout, adapter and two collectors,
 * then sends the first NoticeIntent.Notice. NoticeUiState values fill the list or show an error,
 * and a ToLogin load intent sends the user to login.
 */
package com.mt.ui.screen.notice

import com.github.kr328.clash.common.util.intent
import com.google.firebase.OooO0O0_2
import com.mt.R
import com.mt.base.BaseActivity
import com.mt.databinding.ActivityNoticeBinding
import com.mt.domain.bean.NoticeBean
import com.mt.ui.adapter.NoticeAdapter
import com.mt.ui.intent.NoticeIntent
import com.mt.ui.state.NoticeUiState
import com.mt.ui.vm.NoticeViewModel
import com.mt.utils.ActivityManager
import com.mt.utils.applyRefresh
import com.mt.utils.applyStatus
import com.mt.utils.applyToolbar
import com.mt.utils.collectLoadIntentFlow
import com.mt.utils.collectUiStateFlow
import com.mt.utils.content
import com.mt.utils.inflateStateView
import com.mt.utils.time
import com.mt.utils.title
import com.mt.base.LoadUiIntent
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * BOARD
 */

class NoticeActivity : BaseActivity<ActivityNoticeBinding, Any>(
    ActivityNoticeBinding::inflate
) {

    private val rvAdapter: NoticeAdapter by lazy { NoticeAdapter() }
    private val mViewModel: NoticeViewModel by viewModel()

    override suspend fun main() {

        applyStatus()

        applyToolbar()

        applyRefresh {
            mViewModel.sendUiIntent(NoticeIntent.Notice())
        }

        binding.recyclerView.adapter = rvAdapter
        rvAdapter.isStateViewEnable = true
        // Starts with the loading animation as the state view; success and error later swap it for
        // an empty-state view.
        rvAdapter.stateView = inflateStateView(R.raw.lottie_loading, getString(R.string.please_wait))
        rvAdapter.addOnItemChildClickListener(R.id.slView) { adapter, _, position ->
            adapter.getItem(position)?.let {
                // A null title or content becomes an empty string and a null created_at becomes 0
                // before being passed to the detail screen.
                val intent = NoticeDetailActivity::class.intent
                    .title(it.title.orEmpty())
                    .content(it.content.orEmpty())
                    .time(it.created_at?:0)
                startActivity(intent)
            }
        }


        // Only ToLogin is acted on; every other load intent is ignored here.
        mViewModel.collectLoadIntentFlow(this) {
            when (it) {
                is LoadUiIntent.ToLogin -> {
                    ActivityManager.toLogin(this@NoticeActivity)
                }
                else -> {
                }
            }
        }



        mViewModel.collectUiStateFlow(this, { it.noticeUiState }) {
            when (it) {

                is NoticeUiState.INIT -> {
                }

                is NoticeUiState.NoticeSuccess -> {

                    val shown: MutableList<NoticeBean> = mutableListOf()
                    // A notice is kept only when show is 1 and its tags do not contain the value
                    // built below; null tags count as not containing it, so show=1 with tags=null
                    // is kept.
                    it.list.map { bean ->
                        if (bean.show == 1) {
                            //带有该标签的公告不显示
                            if (bean.tags?.contains(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf())) != true) {
                                shown.add(bean)
                            }
                        }
                    }
                    rvAdapter.submitList(shown.toMutableList())

                    rvAdapter.stateView =
                        inflateStateView(R.raw.lottie_empty, getString(R.string.no_data))
                }

                is NoticeUiState.NoticeError -> {
                    // Clears the list and shows the error message in the empty-state view.
                    rvAdapter.submitList(null)
                    rvAdapter.stateView =
                        inflateStateView(R.raw.lottie_empty, it.msg)
                }

                is NoticeUiState.NoticeDone -> {
                    // Ends the pull-to-refresh spinner.
                    binding.refreshLayout.isRefreshing = false
                }
            }
        }




        // Requests the first load after both collectors are registered; pull-to-refresh sends the
        // same intent.
        mViewModel.sendUiIntent(NoticeIntent.Notice())
    }




}
