/*
 * Two intents, each carrying one boolean flag; Config's flag defaults to false.
 */
package com.mt.ui.intent

import com.mt.base.IUiIntent

sealed class ConfigIntent : IUiIntent {
    data class Config(val showLoading: Boolean = false) : ConfigIntent()
    data class Version(val showTips: Boolean) : ConfigIntent()
}
