package com.mt.base

import com.mt.domain.http.utils.ApiResponse

/**
 * 基础仓库类，提供通用的网络请求执行方法
 */
open class BaseRepository {

    /**
     * 执行泛型为ApiResponse<T>类型的请求
     *
     * @param T 请求返回数据类型
     * @param block 请求执行函数块
     * @return ApiResponse<T> 请求执行结果
     */
    suspend fun <T> executeRequest(block: suspend () -> ApiResponse<T>): ApiResponse<T> {
        return block()
    }

    /**
     * 执行任意类型的请求
     *
     * @param T 请求返回数据类型
     * @param block 请求执行函数块
     * @return T 请求执行结果
     */
    suspend fun <T> executeAnyRequest(block: suspend () -> T): T {
        return block()
    }

}
