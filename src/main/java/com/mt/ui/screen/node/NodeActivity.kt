package com.mt.ui.screen.node

import com.google.android.material.tabs.TabLayoutMediator
import com.mt.R
import com.mt.base.BaseActivity
import com.mt.base.BaseFragmentStateAdapter
import com.mt.databinding.ActivityNodeBinding
import com.mt.utils.withClash
import kotlinx.coroutines.launch

/** The proxy groups of the active profile, one page each; a choice in the first group ends the screen with RESULT_OK. */
class NodeActivity : BaseActivity<ActivityNodeBinding, Any>({ ActivityNodeBinding.inflate(it) }) {

    override suspend fun main() {
        binding.backButton.setOnClickListener { backPressed() }
        // The names are read once, and a page's position is its index in this list, which the
        // speed test uses to find the group to test.
        val names = withClash { groupNames(this) }
        val pages = names.mapIndexed { position, name ->
            NodeFragment.instance(position, name).apply {
                // Every page gets the same callback and its two arguments are not used, so a
                // choice on any page ends the screen.
                chooseDone = { _, _ ->
                    setResult(RESULT_OK)
                    finish()
                }
            }
        }
        val adapter = BaseFragmentStateAdapter(this, pages, names)
        binding.viewPager.adapter = adapter
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position -> tab.text = adapter.getPageTitle(position) }.attach()
        binding.speedTestButton.setOnClickListener {
            val position = binding.viewPager.currentItem
            // With no groups there is no current page to test, and the click does nothing.
            val name = names.getOrNull(position) ?: return@setOnClickListener
            launch {
                loadingDialog.show(getString(R.string.speed_test))
                withClash { speedTest(this, name) }
                loadingDialog.dismiss()
                // the page lists its proxies again, with the delays just measured
                adapter.getPageFragment(position).onResume()
            }
        }
    }
}
