/*
 * Old and new password, sent together in one changePwd body.
 */
package com.mt.domain.request

data class ChangePwdRequest(
    var old_password: String? = null,
    var new_password: String? = null,
)
