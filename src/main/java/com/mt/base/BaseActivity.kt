/*
 * Gives every screen the same start: onCreate registers it with ActivityManager, builds the
 * binding from block, sets it as content, styles the status bar, then starts main on the
 * main-thread scope that the class itself is. Views push requests into an unbounded channel for
 * main or a subclass to read. finish and startActivityForResult go through suspending helpers.
 * onDestroy unregisters the screen, closes the dialog and cancels the scope.
 */
package com.mt.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar
import com.mt.ui.components.LoadingDialog
import com.mt.utils.ActivityManager
import com.mt.utils.ActivityResultLifecycle
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/** A screen: its binding from [block], [main] run once it is created, and [requests] from its views. */
abstract class BaseActivity<VB : ViewBinding, R>(val block: (LayoutInflater) -> VB) : AppCompatActivity(),
    CoroutineScope by MainScope() {
    lateinit var binding: VB
    val requests = Channel<R>(Channel.UNLIMITED)
    val loadingDialog by lazy { LoadingDialog(this) }

    fun request(request: R) {
        this.requests.trySend(request)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityManager.addActivity(this)
        binding = block(layoutInflater)
        setContentView(binding.root)
        initBar()
        // UNDISPATCHED runs main inside onCreate up to its first suspension. baseActivityDefer
        // runs only after main returns normally.
        launch(start = CoroutineStart.UNDISPATCHED) {
            main()
            baseActivityDefer()
        }
    }

    open fun initBar() {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).init()
    }

    abstract suspend fun main()

    fun backPressed() = onBackPressedDispatcher.onBackPressed()

    @Suppress("UNCHECKED_CAST")
    suspend fun <I, O> startActivityForResult(contract: ActivityResultContract<I, O>, input: I): O {
        // Each call gets a fresh random key and its own lifecycle, which the finally block
        // destroys even when the call fails or is cancelled.
        val lifecycle = ActivityResultLifecycle()
        return try {
            baseActivityStartActivityForResult(
                this, UUID.randomUUID().toString(), contract as ActivityResultContract<Any?, Any?>, input, lifecycle
            ) { lifecycle.start() } as O
        } finally {
            lifecycle.destroy()
        }
    }

    override fun finish() {
        // super.finish is handed to baseActivityFinish as a block, and takes effect only when that
        // block runs.
        launch(start = CoroutineStart.UNDISPATCHED) { baseActivityFinish { super.finish() } }
    }

    override fun onDestroy() {
        ActivityManager.removeActivity(this)
        // Reading loadingDialog creates it if it was never used. The binding check skips this when
        // onCreate stopped before the binding existed.
        if (::binding.isInitialized && loadingDialog.isShowing) loadingDialog.dismiss()
        cancel()
        super.onDestroy()
    }
}
