/*
 * Sealed traffic-log states: INIT, Success holding a TrafficLogBean list, Error holding text, and
 * Done.
 */
package com.mt.ui.state

import com.mt.domain.bean.TrafficLogBean

sealed class TrafficLogUiState {
    object INIT:TrafficLogUiState()
    data class Success(val list: List<TrafficLogBean>):TrafficLogUiState()
    data class Error(val msg:String):TrafficLogUiState()
    object Done:TrafficLogUiState()
}
