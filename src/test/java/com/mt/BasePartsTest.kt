/*
 * Tests two shared screen parts on a real SettingsActivity under Robolectric. Each show of a
 * BaseDialog starts a new main coroutine and cancels the previous one, and dismiss cancels the
 * last. MultiPressHandler starts counting again after it fires.
 */
package com.mt

import android.os.Looper
import com.mt.base.BaseDialog
import com.mt.databinding.DialogLoadingBinding
import com.mt.ui.screen.profile.SettingsActivity
import com.mt.utils.MultiPressHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.currentCoroutineContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The screens' shared parts: a dialog's main and the multi-press handler, on a screen of the app. */
@RunWith(RobolectricTestRunner::class)
class BasePartsTest {
    /**
     * Koin is stopped after each test so its global state does not carry into the next one.
     */
    @After fun tearDown() { stopKoin() }

    private val screen by lazy { Robolectric.buildActivity(SettingsActivity::class.java).setup().get() }
    /**
     * Runs the queued main-looper work so coroutines started by show, dismiss or recordPress move
     * on before the asserts.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test fun aDialogsMainEndsWhenItIsShownAgainOrDismissed() {
        val mains = mutableListOf<Job>()
        val dialog = object : BaseDialog<DialogLoadingBinding>(DialogLoadingBinding::inflate, screen) {
            override suspend fun main() { mains += currentCoroutineContext()[Job]!!; awaitCancellation() }
        }
        dialog.show(); idle()
        dialog.show(); idle()
        // After two shows, the first main's job is cancelled and the second one's is still active.
        assertEquals(listOf(false, true), mains.map { it.isActive })
        dialog.dismiss(); idle()
        assertEquals(listOf(false, false), mains.map { it.isActive })
    }

    @Test fun aPressAfterTheTriggerStartsANewCount() {
        var triggers = 0
        val handler = MultiPressHandler(screen, requiredPressCount = 2)
        handler.start { triggers++ }
        idle()
        // With two presses required, three presses fire once, since the third starts a new count
        // that the fourth completes.
        repeat(3) { handler.recordPress(); idle() }
        assertEquals(1, triggers)
        handler.recordPress(); idle()
        assertEquals(2, triggers)
    }
}
