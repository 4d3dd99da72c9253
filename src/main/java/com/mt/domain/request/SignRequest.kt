/*
 * One body shape that covers the sign-in and registration fields; fields a call does not need stay
 * null.
 */
package com.mt.domain.request

data class SignRequest(
    var email: String? = null,
    var password: String? = null,
    var email_code: String? = null,
    var invite_code: String? = null,
)
