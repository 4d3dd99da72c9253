/*
 * Result of signIn and signUp; is_admin defaults to 0.
 */
package com.mt.domain.bean

data class SignBean(
    val token: String? = null,
    val auth_data: String? = null,
    val is_admin: Int? = 0,
)
