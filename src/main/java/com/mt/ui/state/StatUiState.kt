/*
 * Stat screen state: INIT, or Success holding a list of integers.
 */
package com.mt.ui.state

sealed class StatUiState {
    object INIT : StatUiState()
    data class Success(val list: List<Int>) : StatUiState()
}
