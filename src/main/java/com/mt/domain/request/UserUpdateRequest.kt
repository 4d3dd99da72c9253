/*
 * Body for userUpdate, carrying both remind settings as Ints.
 */
package com.mt.domain.request

data class UserUpdateRequest(
    var remind_expire: Int? = null,
    var remind_traffic: Int? = null,
)
