/*
 * Turns a fixed interval into a stream of wall-clock timestamps and runs a suspend callback on
 * each one, tied to a LifecycleOwner. tickerFlow loops forever, sleeping just long enough to stay
 * on the interval grid, and emits the time after each sleep. launchPeriodicTimer collects that
 * flow inside repeatOnLifecycle(STARTED), so collection is cancelled when the owner drops below
 * STARTED and restarts with a new flow when it is started again. Cancelling the returned Job stops
 * the timer for good.
 */
package com.mt.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * 轻量型周期定时器（使用 Lifecycle + Flow）
 * 特性：
 * 1. 自动绑定生命周期，onStop 时自动取消
 * 2. 支持精度控制，减少系统延迟
 *
 * * 使用例子：
 * // 每5分钟触发一次
 * val timerJob: Job = launchPeriodicTimer(
 *     intervalMillis = 5 * 60 * 1000L, // 5分钟
 *     onTick = { timestamp ->
 *         // 在主线程触发回调（默认）
 *         refreshApi()
 *         // 如需后台线程执行耗时操作：withContext(Dispatchers.IO) { ... }
 *     }
 * )
 *
 */
fun LifecycleOwner.launchPeriodicTimer(
    intervalMillis: Long = 1000L,
    onTick: suspend (timestamp: Long) -> Unit
): Job {
    // 绑定生命周期，自动管理协程
    return lifecycleScope.launch {
        // 仅在 STARTED 状态启动定时器（默认在主线程触发回调）
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            // A restart builds a new flow, so the interval grid restarts from that moment; onTick
            // runs inside the collector, so its duration counts toward the next delta.
            tickerFlow(intervalMillis).collect { timestamp ->
                onTick(timestamp)
            }
        }
    }
}

/**
 * 周期定时器Flow
 */
fun tickerFlow(intervalMillis: Long = 1000L): Flow<Long> = flow {
    var lastTimestamp = System.currentTimeMillis()
    while (true) {
        // 计算需要延迟的时间（校准系统偏差）
        val currentTimestamp = System.currentTimeMillis()
        val deltaTime = currentTimestamp - lastTimestamp
        // With an interval of 1000, an onTick taking 300 ms gives a delta of 300 and a delay of
        // 700; a delta of 2500 gives 500; a delta of 0 gives the full 1000.
        val delayTime = intervalMillis - deltaTime % intervalMillis
        // A backwards clock jump makes the delta negative, so delayTime exceeds the interval and
        // the tick is emitted at once; an intervalMillis of 0 makes the modulo throw
        // ArithmeticException.
        if (delayTime in 1..intervalMillis) delay(delayTime)

        // 发射当前时间戳
        lastTimestamp = System.currentTimeMillis()
        // emit suspends until the collector has finished handling the value.
        emit(lastTimestamp)
    }
}
