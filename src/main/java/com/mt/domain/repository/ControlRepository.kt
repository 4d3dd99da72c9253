/*
 * Issues the same control(path) request through one of three RetrofitHelper services, with each
 * call wrapped by BaseRepository's executeAnyRequest; callers choose which one to try.
 */
package com.mt.domain.repository

import com.mt.base.BaseRepository
import com.mt.domain.http.RetrofitHelper

class ControlRepository : BaseRepository() {
    suspend fun controlFirst(path: String) = executeAnyRequest {
        RetrofitHelper.controlFirstService.control(path)
    }

    suspend fun controlSecond(path: String) = executeAnyRequest {
        RetrofitHelper.controlSecondService.control(path)
    }

    suspend fun controlThird(path: String) = executeAnyRequest {
        RetrofitHelper.controlThirdService.control(path)
    }
}
