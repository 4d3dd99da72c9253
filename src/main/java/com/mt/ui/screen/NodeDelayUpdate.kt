/*
 * Replaces the current node delay value held in its state flow.
 */
package com.mt.ui.screen

import kotlinx.coroutines.flow.update

fun MainActivity.updateCurrentNodeDelay(value: Int) {
    currentNodeDelayFlow.update { value }
}
