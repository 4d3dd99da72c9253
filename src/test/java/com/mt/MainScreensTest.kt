/*
 * Tests the main and node screens under Robolectric against the panel server set up through
 * Screens. Each test registers an account, may pay for plan 1 by month, and opens MainActivity.
 * The test then does the platform's part, feeding back VPN consent and creating the service the
 * app starts. Screens.waitFor polls a predicate, so each check runs only once the asynchronous
 * work shows on screen or in the shadows.
 */
package com.mt

import android.app.Activity
import android.app.Service
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.kr328.clash.core.model.TunnelState
import com.github.kr328.clash.service.StatusProvider
import com.mt.data.local.ConfigHelper
import com.mt.remote.Remote
import com.mt.ui.screen.MainActivity
import com.mt.ui.screen.node.NodeActivity
import com.mt.ui.screen.shop.PlanChooseActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowVpnService

/** The main and node screens: connect, no plan, disconnect, choosing a node, the mode switch. */
@RunWith(RobolectricTestRunner::class)
class MainScreensTest {
    /**
     * The service that connect built, kept so tearDown can destroy it. It is null when a test
     * never connects, or after disconnectStopsTheService has destroyed it.
     */
    private var service: ServiceController<out Service>? = null
    /**
     * Shadow of the application, where started activities and services are queued for peek and
     * next.
     */
    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    /**
     * Points the app at the panel before each test. The let { } makes the method return Unit, as
     * JUnit needs.
     */
    @Before fun panelReady() = ConfigHelper.baseUrl(Screens.standIns.panel.url).let { }
    /**
     * The service is destroyed before Koin is stopped.
     */
    @After fun tearDown() { service?.destroy(); stopKoin() }

    /**
     * The !! fails the test at once when the screen has no such view.
     */
    private fun Activity.click(id: Int) = findViewById<View>(id)!!.performClick()
    /**
     * Waits until some text on the screen contains text, using text as the label of the wait.
     */
    private fun Activity.shows(text: String) = Screens.waitFor(text) { Screens.texts(this).any { text in it } }

    /** [email] registered (and so signed in), with a paid Basic plan if [paid]; then the main screen. */
    private fun main(email: String, paid: Boolean = true): MainActivity {
        Screens.register(email)
        // Orders plan 1 for month_price through the panel, reads the order number from the
        // answer's data field, and marks that order paid. For example, "data":"42" gives 42.
        if (paid) Screens.standIns.panel.markPaid(Regex("\"data\":\"(\\d+)\"")
            .find(Screens.panel("user/order/save", mapOf("plan_id" to 1, "period" to "month_price")))!!.groupValues[1])
        // setup creates, starts and resumes the activity, so the screen is running when it is
        // returned.
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /** Clicks connect, then does the host's part: the user allows the VPN, and the service the app starts runs. */
    @Suppress("UNCHECKED_CAST")
    private fun connect(main: MainActivity) {
        main.click(R.id.connectButton)
        // The app asks for consent by starting an activity, and that intent is taken off the queue
        // next.
        Screens.waitFor("the VPN consent") { app.peekNextStartedActivity() != null }
        val consent = app.nextStartedActivity
        // Makes VpnService.prepare return null, the platform's sign that consent is already in
        // place.
        ShadowVpnService.setPrepareResult(null)
        // Returns RESULT_OK for the consent intent, as if the user allowed the VPN.
        shadowOf(main).receiveResult(consent, Activity.RESULT_OK, null)
        Screens.waitFor("a started service") { app.peekNextStartedService() != null }
        val intent = app.nextStartedService
        // Robolectric does not run started services, so the test builds the service class named in
        // the intent, then runs create and onStartCommand with flags 0 and start id 1.
        service = Robolectric.buildService(Class.forName(intent.component!!.className) as Class<Service>, intent).create().startCommand(0, 1)
    }

    @Test fun connectWithAPaidPlanRunsTheServiceAndShowsTheNode() {
        val main = main("connect@example.com")
        connect(main)
        assertTrue(StatusProvider.serviceRunning.value)
        main.shows(main.getString(R.string.connected))
        main.shows("HK 01")
        main.shows("of 100 GB used") // the Basic plan's 100 × 2^30 bytes, as the profile counts them
    }

    @Test fun connectWithoutAPlanShowsTheNoSubscriptionTipThenTheShop() {
        val main = main("noplan@example.com", paid = false)
        main.click(R.id.connectButton)
        // The tip appears in a dialog, and the wait ends once that dialog's content view is shown.
        Screens.waitFor("the tip") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.contentView)?.isShown == true }
        assertEquals(main.getString(R.string.no_current_sub_tips), ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.contentView)!!.text)
        // No service was started for an account without a plan.
        assertNull(app.nextStartedService)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.positiveButton)!!.performClick()
        Screens.waitFor("the shop") { app.peekNextStartedActivity()?.component?.className == PlanChooseActivity::class.java.name }
    }

    @Test fun disconnectStopsTheService() {
        val main = main("disconnect@example.com")
        connect(main)
        main.shows(main.getString(R.string.connected))
        main.click(R.id.connectButton)
        // A second click on connect disconnects, and the service is expected to stop itself
        // through stopSelf.
        Screens.waitFor("the service to stop itself") { shadowOf(service!!.get()).isStoppedBySelf }
        // Robolectric does not destroy a self-stopped service, so the test destroys it and clears
        // service so tearDown does not destroy it twice.
        service!!.destroy().also { service = null }
        main.shows(main.getString(R.string.not_connected))
        assertFalse(StatusProvider.serviceRunning.value)
    }

    @Test fun aNodeChosenOnTheNodeScreenShowsOnMain() {
        val main = main("node@example.com")
        main.shows("HK 01")
        main.click(R.id.nodeLayout)
        Screens.waitFor("the node screen") { app.peekNextStartedActivity() != null }
        val intent = app.nextStartedActivity
        val nodes = Robolectric.buildActivity(NodeActivity::class.java, intent).setup().get()
        // Looks in the RecyclerView of the fragment tagged f0 for the laid-out child whose name
        // view shows name. It returns null while that list or row is not there yet.
        fun row(name: String) = (nodes.supportFragmentManager.findFragmentByTag("f0")?.view as? RecyclerView)?.let { list ->
            (0 until list.childCount).map(list::getChildAt).find { it.findViewById<TextView>(R.id.nameView)?.text == name }
        }
        Screens.waitFor("JP 01 listed") { row("JP 01") != null }
        row("JP 01")!!.performClick()
        Screens.waitFor("the node screen to close") { nodes.isFinishing }
        // Robolectric does not pass results between activities, so the node screen's result code
        // is handed to main with the intent that opened it.
        shadowOf(main).receiveResult(intent, shadowOf(nodes).resultCode, null)
        main.shows("JP 01")
    }

    @Test fun theModeSwitchSetsGlobalThenRule() {
        val main = main("mode@example.com")
        main.shows("HK 01")
        main.click(R.id.modeSwitch)
        // Each click toggles the mode, which is read back from the clash core through Remote.
        Screens.waitFor("global mode") { Remote.clash.queryTunnelState().mode == TunnelState.Mode.Global }
        main.click(R.id.modeSwitch)
        Screens.waitFor("rule mode") { Remote.clash.queryTunnelState().mode == TunnelState.Mode.Rule }
    }
}
