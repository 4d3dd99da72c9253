/*
 * Guest config from config(); email_whitelist_suffix is Any, so callers must check its type.
 */
package com.mt.domain.bean

data class ConfigBean(
    val app_url: String = "",
    val is_email_verify: Int? = 0,
    val is_invite_force: Int? = 0,
    val email_whitelist_suffix: Any? = null,//0 或后缀列表
)
