/*
 * One installed app as AccessControlActivity lists it; icon may be null.
 */
package com.mt.domain.model

import android.graphics.drawable.Drawable

data class AppInfo(
    val packageName: String,
    val label: String,
    val icon: Drawable?,
)
