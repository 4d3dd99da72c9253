/*
 * Sends a GET to a per-call @Url and decodes the reply straight into ApiBean, with no ApiResponse
 * wrapper.
 */
package com.mt.domain.http.api

import com.mt.domain.bean.ApiBean
import retrofit2.http.GET
import retrofit2.http.Url

interface ControlService {
    @GET
    suspend fun control(@Url path: String): ApiBean
}
