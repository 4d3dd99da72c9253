/*
 * Extension functions that wire up a screen's shared refresh, status-bar and toolbar views, each
 * found by id. Every lookup uses ?. so the setup step is skipped when a layout lacks that view.
 */
package com.mt.utils

import android.app.Activity
import android.content.pm.PackageManager
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.gyf.immersionbar.ktx.fitsStatusBarView
import com.mt.R

/*刷新布局*/
fun Activity.applyRefresh(refresh: () -> Unit) {
    findViewById<SwipeRefreshLayout>(R.id.refreshLayout)?.run {
        setColorSchemeResources(R.color.active_blue, R.color.active_blue, R.color.active_blue)
        setOnRefreshListener { refresh.invoke() }
    }
}

/*顶部工具栏*/

fun Activity.applyStatus() {
    findViewById<View>(R.id.activityStatusView)?.apply {
        fitsStatusBarView(this)
    }
}

fun Activity.applyToolbar(
    title: String? = null,
    @DrawableRes leftIcon: Int? = null,
    left: (() -> Unit)? = null,
    @DrawableRes rightIcon: Int? = null,
    right: (() -> Unit)? = null
) {
    //文字控件
    findViewById<AppCompatTextView>(R.id.activityBarTitleView)?.apply {
        // With no title passed, the text falls back to this activity's label from the manifest.
        text = title ?: getStringFromManifest()
    }
    //左图标
    findViewById<AppCompatImageButton>(R.id.activityBarLeftView)?.apply {
        //设置图标
        leftIcon?.also { id -> setImageResource(id) }
        // Without a left callback, tapping the button finishes the activity.
        setOnClickListener { left?.invoke()?: finish() }
    }
    //右图标
    findViewById<AppCompatImageButton>(R.id.activityBarRightView)?.apply {
        //设置图标
        rightIcon?.also { id -> setImageResource(id) }
        // An icon alone does not keep the right button; without a callback it gets gone().
        if (null != right)
            setOnClickListener { right.invoke() }
        else
            gone()
    }
}

/*获取AndroidManifest里定义的名字*/
private fun Activity.getStringFromManifest(): CharSequence {
    return try {
        val info = packageManager.getActivityInfo(componentName, PackageManager.GET_META_DATA)
        // A labelRes of 0 means no resource is set, so it tries the literal label, then the
        // activity title, then an empty string.
        if (info.labelRes != 0)
            getString(info.labelRes)
        else
            info.nonLocalizedLabel ?: title ?: ""
    } catch (e: Exception) {
        // If the manifest lookup throws, only the activity title is used.
        title ?: ""
    }
}
