/*
 * Decides from a VersionBean whether to offer an update, and then either shows a dialog that leads
 * to a browser download or starts an in-app APK download. checkVersionUpdate returns early, with
 * an optional toast, when the version or URL is empty or when the parsed server version is not
 * above ENV.APP.VERSION_CODE. ConfigHelper.mtConfig?.versionUpdateJump then chooses the dialog
 * path over DownloadManager. versionUpdateForce applies in both paths: it hides the dialog's
 * cancel button or sets forcedUpgrade. When mtConfig is null, neither flag applies.
 */
package com.mt.utils

import android.app.Activity
import com.azhon.appupdate.manager.DownloadManager
import com.google.firebase.OooO0O0_2
import com.mt.R
import com.mt.data.ENV
import com.mt.data.local.ConfigHelper
import com.mt.domain.bean.VersionBean
import com.mt.ui.components.TipsDialog

/**
 * 检测并执行版本更新逻辑
 * @param bean 版本信息实体类，包含版本号和下载地址
 * @param showTips 是否显示版本更新提示
 */
fun Activity.checkVersionUpdate(bean: VersionBean, showTips: Boolean) {

    // Each of the three early exits shows the same toast, and only when showTips is set.
    val androidVersion = bean.android_version
    if (androidVersion.isNullOrEmpty()) {
        // 版本号为空：不更新
        if (showTips) OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()).toastSuccess()
        return
    }

    val downloadUrl = bean.android_download_url
    // The URL is only checked for emptiness, so a URL made of whitespace continues on.
    if (downloadUrl.isEmpty()) {
        // 下载地址为空：不更新
        if (showTips) OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()).toastSuccess()
        return
    }


    // 服务器版本
    val serverVersion = convertVersionToNumber(
        androidVersion.ifBlank { OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()) }
    )
    // 保存服务器版本号
    val downloadVersion = androidVersion.ifBlank {
        // androidVersion is already known to be non-empty, so this fallback applies only when the
        // version is entirely whitespace.
        OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf())
    }

    // 最新版本：不更新
    if (serverVersion <= ENV.APP.VERSION_CODE) {
        // Unparsable versions convert to 0, so they are never treated as newer while VERSION_CODE
        // is 0 or more.
        if (showTips) OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()).toastSuccess()
        return
    }

    // 从第三方跳转浏览器下载
    if (ConfigHelper.mtConfig?.versionUpdateJump == true) {
        // Inside the show lambda, this is the dialog, and this@checkVersionUpdate is the Activity
        // used to open the browser.
        TipsDialog(this).show {
            // 设置对话框标题和内容
            configureUpdateDialog(downloadVersion, this@checkVersionUpdate, bean, this)
        }
        // This return keeps the in-app download from also starting.
        return
    }

    // APP内下载更新
    DownloadManager.Builder(this).apply {
        apkUrl(downloadUrl)
        // The file name is built from the current time in milliseconds, so each download gets its
        // own file name.
        apkName("${System.currentTimeMillis()}.apk")
        apkVersionCode(serverVersion)
        apkVersionName(downloadVersion)
        apkDescription(
            "当前版本：2.0.1\n" +
            "最新版本：$downloadVersion"
        )
        forcedUpgrade(ConfigHelper.mtConfig?.versionUpdateForce == true)
        // The library's newer-version toast follows the same showTips flag as the early-exit
        // toasts.
        showNewerToast(showTips)
        showNotification(true)  // 是否显示下载进度通知
        showBgdToast(true)
    }
        .smallIcon(R.mipmap.ic_launcher)
        .enableLog(false)
        .build().download()
}

/**
 * Sets the title, the two-version message and a confirm button that opens the bean's download URL,
 * and hides the cancel button for forced updates.
 */
private fun configureUpdateDialog(
    downloadVersion: String,
    activity: Activity, bean: VersionBean,
    dialog: TipsDialog): Unit = with(dialog) {

    title(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()))
    // 处理版本号显示
    content(
        "当前版本：2.0.1\n最新版本：$downloadVersion\n是否跳转至下载页？"
    )
    // 配置确认按钮 - 打开下载链接
    positive(
        click = {
            activity.openInBrowser(bean.android_download_url)
        }
    )
    // 如果是强制更新，则隐藏取消按钮
    if (ConfigHelper.mtConfig?.versionUpdateForce == true) hideNegative()
}

/**
 * 将版本号字符串转换为整数形式
 * @param versionString 版本号字符串
 * @return 转换后的整数值，无法转换时为0
 */
private fun convertVersionToNumber(versionString: String?): Int {
    // Removes every occurrence of one fixed substring and then parses what is left. Any leftover
    // character that toIntOrNull cannot parse, an Int overflow or a null input all give 0.
    return versionString?.replace(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()), "")?.toIntOrNull() ?: 0
}
