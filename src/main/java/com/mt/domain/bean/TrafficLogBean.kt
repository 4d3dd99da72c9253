/*
 * One traffic-log record; TrafficLogAdapter multiplies u plus d by server_rate.
 */
package com.mt.domain.bean

data class TrafficLogBean(
    val u: Long? = 0,
    val d: Long? = 0,
    val server_rate: Double? = 1.0,
    val record_at: Long? = null,
)
