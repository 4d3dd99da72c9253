/*
 * Shows one welcome page of picture, title and text. instance stores the three values in the
 * arguments Bundle, and the arguments override reads them back into fields that main then binds to
 * the views.
 */
package com.mt.ui

import android.os.Bundle
import com.google.firebase.OooO0O0_2
import com.mt.R
import com.mt.base.BaseFragment
import com.mt.databinding.FragmentWelcomeBinding

class WelcomeFragment : BaseFragment<FragmentWelcomeBinding,Any>(
    FragmentWelcomeBinding::inflate
) {
    companion object {
        fun instance(pic: Int, title: String, text: String): WelcomeFragment = WelcomeFragment().apply {
            arguments = Bundle().apply {
                // Each key comes from this helper call, and reading only works if each read key
                // matches the one written here.
                putInt(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()), pic)
                putString(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()), title)
                putString(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()), text)
            }
        }
    }

    private var pic = R.drawable.pic_welcome_1
    private var title = ""
    private var text = ""

    override fun arguments(arguments: Bundle) {
        // Bundle.getInt returns 0 for a missing key, which replaces the default picture above.
        this.pic = arguments.getInt(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()))
        // A missing title or text falls back to the empty string.
        this.title = arguments.getString(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()), "")
        this.text = arguments.getString(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()), "")
    }

    override suspend fun main() {
        binding.picImage.setImageResource(this.pic)
        binding.titleText.text = this.title
        binding.contentText.text = this.text
    }
}
