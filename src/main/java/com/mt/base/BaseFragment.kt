/*
 * Gives each page a view binding built in onCreateView. When an arguments bundle is set, it is
 * passed to arguments. main then runs in the view lifecycle's scope, so it stops when the view
 * goes, and the binding is cleared in onDestroyView.
 */
package com.mt.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

/** A page: its binding from [block], its [arguments] handed over, then [main]; its coroutines end with it (the page may be added again). */
abstract class BaseFragment<VB : ViewBinding, R>(val block: (LayoutInflater) -> VB) : Fragment(),
    CoroutineScope by MainScope() {
    private var _binding: VB? = null
    /**
     * Throws when read before onCreateView or after onDestroyView.
     */
    val binding: VB get() = _binding!!

    open fun arguments(arguments: Bundle) {}

    abstract suspend fun main()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = block(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let { arguments(it) }
        viewLifecycleOwner.lifecycleScope.launch { main() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        // Coroutines launched on the fragment itself stop here, while its scope's job stays
        // active.
        coroutineContext.cancelChildren()
        super.onDestroy()
    }
}
