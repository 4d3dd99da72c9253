/*
 * Reacts to each subscription UI state. On success it stores the bean through UserHelper. When
 * isStartNow is set, it first refuses to start with a tips dialog if there is no plan, the plan
 * has expired or the traffic is used up. It then picks the subscription source in order: a usable
 * apiData sub list, then a limitType derived from mtConfig.subUrlSource. The chosen URL goes to
 * customizeSub or commitSub. Errors surface, by dismissing the loading dialog and showing a toast,
 * only when the request was meant to start now.
 */
package com.mt.ui.screen

import com.github.kr328.clash.common.log.Log
import com.google.firebase.OooO0O0_2
import com.mt.R
import com.mt.data.ENV
import com.mt.data.local.ConfigHelper
import com.mt.data.local.UserHelper
import com.mt.domain.http.utils.asyncRequest
import com.mt.domain.http.utils.handleApiSub
import com.mt.domain.http.utils.handleTagSub
import com.mt.ui.components.TipsDialog
import com.mt.ui.state.SubUiState
import com.mt.utils.toastError
import kotlinx.coroutines.launch

suspend fun MainActivity.handleSubState(state: SubUiState) {
    when (state) {
        is SubUiState.INIT -> {}
        is SubUiState.Success -> {
            // The bean is stored before any check, so user data is updated even when starting is
            // then refused.
            UserHelper.sub(state.bean)

            if (state.isStartNow) {
                // Each refusal dismisses the loading dialog before showing its tip, then returns
                // so no subscription is committed.
                if (state.bean.plan_id == null) {
                    loadingDialog.dismiss()
                    TipsDialog(this).show {
                        content(getString(R.string.no_current_sub_tips))
                        positive(getString(R.string.go_buy)) {
                            request(MainActivity.Request.OpenShop)
                        }
                    }
                    return
                }

                val expire = state.bean.expired_at
                if (expire != null) {
                    // expired_at is in seconds, so 1000 becomes 1,000,000 ms before now is
                    // subtracted. A zero or negative result counts as expired, while a null
                    // expired_at skips this check.
                    val leftTime = (expire * 1000L) - System.currentTimeMillis()
                    if (leftTime <= 0) {
                        loadingDialog.dismiss()
                        TipsDialog(this).show {
                            content(getString(R.string.sub_expired_tips))
                            positive(getString(R.string.go_buy)) {
                                request(MainActivity.Request.OpenShop)
                            }
                        }
                        return
                    }
                }

                // Download plus upload is compared with the quota, with each null read as 0. When
                // transfer_enable is null, even 0 + 0 >= 0 holds, so the traffic counts as
                // exhausted.
                if ((state.bean.d ?: 0L) + (state.bean.u ?: 0L) >= (state.bean.transfer_enable
                        ?: 0L)
                ) {
                    loadingDialog.dismiss()
                    TipsDialog(this).show {
                        content(getString(R.string.no_traffic_tips))
                        positive(getString(R.string.go_buy)) {
                            request(MainActivity.Request.OpenShop)
                        }
                    }
                    return
                }
            }

            // Used only when the list has at least one element and its first entry is non-empty.
            val manualSub = ConfigHelper.apiData?.sub?.takeIf {
                it.isNotEmpty() && it.first().isNotEmpty()
            }

            if (manualSub != null) {
                // ====== Priority 1 ====== 使用 apiData 中的订阅地址
                customizeSub(manualSub, state.isStartNow)
            } else {
                var limitType = ConfigHelper.mtConfig?.subUrlSource
                // The value is remapped here: 1 becomes 3, 2 stays 2, and anything else, including
                // null, becomes 1, which falls through to the subscribe_url branch.
                if (ENV.APP.isMaomao()) {
                    // 此应用中 subUrlSource 的数值含义不同
                    limitType = when (limitType) {
                        1 -> 3
                        2 -> 2
                        else -> 1
                    }
                }

                if (limitType == 2) {
                    // ====== Priority 2 ====== baseUrl 直接作为订阅地址
                    Log.d(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()))
                    val baseDomain = ConfigHelper.baseUrl
                    val originSub = handleApiSub(baseDomain)
                    val sub = handleTagSub(originSub)
                    commitSub(sub, state.isStartNow)
                } else if (limitType == 3) {
                    Log.d(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()))
                    val apiList = ConfigHelper.apiData?.api
                    if (apiList.isNullOrEmpty()) {
                        // 无可用API 时使用 baseUrl
                        commitSub(handleTagSub(handleApiSub(ConfigHelper.baseUrl)), state.isStartNow)
                    } else {
                        val token = UserHelper.token
                        val panelPath =
                            ConfigHelper.apiData?.path ?: OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf())

                        val subPath = when {
                            ENV.APP.isMaomao() -> OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf())
                            else -> panelPath
                        }

                        // The path and the user token form this subscription, which is passed with
                        // apiList to asyncRequest. Both callbacks commit inside launch, so
                        // commitSub runs in a new coroutine rather than in the caller of
                        // handleSubState.
                        val sub = handleTagSub("$subPath/client/subscribe?token=$token")
                        // 有可用地址时提交该地址, 否则回退到 baseUrl
                        apiList.asyncRequest(sub, { it.isNotEmpty() }, { url ->
                            launch {
                                commitSub(handleTagSub(handleApiSub(url)), state.isStartNow)
                            }
                        }, {
                            launch {
                                commitSub(handleTagSub(handleApiSub(ConfigHelper.baseUrl)), state.isStartNow)
                            }
                        })
                    }
                } else {
                    Log.d(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()))
                    // By default, the subscribe_url carried by the bean is used.
                    commitSub(handleTagSub(state.bean.subscribe_url), state.isStartNow)
                }
            }
        }
        is SubUiState.Error -> {
            // Errors are ignored when not starting now, so such a request shows nothing to the
            // user.
            if (state.isStartNow) {
                loadingDialog.dismiss()
                state.msg.toastError()
            }
        }
        is SubUiState.Done -> {

        }
    }
}
