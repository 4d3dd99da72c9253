package com.mt.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Feeds ViewPager2 a fixed list of fragments by position, with an optional parallel list of
 * titles. createFragment hands back the same instances that getPageFragment returns.
 */
class BaseFragmentStateAdapter(
    activity: FragmentActivity, private val fragments: List<Fragment>,
    private val titles: List<String>? = null) : FragmentStateAdapter(activity) {

    override fun createFragment(position: Int): Fragment {
        // Out-of-range positions throw rather than return null.
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    fun getPageFragment(position: Int): Fragment {
        return fragments[position]
    }

    fun getPageTitle(position: Int): String? {
        // Null when no titles were given; if titles is shorter than fragments, a missing index
        // throws.
        return titles?.get(position)
    }
}
