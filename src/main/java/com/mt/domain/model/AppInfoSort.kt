/*
 * Sort keys: the label ignores case, while the package name compares case-sensitively.
 */
package com.mt.domain.model

enum class AppInfoSort(val comparator: Comparator<AppInfo>) {
    Label(compareBy(String.CASE_INSENSITIVE_ORDER) { it.label }),
    PackageName(compareBy { it.packageName }),
}
