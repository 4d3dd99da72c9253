/*
 * User record from info(); it is Parcelable, so it can travel in an Intent or Bundle.
 */
package com.mt.domain.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class InfoBean(
    val email: String? = null,
    val balance: Int? = 0,
    val commission_balance: Int? = 0,
    val remind_expire: Int? = 0,
    val remind_traffic: Int? = 0,
) : Parcelable
