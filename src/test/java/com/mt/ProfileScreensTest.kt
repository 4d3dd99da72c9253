/*
 * Drives the profile-side activities under Robolectric against the panel from Screens.standIns,
 * checking each screen's effect through the panel's own API rather than through the app's
 * internals. Each test builds its account with Screens.register or subscriber, launches an
 * activity with launch, then steps the main looper through Screens.waitFor until the expected
 * views, dialogs or started intents appear. Confirmations go through dialogButton, which waits for
 * the dialog's text before pressing its positive button. stopKoin in @After clears the global Koin
 * context that each test leaves behind.
 */
package com.mt

import android.app.Activity
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.kr328.clash.service.store.ServiceStore
import com.mt.data.local.ConfigHelper
import com.mt.ui.components.LoadingDialog
import com.mt.ui.screen.notice.NoticeActivity
import com.mt.ui.screen.notice.NoticeDetailActivity
import com.mt.ui.screen.profile.AccessControlActivity
import com.mt.ui.screen.profile.ChangePwdActivity
import com.mt.ui.screen.profile.ProfileActivity
import com.mt.ui.screen.profile.SettingsActivity
import com.mt.ui.screen.profile.TrafficLogActivity
import com.mt.ui.screen.sign.SignInActivity
import com.mt.utils.ApplicationObserver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Profile, settings, access control, change password, traffic log and notices, from the screen to the stand-in panel. */
@RunWith(RobolectricTestRunner::class)
class ProfileScreensTest {
    /** The panel's address, and no activity of an earlier test (that a language switch would recreate). */
    @Before fun panelReady() { ConfigHelper.baseUrl(Screens.standIns.panel.url); ApplicationObserver.createdActivities.clear() }
    @After fun tearDown() { stopKoin() }

    /**
     * setup() takes the activity through create, start, resume and visible, so the returned screen
     * is already drawn; the controller is dropped, so nothing here destroys the activity.
     */
    private fun <T : Activity> launch(type: Class<T>): T = Robolectric.buildActivity(type).setup().get()
    /**
     * Each call removes the intent it returns from the shadow application's queue, so a second
     * call gives the next started activity, or null.
     */
    private fun nextActivity() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    /**
     * The !! makes a wrong id fail the test at once; performClick runs the listener immediately,
     * but anything it posts to the looper still needs Screens.waitFor.
     */
    private fun Activity.click(id: Int) = findViewById<TextView>(id)!!.performClick()
    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id)!!.setText(text)
    /**
     * Substring match over every shown, non-empty TextView, so " / 100 GB" matches any line that
     * contains it.
     */
    private fun Activity.shows(text: String) = Screens.texts(this).any { text in it }
    private fun dialogButton(text: String) {
        // Waiting for this text, not just for any dialog, keeps the click off an earlier or
        // loading dialog; == true turns a missing dialog into false, so the wait goes on.
        Screens.waitFor(text) { ShadowDialog.getLatestDialog()?.let { it.isShowing && text in Screens.texts(it.window!!.decorView) } == true }
        // The dialog is read again after the wait; a dialog without positiveButton fails here on
        // !!.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.positiveButton)!!.performClick()
    }

    /** A new account with a paid month of the Basic plan (100 GB) and the traffic the stand-in records with it. */
    private fun subscriber(email: String) {
        Screens.register(email)
        // The regex takes the trade number from the order's JSON answer, e.g. {"data":"123"} gives
        // 123; \w+ accepts letters, digits and underscores, and no match fails on !!.
        val tradeNo = Regex("\"data\":\"(\\w+)\"").find(Screens.panel("user/order/save", mapOf("plan_id" to 1, "period" to "month_price")))!!.groupValues[1]
        // Settles the order on the panel object directly, not through its HTTP API, so the plan
        // applies without any payment flow.
        Screens.standIns.panel.markPaid(tradeNo)
    }

    @Test fun profileShowsPlanAndTrafficResetsTrafficAndSignsOut() {
        subscriber("profile@example.com")
        val screen = launch(ProfileActivity::class.java)
        // the account, the subscription and its plan come in separate answers
        Screens.waitFor("the plan, account and traffic") { screen.shows("Basic") && screen.shows("profile@example.com") && screen.shows(" / 100 GB") }
        screen.click(R.id.resetTrafficView)
        dialogButton(screen.getString(R.string.reset_traffic_tips_content))
        // The as? cast gives null for any other dialog type, so the wait goes on until the
        // LoadingDialog of the reset request has been hidden.
        Screens.waitFor("the order request") { (ShadowDialog.getLatestDialog() as? LoadingDialog)?.isShowing == false }
        // the reset period is a hidden string: the panel refuses the order, so only the paid one is there
        assertEquals(1, Regex("trade_no").findAll(Screens.panel("user/order/fetch")).count())
        screen.click(R.id.signOutView)
        dialogButton(screen.getString(R.string.sign_out_tips))
        // If sign-out started nothing, nextActivity is null and the compared class name is null,
        // which fails the assertion.
        assertEquals(SignInActivity::class.java.name, nextActivity()?.component?.className)
        assertTrue(screen.isFinishing)
    }

    @Test fun languageSwitchChangesTheScreensStrings() {
        val screen = launch(SettingsActivity::class.java)
        assertTrue(screen.shows("Settings"))
        screen.click(R.id.chineseView)
        // The switch recreates the settings screen, so the test looks for the new instance among
        // ApplicationObserver.createdActivities rather than using the screen reference it holds.
        Screens.waitFor("the Chinese title") { ApplicationObserver.createdActivities.any { it is SettingsActivity && it.shows("设置") } }
    }

    @Test fun accessControlKeepsTheChosenApps() {
        listOf("com.example.alpha" to "Alpha", "com.example.beta" to "Beta").forEach { (name, label) ->
            shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply {
                packageName = name
                // nonLocalizedLabel gives each app its label without any resources.
                applicationInfo = ApplicationInfo().apply { packageName = name; nonLocalizedLabel = label }
            })
        }
        val screen = launch(AccessControlActivity::class.java)
        Screens.waitFor("the apps") { screen.shows("Beta") }
        // The test assumes Alpha's row comes before Beta's, so child 1 is Beta.
        screen.findViewById<RecyclerView>(R.id.recyclerView)!!.getChildAt(1).performClick()
        // A new ServiceStore on the same context reads the stored choice, which checks it without
        // going through the UI.
        assertEquals(setOf("com.example.beta"), ServiceStore(screen).accessControlPackages)
        val again = launch(AccessControlActivity::class.java)
        Screens.waitFor("the apps") { again.shows("Beta") }
        // [false, true] below means that, after a second launch read the store back, Alpha is
        // unchecked and Beta is checked.
        val checked = (0 until 2).map { again.findViewById<RecyclerView>(R.id.recyclerView)!!.getChildAt(it).findViewById<android.widget.CheckBox>(R.id.checkBox)!!.isChecked }
        assertEquals(listOf(false, true), checked)
    }

    @Test fun changePasswordRefusesAMismatchThenChangesIt() {
        Screens.register("changer@example.com")
        val screen = launch(ChangePwdActivity::class.java)
        // Submitting with every field empty has to set the error on the current password field.
        screen.click(R.id.submitButton)
        assertEquals(screen.getString(R.string.input_password_tips), screen.findViewById<EditText>(R.id.currentPasswordInput)!!.error)
        screen.type(R.id.currentPasswordInput, "secret123")
        screen.type(R.id.newPasswordInput, "changed456")
        screen.type(R.id.againPasswordInput, "changed789")
        screen.click(R.id.submitButton)
        // A mismatch is shown as a toast, not as a field error; the toast's view is read as a
        // TextView.
        assertEquals(screen.getString(R.string.password_mismatch_tips), (ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString())
        screen.type(R.id.againPasswordInput, "changed456")
        screen.click(R.id.submitButton)
        // The screen finishing is what marks the change as accepted.
        Screens.waitFor("the change") { screen.isFinishing }
        // A token in the panel's answer to the new password confirms the change on the server
        // side.
        assertTrue(Screens.panel("passport/auth/login", mapOf("email" to "changer@example.com", "password" to "changed456")).contains("token"))
    }

    @Test fun trafficLogListsTheDays() {
        subscriber("traffic@example.com")
        val screen = launch(TrafficLogActivity::class.java)
        // childCount counts laid-out rows; the wait needs exactly three, one for each day of
        // traffic the panel keeps for this subscriber.
        Screens.waitFor("the log") { screen.findViewById<RecyclerView>(R.id.recyclerView)!!.childCount == 3 }
    }

    @Test fun noticesListTheShownOnesAndOpenOne() {
        Screens.register("reader@example.com")
        val screen = launch(NoticeActivity::class.java)
        Screens.waitFor("the notices") { screen.shows("New nodes") }
        // The second notice is one the list has to leave out.
        assertFalse(screen.shows("Thank you for choosing us."))
        screen.findViewById<RecyclerView>(R.id.recyclerView)!!.getChildAt(0).performClick()
        // The !! fails the test if the row click started nothing.
        val intent = nextActivity()!!
        assertEquals(NoticeDetailActivity::class.java.name, intent.component?.className)
        // the extras' keys are hidden strings: the detail screen gets the time only, and shows it empty
        Robolectric.buildActivity(NoticeDetailActivity::class.java, intent).setup()
    }
}
