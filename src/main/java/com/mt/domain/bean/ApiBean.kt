/*
 * Parcelable body returned by ControlService.control; all three fields are nullable.
 */
package com.mt.domain.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ApiBean(
    val api: List<String>? = null,
    val path: String? = null,
    val sub: List<String>? = null,
) : Parcelable
