package com.mt.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.produceIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * 多次按下处理器
 * 监听多次按下，并在指定时间内收集，达到指定次数后触发回调
 *
 * 设计说明：
 * - 使用独立的按下记录方法
 * - 在实例内部维护计时和收集逻辑
 *
 * @param lifecycleOwner 生命周期持有者（通常是 Activity 或 Fragment）
 * @param requiredPressCount 需要的按下次数（默认2次）
 * @param timeoutMs 第2次及以后按下的超时时间（默认2000毫秒）
 */
class MultiPressHandler(
    private val lifecycleOwner: LifecycleOwner,
    private val requiredPressCount: Int = 2,
    private val timeoutMs: Long = 2000L
) {
    // 内部 Flow 用于接收按下事件
    // extraBufferCapacity = requiredPressCount，缓冲连续的按下事件，避免 emit 挂起
    private val pressFlow = MutableSharedFlow<Unit>(extraBufferCapacity = requiredPressCount)

    // 当前监听任务
    private var job: Job? = null

    /**
     * 记录一次按下
     * 可以从 Activity 的任意位置调用，
     */
    fun recordPress() {
        lifecycleOwner.lifecycleScope.launch {
            pressFlow.emit(Unit)
        }
    }

    /**
     * 开始监听按下并收集
     *
     * 逻辑：
     * 1. 等待第一次按下（无超时限制）
     * 2. 开始计时，在超时时间内收集第2次、第3次...第N次按下
     * 3. 如果在超时内收集到足够的按下次数，执行回调
     * 4. 如果超时时间内没有收集到足够的按下次数，则重新开始，返回第一步
     *
     * @param onPress 每次按下后执行的回调，参数为还需要的按下次数
     * @param onTrigger 收集到足够按下次数时执行的回调
     */
    fun start(onPress:(count:Int) ->Unit = {}, onTrigger: () -> Unit) {
        job = lifecycleOwner.lifecycleScope.launch {
            // 持续监听按下事件（只订阅一次，内外两层取自同一通道，一次按下只计一次）
            val presses = pressFlow.buffer().produceIn(this)
            presses.consumeEach {
                // 记录已收集的按下次数
                val collectedPresses = mutableListOf<Unit>()
                collectedPresses.add(Unit)
                onPress.invoke(requiredPressCount-collectedPresses.size)
                // 等待第2次及以后的按下事件
                withTimeoutOrNull(timeoutMs) {
                    // 收集第2次、第3次...第N次（共 requiredPressCount - 1 次）
                    for (i in 0 until requiredPressCount - 1) {
                        // 等待下一次按下事件
                        presses.receive()
                        collectedPresses.add(Unit)
                        onPress.invoke(requiredPressCount-collectedPresses.size)
                    }
                }
                // 检查是否收集到足够的按下次数
                if (collectedPresses.size >= requiredPressCount) {
                    // 执行触发回调
                    onTrigger()
                }
            }
        }
    }

    /**
     * 停止监听
     */
    fun stop() {
        job?.cancel()
    }
}
