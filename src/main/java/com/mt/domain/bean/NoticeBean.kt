/*
 * One notice from notice(); show and tags are raw server values.
 */
package com.mt.domain.bean

data class NoticeBean(
    val title: String? = null,
    val content: String? = null,
    val show: Int? = 0,
    val tags: List<String>? = null,
    val created_at: Long? = null,
)
