/*
 * Runs the boot, welcome, sign-in, sign-up and reset-password activities under Robolectric and
 * checks where each leads, with accounts and e-mail codes kept on the panel from Screens.standIns.
 * Tests that need the panel call panelReady first to point ConfigHelper at its URL; the
 * first-launch test only touches Screens.standIns before booting. Results are read from started
 * intents, field errors, toasts and the latest dialog, with the main looper stepped through
 * Screens.waitFor between a click and its check.
 */
package com.mt

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import com.mt.data.local.ConfigHelper
import com.mt.ui.BootActivity
import com.mt.ui.WelcomeActivity
import com.mt.ui.screen.MainActivity
import com.mt.ui.screen.sign.ResetPwdActivity
import com.mt.ui.screen.sign.SignInActivity
import com.mt.ui.screen.sign.SignUpActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The start and the sign screens, from the screen through the view models to the stand-in panel. */
@RunWith(RobolectricTestRunner::class)
class SignScreensTest {
    @After fun tearDown() { stopKoin() }

    private fun <T : Activity> launch(type: Class<T>): T = Robolectric.buildActivity(type).setup().get()

    /**
     * Gives only the class name of the next started activity, or null when none was started; each
     * call removes that intent from the queue.
     */
    private fun nextActivity() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id)!!.setText(text)

    private fun Activity.click(id: Int) = findViewById<TextView>(id)!!.performClick()

    /** The tip on top, once it shows (the loading dialog has no buttons). */
    private fun tip() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(R.id.positiveButton)

    /**
     * Unlike tip(), this clicks on the latest dialog without checking that it is showing.
     */
    private fun dialogButton(id: Int) = ShadowDialog.getLatestDialog().findViewById<TextView>(id)!!.performClick()

    private fun toast() = (ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString()

    private fun panelReady() {
        ConfigHelper.baseUrl(Screens.standIns.panel.url)
    }

    @Test fun firstLaunchShowsAgreementThenWelcomeThenSignIn() {
        Screens.standIns
        val boot = launch(BootActivity::class.java)
        Screens.waitFor("the agreement") { tip() != null }
        // The agreement is the first dialog the boot shows; accepting it starts the welcome screen
        // and finishes the boot.
        dialogButton(R.id.positiveButton)
        assertEquals(WelcomeActivity::class.java.name, nextActivity())
        assertTrue(boot.isFinishing)
        val welcome = launch(WelcomeActivity::class.java)
        // Three taps of Next go through the welcome pages; the last one starts SignInActivity.
        repeat(3) { welcome.findViewById<android.view.View>(R.id.nextButton)!!.performClick(); Screens.waitFor("a page") { true } }
        assertEquals(SignInActivity::class.java.name, nextActivity())
    }

    @Test fun signInRefusesAWrongPasswordAndOpensMain() {
        panelReady()
        Screens.register("signin@example.com")
        val screen = launch(SignInActivity::class.java)
        screen.type(R.id.emailInput, "signin@example.com")
        screen.type(R.id.passwordInput, "wrong-password")
        screen.click(R.id.signInButton)
        // A refused sign-in is reported by a toast; a null nextActivity then shows that nothing
        // was started.
        Screens.waitFor("the error") { toast() != null }
        assertNull(nextActivity())
        screen.type(R.id.passwordInput, "secret123")
        screen.click(R.id.signInButton)
        // The sign-in screen finishing is what marks success.
        Screens.waitFor("main") { screen.isFinishing }
        assertEquals(MainActivity::class.java.name, nextActivity())
    }

    @Test fun signUpRefusesMissingFieldsThenRegisters() {
        panelReady()
        val screen = launch(SignUpActivity::class.java)
        // The wait is on the e-mail code field, which the screen shows after it has loaded the
        // sign-up config.
        Screens.waitFor("the sign-up config") { screen.findViewById<android.view.View>(R.id.emailCodeLayout)!!.isShown }
        screen.click(R.id.signUpButton)
        assertEquals(screen.getString(R.string.input_email_tips), screen.findViewById<EditText>(R.id.emailInput)!!.error)
        screen.type(R.id.emailInput, "newcomer")
        screen.click(R.id.sendCodeButton)
        Screens.waitFor("the e-mail code") { Screens.standIns.panel.emailCode("newcomer@example.com") != null }
        screen.type(R.id.emailCodeInput, Screens.standIns.panel.emailCode("newcomer@example.com")!!)
        screen.type(R.id.passwordInput, "secret123")
        screen.click(R.id.signUpButton)
        Screens.waitFor("the success tip") { tip() != null }
        dialogButton(R.id.positiveButton)
        assertTrue(screen.isFinishing)
        // RESULT_OK tells the caller that the registration went through.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    @Test fun resetPasswordWithTheEmailCode() {
        panelReady()
        Screens.register("forgot@example.com")
        val screen = launch(ResetPwdActivity::class.java)
        screen.type(R.id.emailInput, "forgot@example.com")
        screen.click(R.id.sendCodeButton)
        // The send button is disabled after a send, and the test takes this as the moment the
        // panel holds a new code.
        Screens.waitFor("a new e-mail code") { !screen.findViewById<TextView>(R.id.sendCodeButton)!!.isEnabled }
        screen.type(R.id.emailCodeInput, Screens.standIns.panel.emailCode("forgot@example.com")!!)
        screen.type(R.id.passwordInput, "changed456")
        screen.click(R.id.resetButton)
        Screens.waitFor("the success tip") { tip() != null }
        // The panel's login with the new password checks the reset on the server side.
        assertTrue(Screens.panel("passport/auth/login", mapOf("email" to "forgot@example.com", "password" to "changed456")).contains("token"))
    }
}
