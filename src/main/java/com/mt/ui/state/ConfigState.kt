/*
 * Bundles configuration and version sub-states into one IUiState snapshot.
 */
package com.mt.ui.state

import com.mt.base.IUiState

data class ConfigState(
        val configUiState: ConfigUiState,
        val versionUiState: VersionUiState
) : IUiState
