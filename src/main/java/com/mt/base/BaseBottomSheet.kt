/*
 * Hosts a view-binding layout in a bottom sheet and runs the subclass's suspend main on the main
 * thread once the view exists. onCreateView builds the binding through the supplied factory,
 * onViewCreated launches main, and onDestroyView drops the binding and cancels the scope. Callers
 * post work with request, which queues it in a channel that main can read.
 */
package com.mt.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.OooO0O0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

abstract class BaseBottomSheet<VB : ViewBinding, R>(val block: (LayoutInflater) -> VB) : BottomSheetDialogFragment(),
    CoroutineScope by MainScope() {
    private var _binding: VB? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws.
     */
    val binding: VB get() = _binding ?: throw IllegalArgumentException(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()).toString())
    val requests = Channel<R>(Channel.UNLIMITED)
    fun request(request: R) {
        // With UNLIMITED capacity, trySend never lacks space, so requests wait in the queue until
        // main receives them, even before main starts.
        this.requests.trySend(request)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        this._binding = this.block.invoke(this.layoutInflater)
        return this.binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this._binding = null
        // This cancels the scope itself, not just its children, so main stops and the scope stays
        // cancelled afterwards.
        cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        launch {
            main()
        }
    }

    abstract suspend fun main()
}
