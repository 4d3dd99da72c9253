/*
 * Result of inviteFetch: the invite codes plus a list of integer statistics.
 */
package com.mt.domain.bean

data class InviteBean(
    val codes: List<CodesBean>? = null,
    val stat: List<Int>? = null,
) {
    data class CodesBean(
        val code: String? = null,
        val created_at: Long? = null,
    )
}
