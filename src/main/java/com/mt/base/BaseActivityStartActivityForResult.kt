/*
 * Suspends the caller until an activity result arrives. It registers the contract with the
 * activity's result registry under requestKey and resumes with the value the callback receives.
 */
package com.mt.base

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContract
import com.mt.utils.ActivityResultLifecycle
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

suspend fun baseActivityStartActivityForResult(
    baseActivity: BaseActivity<*, *>,
    requestKey: String,
    contract: ActivityResultContract<Any?, Any?>,
    input: Any?,
    lifecycle: ActivityResultLifecycle,
    block:() -> Unit
): Any? = suspendCoroutine { continuation ->
    val callback: ActivityResultCallback<Any?> = ActivityResultCallback { continuation.resume(it) }
    val registry = baseActivity.activityResultRegistry
    // Registration is tied to the given lifecycle and happens before block runs and before launch.
    val launcher = registry.register(requestKey,lifecycle, contract, callback)
    block()
    launcher.launch(input)

}
