/*
 * Replaces the current node name, which may be null, in its flow.
 */
package com.mt.ui.screen

import kotlinx.coroutines.flow.update

fun MainActivity.updateCurrentNodeName(value: String?) {
    currentNodeNameFlow.update { value }
}
