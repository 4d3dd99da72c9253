/*
 * Runs calls on Remote's clash and profile managers on the IO dispatcher with the manager as
 * receiver, and lets only one profile job hold the processing mutex at a time.
 */
package com.mt.utils

import com.github.kr328.clash.common.log.Log
import com.github.kr328.clash.core.model.FetchStatus
import com.github.kr328.clash.service.remote.IClashManager
import com.github.kr328.clash.service.remote.IProfileManager
import com.mt.remote.Remote
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * The block runs on Dispatchers.IO whatever the caller's dispatcher, and its result is returned to
 * the caller.
 */
suspend fun <T> withClash(block: suspend IClashManager.() -> T): T =
    withContext(Dispatchers.IO) { Remote.clash.block() }

suspend fun <T> withProfile(block: suspend IProfileManager.() -> T): T =
    withContext(Dispatchers.IO) { Remote.profile.block() }

/**
 * A kotlinx Mutex is not reentrant, so a block that calls withProcessing again would wait forever.
 */
private val processing = Mutex()

// one profile job at a time; updateStatus reports its progress
suspend fun <T> withProcessing(block: suspend (updateStatus: (FetchStatus) -> Unit) -> T): T =
    processing.withLock {
        // Progress is only logged: action A at 3 of 10 logs "Profile A: 3/10".
        block { Log.d("Profile ${it.action}: ${it.progress}/${it.max}") }
    }
