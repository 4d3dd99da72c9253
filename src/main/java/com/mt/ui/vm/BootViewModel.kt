/*
 * Runs the boot screen's startup sequence: a control request gets an API source, that source is
 * checked at its config endpoint, and then the Mt config is fetched and published as UI state.
 * handleIntent sends BootIntent.Control to control() at level 0 and BootIntent.MtConfig to
 * mtConfig(). A failed control request moves to level 1 and then level 2, each only when that
 * step's OooO0O0_2.OooOOO0 result is non-empty. Otherwise it publishes ControlError followed by
 * Done. Results are written to ConfigHelper along the way, before the next request starts.
 */
package com.mt.ui.vm

import com.google.firebase.OooO0O0_2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mt.Core
import com.mt.base.BaseViewModel
import com.mt.base.IUiIntent
import com.mt.data.local.ConfigHelper
import com.mt.domain.bean.ConfigBean
import com.mt.domain.http.utils.ApiResponse
import com.mt.domain.http.utils.asyncRequest
import com.mt.domain.repository.ApiRepository
import com.mt.domain.repository.ControlRepository
import com.mt.ui.intent.BootIntent
import com.mt.ui.state.BootState
import com.mt.ui.state.ControlUiState
import java.util.NoSuchElementException

/**
 * 启动页 ViewModel
 */
class BootViewModel(
    private val control: ControlRepository,
    private val api   : ApiRepository
) : BaseViewModel<BootState, BootIntent>() {

    /**
     * The screen starts in ControlUiState.INIT before any intent is handled.
     */
    override suspend fun initUiState() = BootState(ControlUiState.INIT)

    override suspend fun handleIntent(intent: IUiIntent) {
        // Control starts at level 0 here; levels 1 and 2 are reached only through control's own
        // onError branch.
        when (intent) {
            is BootIntent.Control  -> control()
            is BootIntent.MtConfig -> mtConfig()
        }
    }

    /**
     * 控制接口调用：
     *  - level=0：首次拉取
     *  - level=1：第一次回退
     *  - level=2：第二次回退
     */
    fun control(level: Int = 0) {
        requestAnyWithFlow(
            request = {
                when (level) {
                    // Each level calls a different repository method, but all three pass the same
                    // path built by Core.queryPath and Core.queryConfiguration.
                    1    -> control.controlSecond(
                        Core.queryPath(Core.queryConfiguration(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf())))
                    )
                    2    -> control.controlThird(
                        Core.queryPath(Core.queryConfiguration(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf())))
                    )
                    else -> control.controlFirst(
                        Core.queryPath(Core.queryConfiguration(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf())))
                    )
                }
            },
            onSuccess = { data ->
                if (data == null || data.api.isNullOrEmpty()) throw NoSuchElementException()
                ConfigHelper.apiData(data)
                val url = when (level) {
                    // This runs only when data and data.api are non-empty, and after
                    // ConfigHelper.apiData has stored data. The level that succeeded picks the
                    // value stored by ConfigHelper.controlUrl.
                    1    -> OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf())
                    2    -> OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf())
                    else -> OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf())
                }
                ConfigHelper.controlUrl(url)
                val base = ConfigHelper.apiData?.path ?: OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf())
                val fullUrl = "$base/guest/comm/config"
                data.api.asyncRequest(
                    fullUrl,
                    // 响应体能解析出配置数据才算可用
                    { json ->
                        val response = try {
                            // A null or empty body skips parsing. The URL being checked is the
                            // stored path, or the fallback value, followed by /guest/comm/config.
                            json?.takeIf { it.isNotEmpty() }
                                ?.let {
                                    // The TypeToken keeps the generic ConfigBean type, so Gson
                                    // builds data as a ConfigBean and not as a raw map.
                                    Gson().fromJson<ApiResponse<ConfigBean>>(
                                        it,
                                        object : TypeToken<ApiResponse<ConfigBean>>() {}.type
                                    )
                                }
                        } catch (e: Exception) {
                            // Malformed JSON is treated like a missing body, so a parse failure
                            // marks the response as unusable instead of throwing.
                            null
                        }
                        // An envelope that parses but has data null still fails, for example
                        // {"data":null}.
                        response?.data != null
                    },
                    { baseUrl ->
                        ConfigHelper.baseUrl(baseUrl)
                        // The base URL is saved before mtConfig starts its request.
                        mtConfig()
                    },
                    { msg ->
                        sendUiState { copy(ControlUiState.ControlError(msg)) }
                        // ControlError is sent before Done, so the message is published ahead of
                        // the final state.
                        sendUiState { copy(ControlUiState.Done) }
                    }
                )
            },
            onError = { msg: String ->
                when {
                    // Worked chain: level 0 fails and the gate is non-empty, so control(1) runs.
                    // If that fails, control(2) runs. A failure at level 2 always takes the else
                    // branch.
                    level == 0 && OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()).isNotEmpty() -> control(1)
                    level == 1 && OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()).isNotEmpty() -> control(2)
                    else -> {
                        sendUiState { copy(ControlUiState.ControlError(msg)) }
                        sendUiState { copy(ControlUiState.Done) }
                    }
                }
            }
        )
    }

    /**
     * 拉取 Mt 配置
     */
    fun mtConfig() {
        // The config is stored in ConfigHelper before MtSuccess is published, and Done is sent
        // from onComplete.
        requestWithFlow(
            request     = { api.mtConfig() },
            onSuccess    = { data ->
                ConfigHelper.mtConfig(data)
                sendUiState { copy(ControlUiState.MtSuccess(data)) }
            },
            onError  = { msg -> sendUiState { copy(ControlUiState.MtError(msg)) } },
            onComplete = {
                sendUiState { copy(ControlUiState.Done) }
            }
        )
    }

}
