/*
 * Holds an Android version string and its download URL; the URL defaults to empty.
 */
package com.mt.domain.bean

data class VersionBean(
    val android_version: String? = null,
    val android_download_url: String = "",
)
