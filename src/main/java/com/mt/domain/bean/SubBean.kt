/*
 * Comes from getSubscribe; MainActivity treats a null plan_id as no plan and expired_at as
 * seconds.
 */
package com.mt.domain.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SubBean(
    val plan_id: Int? = null,
    val expired_at: Long? = null,
    val u: Long? = 0,
    val d: Long? = 0,
    val transfer_enable: Long? = 0,
    val subscribe_url: String? = null,
) : Parcelable
