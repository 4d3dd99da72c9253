/*
 * Envelope of every ApiService reply: data, a message, and email or password errors.
 */
package com.mt.domain.http.utils

data class ApiResponse<T>(
    val data: T? = null,
    val message: String? = null,
    val errors: Errors? = null,
) {
    data class Errors(
        val email: List<String>? = null,
        val password: List<String>? = null,
    )
}
