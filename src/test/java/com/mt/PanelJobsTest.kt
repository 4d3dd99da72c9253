/*
 * Runs boot and sign intents through the BootViewModel and SignViewModel that Koin provides,
 * against local panel and control servers, and checks the states they reach. The await helper
 * collects states, sends the intent and pumps the main looper until a matching state arrives. Each
 * other helper only names its intent and the state field it waits on. Every sign test first
 * asserts a successful boot.
 */
package com.mt

import android.os.Looper
import com.mt.base.BaseViewModel
import com.mt.base.IUiIntent
import com.mt.base.IUiState
import com.mt.domain.request.SignRequest
import com.mt.ui.intent.BootIntent
import com.mt.ui.intent.SignIntent
import com.mt.ui.state.ControlUiState
import com.mt.ui.state.ResetPwdUiState
import com.mt.ui.state.SendEmailVerifyUiState
import com.mt.ui.state.SignInUiState
import com.mt.ui.state.SignUpUiState
import com.mt.ui.vm.BootViewModel
import com.mt.ui.vm.SignViewModel
import java.net.URI
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.ControlServer
import stubs.StandIns

/** The boot and sign jobs through the app's view models and repositories, against the stand-in servers. */
@RunWith(RobolectricTestRunner::class)
class PanelJobsTest {
    private val standIns get() = StandIns.shared

    @After fun tearDown() { stopKoin() }

    private fun sign() = GlobalContext.get().get<SignViewModel>()

    /** Sends [intent] and drives the main looper until a state matching [done] arrives (at most 20 s). */
    private fun <S : IUiState, I : IUiIntent> BaseViewModel<S, I>.await(intent: I, done: (S) -> Boolean): S {
        val states = CopyOnWriteArrayList<S>()
        // Unconfined collection starts on this thread right away, so states from before
        // sendUiIntent are recorded too. Later states may come from other threads, which is why
        // the list is copy-on-write.
        val job = CoroutineScope(Dispatchers.Unconfined).launch { uiStateFlow.collect { states += it } }
        sendUiIntent(intent)
        val end = System.currentTimeMillis() + 20_000
        while (states.none(done) && System.currentTimeMillis() < end) {
            // Pumps the main looper in steps of 10 ms of looper time, and sleeps 10 ms so work on
            // other threads can progress between steps.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); Thread.sleep(10)
        }
        job.cancel()
        // Returns the first matching state, not the last one. With no match, the error lists every
        // state that was seen.
        return states.firstOrNull(done) ?: error("no such state among $states")
    }

    private fun boot() = standIns.let {
        // Any state other than INIT ends the wait, so a success and an error both return.
        GlobalContext.get().get<BootViewModel>().await(BootIntent.Control()) { it.controlUiState !is ControlUiState.INIT }.controlUiState
    }

    private fun booted() = assertTrue(boot() is ControlUiState.MtSuccess)

    private fun sendCode(email: String): String {
        sign().await(SignIntent.SendEmailVerify(SignRequest(email))) { it.sendEmailVerifyUiState is SendEmailVerifyUiState.Success }
        // The code is read from the panel server's record for this e-mail.
        return standIns.panel.emailCode(email)!!
    }

    private fun signUp(request: SignRequest) = sign().await(SignIntent.SignUp(request)) { it.signUpUiState !is SignUpUiState.INIT }.signUpUiState

    private fun signIn(email: String, password: String) =
        sign().await(SignIntent.SignIn(SignRequest(email, password))) { it.signInUiState !is SignInUiState.INIT }.signInUiState

    @Test fun bootReachesTheAppConfigAndFailsWhenNoControlAnswers() {
        val state = boot()
        assertTrue("$state", state is ControlUiState.MtSuccess)
        // The control server's app config excludes shop id 4.
        assertEquals(listOf(4), (state as ControlUiState.MtSuccess).bean?.shop?.shopExcludeIds)
        standIns.control.stop()
        try {
            assertTrue(boot() is ControlUiState.ControlError)
        } finally {
            // The control server restarts in finally on its old port with the panel URL, so later
            // boots work even when the assert fails.
            standIns.control = ControlServer.start(standIns.panel.url, URI(standIns.control.url).port)
        }
    }

    @Test fun signUpNeedsTheEmailCode() {
        booted()
        // Without a code, the panel rejects the sign-up with this message.
        assertEquals("The e-mail verification code is incorrect", (signUp(SignRequest("up@example.com", "password1")) as SignUpUiState.Error).msg)
        val code = sendCode("up@example.com")
        assertEquals("up@example.com", (signUp(SignRequest("up@example.com", "password1", code)) as SignUpUiState.Success).email)
    }

    @Test fun signInAndAWrongPassword() {
        booted()
        signUp(SignRequest("in@test.com", "password1", sendCode("in@test.com")))
        assertTrue(signIn("in@test.com", "password1") is SignInUiState.Success)
        assertEquals("Incorrect e-mail or password", (signIn("in@test.com", "wrong") as SignInUiState.Error).msg)
    }

    @Test fun resetPassword() {
        booted()
        signUp(SignRequest("reset@example.com", "password1", sendCode("reset@example.com")))
        // A fresh code is requested for the reset, and the request carries the new password,
        // password2.
        val request = SignRequest("reset@example.com", "password2", sendCode("reset@example.com"))
        assertTrue(sign().await(SignIntent.ResetPwd(request)) { it.resetPwdUiState !is ResetPwdUiState.INIT }.resetPwdUiState is ResetPwdUiState.Success)
        // Signing in with password2 shows that the reset took effect.
        assertTrue(signIn("reset@example.com", "password2") is SignInUiState.Success)
    }
}
