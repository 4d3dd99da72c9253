/*
 * Walks a first-time user through one welcome page per picture in a ViewPager2, with a row of dot
 * indicators that both show and choose the current page. main builds one WelcomeFragment and one
 * dot per picture, then registers a page callback that updates the dots, the skip control and the
 * next-button label. Skipping, or pressing next on the last page, marks first launch done and
 * routes to the main or sign-in screen based on whether stored auth is non-empty.
 */
package com.mt.ui

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.children
import androidx.viewpager2.widget.ViewPager2
import com.github.kr328.clash.common.util.intent
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.mt.R
import com.mt.base.BaseActivity
import com.mt.base.BaseFragmentStateAdapter
import com.mt.data.local.ConfigHelper
import com.mt.data.local.UserHelper
import com.mt.databinding.ActivityWelcomeBinding
import com.mt.ui.screen.MainActivity
import com.mt.ui.screen.sign.SignInActivity
import com.mt.utils.dp
import com.mt.utils.gone
import com.mt.utils.visible
import kotlin.math.max

class WelcomeActivity : BaseActivity<ActivityWelcomeBinding,Any>(
    ActivityWelcomeBinding::inflate
) {
    /**
     * The picture, title and text lists are read by the same index in main, so they must stay the
     * same length.
     */
    private val mPicList by lazy {
        arrayListOf(R.drawable.pic_welcome_1, R.drawable.pic_welcome_2, R.drawable.pic_welcome_3)
    }
    private val mTitleList by lazy {
        arrayListOf(this.getString(R.string.welcome_title_1), this.getString(R.string.welcome_title_2), this.getString(R.string.welcome_title_3))
    }
    private val mTextList by lazy {
        arrayListOf(this.getString(R.string.welcome_text_1), this.getString(R.string.welcome_text_2), this.getString(R.string.welcome_text_3))
    }

    override fun initBar() {
        // Immersive bar with the navigation bar hidden
        val immersionBar = ImmersionBar.with(this)
        // init applies the settings chained before it, so it has to come last.
        immersionBar.statusBarAlpha(0.0f)
        immersionBar.hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
        immersionBar.init()
    }

    override suspend fun main() {
        val fragmentList = arrayListOf<WelcomeFragment>()
        val dotLayoutParams = LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Every dot is given this same LayoutParams object, so changing it later affects all dots
        // at once.
        dotLayoutParams.width = 10.dp
        dotLayoutParams.height = 10.dp
        dotLayoutParams.marginStart = 6.dp
        dotLayoutParams.marginEnd = 6.dp
        this.mPicList.forEach {
            // fragmentList.size is read before the add, so it yields 0, 1, 2 in turn and pairs
            // each picture with its title and text.
            fragmentList.add(WelcomeFragment.instance(it, mTitleList[fragmentList.size], mTextList[fragmentList.size]))
            this.binding.dotLayout.addView(AppCompatImageView(this).apply {
                layoutParams = dotLayoutParams
                setBackgroundResource(R.drawable.ic_welcome_radio_false)
            })
        }

        // Dots were added in page order, so each dot's child index is the page it selects.
        binding.dotLayout.children.forEachIndexed { index, view ->
            view.setOnClickListener {
                this.binding.viewPager.setCurrentItem(index, true)
            }
        }
        binding.viewPager.apply {
            adapter = BaseFragmentStateAdapter(this@WelcomeActivity, fragmentList)
            // With three pages this is max(2, 1) = 2, keeping every page alive; with one page it
            // stays at 1, since ViewPager2 rejects 0.
            offscreenPageLimit = max(fragmentList.size - 1, 1)
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // On the last page skip is hidden and the next button is relabelled; on any
                    // other page skip is shown again.
                    if (position == fragmentList.size - 1) {
                        binding.skipLayout.gone()
                        binding.nextText.text = getString(R.string.enter_now)
                    } else {
                        binding.skipLayout.visible()
                        binding.nextText.text = getString(R.string.next_page)
                    }
                    // Exactly one dot, the one matching the selected page, gets the selected
                    // drawable.
                    binding.dotLayout.children.forEachIndexed { index, view ->
                        view.setBackgroundResource(if (position == index) R.drawable.ic_welcome_radio_true else R.drawable.ic_welcome_radio_false)
                    }
                }
            })
            setCurrentItem(0, false)
        }

        binding.skipLayout.setOnClickListener {
            ConfigHelper.firstLaunchDone()
            this.checkLogged(UserHelper.auth.isNotEmpty())
        }
        binding.nextButton.setOnClickListener {
            // Pressing next on the last page finishes the tour the same way skip does; otherwise
            // it advances one page with animation.
            if (binding.viewPager.currentItem == fragmentList.size - 1) {
                ConfigHelper.firstLaunchDone()
                this.checkLogged(UserHelper.auth.isNotEmpty())
            } else {
                binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1, true)
            }
        }
    }

    private fun checkLogged(isLogin: Boolean) {
        if (isLogin) {
            this.startActivity(MainActivity::class.intent)
        } else {
            this.startActivity(SignInActivity::class.intent)
        }
        // The welcome screen is finished after either route, so going back does not return to it.
        this.finish()
    }
}
