/*
 * Runs a screen's state holder. The init coroutine builds the first state, publishes it, then
 * reads queued intents and launches handleIntent for each. Handlers reduce the held state with
 * sendUiState, which also emits it to uiStateFlow, and post one-off LoadUiIntent events.
 * requestAnyWithFlow and requestWithFlow wrap a call on the IO dispatcher with loading, error and
 * sign-in events.
 */
package com.mt.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mt.R
import com.mt.domain.http.utils.ApiResponse
import com.mt.domain.http.utils.parseHttpError
import com.mt.domain.http.utils.parseThrowable
import com.mt.utils.getString
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException

interface IUiState

interface IUiIntent

/** One-off events for the screen: the loading dialog, an error to show, back to sign-in. */
sealed class LoadUiIntent {
    data class Loading(val show: Boolean, val text: String? = null) : LoadUiIntent()
    data class Error(val show: Boolean, val msg: String?) : LoadUiIntent()
    object ToLogin : LoadUiIntent()
}

/**
 * MVI base: intents go in through [sendUiIntent] and are handled one after another by [handleIntent];
 * the state comes out as [uiStateFlow], each reduced state delivered in order.
 */
abstract class BaseViewModel<S : IUiState, I : IUiIntent> : ViewModel() {

    private var state: S? = null
    /**
     * One replayed state lets a new collector see the latest state at once. The 64 spare slots let
     * tryEmit return without suspending while collectors lag.
     */
    private val _uiStateFlow = MutableSharedFlow<S>(replay = 1, extraBufferCapacity = 64)
    val uiStateFlow: SharedFlow<S> = _uiStateFlow

    private val _loadUiIntentFlow = Channel<LoadUiIntent>(Channel.UNLIMITED)
    /**
     * Backed by a channel, so each event reaches one collector only, and events sent before anyone
     * collects wait in the buffer.
     */
    val loadUiIntentFlow: Flow<LoadUiIntent> = _loadUiIntentFlow.receiveAsFlow()

    private val intentChannel = Channel<IUiIntent>(Channel.UNLIMITED)

    protected abstract suspend fun initUiState(): S

    protected abstract suspend fun handleIntent(intent: IUiIntent)

    init {
        viewModelScope.launch {
            // The state is set before any intent is read, so handlers started by the loop below
            // find it non-null.
            initUiState().also { state = it; _uiStateFlow.emit(it) }
            for (intent in intentChannel) {
                // Each intent gets its own child coroutine. Handlers start in arrival order but
                // can overlap once one of them suspends.
                launch { handleIntent(intent) }
            }
        }
    }

    fun sendUiIntent(intent: I) {
        intentChannel.trySend(intent)
    }

    protected fun sendUiState(reducer: S.() -> S) {
        // Before initUiState finishes there is no state, and the reducer is dropped.
        val next = (state ?: return).reducer()
        state = next
        _uiStateFlow.tryEmit(next)
    }

    protected fun sendLoadUiIntent(intent: LoadUiIntent) {
        _loadUiIntentFlow.trySend(intent)
    }

    /** A panel request: its [ApiResponse.data] goes to [onSuccess]; a failure's message to [onError]. */
    protected fun <T> requestWithFlow(
        showLoading: Boolean = false,
        loadingMessage: String? = null,
        showError: Boolean = false,
        request: suspend () -> ApiResponse<T>,
        onStart: suspend () -> Unit = {},
        onSuccess: suspend (T) -> Unit = {},
        onError: suspend (String) -> Unit = {},
        onComplete: suspend () -> Unit = {},
    ) = requestAnyWithFlow(showLoading, loadingMessage, showError, request, onStart, { response ->
        val data = response?.data
        // A null data field becomes an ApiMessageException carrying the server's message, so it
        // takes the error path.
        if (data != null) onSuccess(data) else throw ApiMessageException(response?.message)
    }, onError, onComplete)

    /** A request whose whole answer goes to [onSuccess]. */
    protected fun <T> requestAnyWithFlow(
        showLoading: Boolean = false,
        loadingMessage: String? = null,
        showError: Boolean = false,
        request: suspend () -> T?,
        onStart: suspend () -> Unit = {},
        onSuccess: suspend (T?) -> Unit = {},
        onError: suspend (String) -> Unit = {},
        onComplete: suspend () -> Unit = {},
    ) = viewModelScope.launch {
        if (showLoading) sendLoadUiIntent(LoadUiIntent.Loading(true, loadingMessage))
        onStart()
        try {
            // request runs on IO. onSuccess runs back on the scope's dispatcher, and anything it
            // throws is caught below too.
            onSuccess(withContext(Dispatchers.IO) { request() })
        } catch (e: Exception) {
            // Cancellation is passed on, not shown as an error.
            if (e is CancellationException) throw e
            if (e is HttpException && e.code() == 401) sendLoadUiIntent(LoadUiIntent.ToLogin)
            // For example, an ApiMessageException with no message gives the error_unknown string.
            val msg = when (e) {
                is ApiMessageException -> e.message ?: getString(R.string.error_unknown)
                is HttpException -> e.parseHttpError()
                else -> e.parseThrowable()
            }
            if (showError) sendLoadUiIntent(LoadUiIntent.Error(true, msg))
            onError(msg)
        } finally {
            // Runs after success, failure or cancellation, so a loading dialog requested above is
            // asked to hide again.
            if (showLoading) sendLoadUiIntent(LoadUiIntent.Loading(false))
            onComplete()
        }
    }

    private class ApiMessageException(message: String?) : Exception(message)
}
