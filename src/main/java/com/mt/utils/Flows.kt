package com.mt.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.mt.base.BaseViewModel
import com.mt.base.IUiState
import com.mt.base.LoadUiIntent
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Runs [action] on each new value of one part of the view model's state, from now until [owner] is destroyed:
 * collecting from the start, no state that a quick answer sends before the screen is started is missed.
 */
fun <S : IUiState, A> BaseViewModel<S, *>.collectUiStateFlow(owner: LifecycleOwner, part: (S) -> A, action: suspend (A) -> Unit) {
    owner.lifecycleScope.launch {
        // This also collects while the screen is stopped. An unchanged part does not run action
        // again when other parts of the state change.
        uiStateFlow.map(part).distinctUntilChanged().collect { action(it) }
    }
}

/** Runs [action] on each loading, error and sign-in event of the view model. */
fun BaseViewModel<*, *>.collectLoadIntentFlow(owner: LifecycleOwner, action: suspend (LoadUiIntent) -> Unit) {
    owner.lifecycleScope.launch {
        // Collection stops on each stop and restarts on each start, so this collector does not see
        // events sent while the screen is stopped.
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            loadUiIntentFlow.collect { action(it) }
        }
    }
}

/** The lifecycle of one activity-result launch: started while it waits for the result, then destroyed. */
class ActivityResultLifecycle : LifecycleOwner {
    /**
     * The registry checks that its state is set on the main thread.
     */
    override val lifecycle = LifecycleRegistry(this)

    fun start() {
        lifecycle.currentState = Lifecycle.State.STARTED
    }

    fun destroy() {
        lifecycle.currentState = Lifecycle.State.DESTROYED
    }
}
