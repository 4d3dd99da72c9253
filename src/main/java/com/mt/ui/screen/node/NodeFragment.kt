/*
 * Lists the proxies of one Clash proxy group and lets the user pick one. Each onResume reloads the
 * group through withClash, turns its proxies into ProxyModel rows, marks the group's current
 * choice, and submits the rows to the adapter. A tap selects a proxy only when the loaded group is
 * a Selector. The choice is patched into the group, then either reported through chooseDone when
 * the position is 0 or followed by a list reload.
 */
package com.mt.ui.screen.node

import android.os.Bundle
import com.github.kr328.clash.core.model.Proxy
import com.github.kr328.clash.core.model.ProxyGroup
import com.github.kr328.clash.core.model.ProxySort
import com.mt.R
import com.mt.base.BaseFragment
import com.mt.databinding.FragmentNodeBinding
import com.mt.domain.model.ProxyModel
import com.mt.ui.adapter.NodeAdapter
import com.mt.utils.inflateStateView
import com.mt.utils.toastWarning
import com.mt.utils.withClash
import kotlinx.coroutines.launch

class NodeFragment : BaseFragment<FragmentNodeBinding, Nothing>(FragmentNodeBinding::inflate) {
    /**
     * Set by each proxies() load and null until the first one finishes, so a tap before then shows
     * the warning.
     */
    private var mGroup: ProxyGroup? = null
    /**
     * A value of 0 sends a choice to chooseDone; any other value reloads the list instead.
     */
    private var mPosition = 0
    /**
     * Called with the group name and chosen proxy name after the patch, only when mPosition is 0;
     * by default it does nothing.
     */
    var chooseDone: ((name: String, node: String) -> Unit) = { _, _ -> }
    private var mGroupName = ""
    private val rvAdapter by lazy { NodeAdapter() }

    companion object {
        /**
         * Stores position and group name in the arguments, which arguments() reads back.
         */
        fun instance(position: Int, groupName: String): NodeFragment {
            val fragment = NodeFragment()
            val args = Bundle()
            args.putInt(com.google.firebase.OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()), position)
            args.putString(com.google.firebase.OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()), groupName)
            fragment.arguments = args
            return fragment
        }
    }

    override fun arguments(arguments: Bundle) {
        arguments.run {
            mPosition = getInt(com.google.firebase.OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()), 0)
            // Falls back to the app name string when no group name was stored.
            mGroupName = getString(
                com.google.firebase.OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()),
                getString(R.string.app_name)
            )
        }
    }

    override suspend fun main() {
        binding.apply {
            recyclerView.adapter = rvAdapter
            rvAdapter.isStateViewEnable = true
            // This loading view is shown while the adapter's list is empty.
            rvAdapter.stateView = requireActivity().inflateStateView(R.raw.lottie_loading, getString(R.string.please_wait))
            rvAdapter.addOnItemChildClickListener(R.id.slItem) { adapter, view, position ->
                rvAdapter.getItem(position)?.run {
                    sourceName?.let {
                        // Only a Selector group takes a manual choice; any other type just shows a
                        // warning.
                        if (mGroup?.type == Proxy.Type.Selector) {
                            launch { chooseProxy(it) }
                        } else {
                            getString(R.string.not_allowed_choose_node).toastWarning()
                        }
                    }
                }

            }

        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume picks up selection changes made while the screen was away.
        launch {
            proxies()
        }
    }

    private suspend fun proxies() {
        val source = withClash { queryProxyGroup(mGroupName, ProxySort.Default) }
        mGroup = source
        val sourceProxies = withClash { source.proxies }
        val proxies = mutableListOf<ProxyModel>()
        sourceProxies.forEach {
            proxies.add(ProxyModel().apply {
                sourceName = it.name
                type = it.type
                // Marks the row whose name equals the group's current selection.
                checked = it.name == source.now
                delay = it.delay
                // A nested group shows its currently selected proxy in parentheses
                name = if (it.type.group) {
                    // Runs one extra query per nested group, so loading takes longer as nested
                    // groups are added; a nested group "A" whose selection is "B" shows as "A(B)".
                    val now = withClash { queryProxyGroup(it.name, ProxySort.Default) }.now
                    if (now.isEmpty()) {
                        it.name
                    } else {
                        it.name + "($now)"
                    }
                } else {
                    it.name
                }
            })
        }
        // Replaces the whole list with the rebuilt rows.
        rvAdapter.submitList(proxies)
    }

    private suspend fun chooseProxy(name: String) {
        // The patch runs first so the callback or reload sees the new selection.
        withClash { patchSelector(mGroupName, name) }
        if (mPosition == 0) {
            chooseDone.invoke(mGroupName, name)
        } else {
            proxies()
        }
    }
}
