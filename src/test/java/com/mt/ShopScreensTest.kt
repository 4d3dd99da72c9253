/*
 * Exercises the shop and order screens through their activities against the panel, from the plan
 * list through plan config and checkout to the orders list. signedIn sets up what the boot would
 * normally leave behind (the base URL, the Retrofit service and the app config read from
 * guest/mt/config) and registers an account, and order places an unpaid order through the panel
 * API. Activities built by launch are kept in launched and destroyed in @After before Koin stops.
 * Clicks into lists first wait for the row's view holder, and payment is settled by marking the
 * order paid on the panel object.
 */
package com.mt

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.github.kr328.clash.common.util.intent
import com.mt.utils.getId
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.mt.data.local.ConfigHelper
import com.mt.domain.bean.MtConfigBean
import com.mt.domain.http.RetrofitHelper
import com.mt.ui.screen.profile.OrderListActivity
import com.mt.ui.screen.shop.OrderDetailsActivity
import com.mt.ui.screen.shop.PlanChooseActivity
import com.mt.ui.screen.shop.PlanConfigActivity
import com.mt.ui.screen.shop.PlanDetailSheet
import com.mt.utils.getTradeNo
import com.mt.utils.id
import com.mt.utils.tradeNo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Plans, plan detail, plan config, order details and the orders list, from the screen to the stand-in panel. */
@RunWith(RobolectricTestRunner::class)
class ShopScreensTest {
    /**
     * Controllers of the activities built by launch, kept so that tearDown can destroy each one.
     */
    private val launched = mutableListOf<ActivityController<*>>()

    @After fun tearDown() {
        launched.forEach { it.destroy() } // ends the order's status polling with its view model
        stopKoin()
    }

    /** A new account signed in, the panel's address and app config as the boot leaves them. */
    private fun signedIn(email: String) {
        // The order matters: the URL has to be set before RetrofitHelper.apiService is first
        // touched on the next line.
        ConfigHelper.baseUrl(Screens.standIns.panel.url)
        RetrofitHelper.apiService // the address is read once; the app config's setting key is the same hidden (empty) one
        // guest/mt/config answers {"data": {...}}; only the data object is mapped to MtConfigBean
        // and stored through ConfigHelper.
        val config = JsonParser.parseString(Screens.panel("guest/mt/config")).asJsonObject["data"]
        ConfigHelper.mtConfig(Gson().fromJson(config, MtConfigBean::class.java))
        // Registering last makes this account the one the panel answers for in the screen's
        // requests.
        Screens.register(email)
    }

    /** An unpaid order of plan 1 (10.00 a month) placed by the test's own call. */
    private fun order() = JsonParser.parseString(Screens.panel("user/order/save", mapOf("plan_id" to 1, "period" to "month_price")))
        .asJsonObject["data"].asString

    /**
     * reified T lets callers name the activity only as a type argument; also adds the controller
     * to launched before the activity is returned.
     */
    private inline fun <reified T : Activity> launch(intent: Intent) = Robolectric.buildActivity(T::class.java, intent).setup().also { launched += it }.get()

    private fun nextStarted() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /**
     * containsAll needs each text to be the whole text of one view, unlike a substring match, so
     * "$ 10.00" must be shown as a single TextView.
     */
    private fun showing(view: View, vararg texts: String) = Screens.texts(view).containsAll(texts.toList())

    private fun RecyclerView.clickItem(i: Int) {
        // A row's view holder exists only after the adapter is filled and the row is laid out, so
        // this wait also covers the list loading.
        Screens.waitFor("item $i") { findViewHolderForAdapterPosition(i) != null }
        findViewHolderForAdapterPosition(i)!!.itemView.performClick()
    }

    private fun Activity.click(id: Int) = findViewById<View>(id)!!.performClick()

    /**
     * Clicks at once, with no wait, so callers first wait for the dialog's text themselves.
     */
    private fun dialogPositive() = ShadowDialog.getLatestDialog().findViewById<View>(R.id.positiveButton)!!.performClick()

    @Test fun plansListedWithoutExcludedOnesAndTheDetailSheet() {
        signedIn("plans@example.com")
        val screen = launch<PlanChooseActivity>(PlanChooseActivity::class.intent)
        val root = screen.window.decorView
        // "$ 10.00" with "/Monthly" is plan 1's monthly price as the list row shows it.
        Screens.waitFor("the plans") { showing(root, "Basic", "Pro", "Trial", "$ 10.00", "/Monthly") }
        // Staff is a plan the panel holds that the list has to leave out.
        assertFalse(Screens.texts(root).contains("Staff"))
        screen.findViewById<RecyclerView>(R.id.recyclerView)!!.clickItem(1)
        Screens.waitFor("the sheet") { screen.supportFragmentManager.fragments.any { it is PlanDetailSheet && it.view?.isShown == true } }
        // first{} cannot fail here, because the wait above already found the sheet.
        val sheet = screen.supportFragmentManager.fragments.first { it is PlanDetailSheet }.requireView()
        Screens.waitFor("the features") { showing(sheet, "Pro", "Unlimited traffic", "All nodes", "$ 25.00") }
        sheet.findViewById<View>(R.id.buyButton)!!.performClick()
        val next = nextStarted()
        assertEquals(PlanConfigActivity::class.java.name, next?.component?.className)
        // getId reads the plan id from the started intent; 2 is the id of the Pro row clicked.
        assertEquals(2, next?.getId())
    }

    @Test fun planConfigPeriodsCouponsAndTheBuyTip() {
        signedIn("config@example.com")
        val screen = launch<PlanConfigActivity>(PlanConfigActivity::class.intent.id(1))
        val root = screen.window.decorView
        Screens.waitFor("the periods") { showing(root, "Basic", "Monthly", "Quarterly", "Yearly", "Total: $ 10.00") }
        // Row 1 of the cycle list is the quarter, whose price is 27.00.
        screen.findViewById<RecyclerView>(R.id.cycleList)!!.clickItem(1)
        Screens.waitFor("the quarter's total") { showing(root, "Total: $ 27.00") }
        screen.findViewById<EditText>(R.id.couponInput)!!.setText("NOPE")
        screen.click(R.id.couponButton)
        // The loading dialog must have been shown and then hidden: checking isShowing alone could
        // pass before the coupon request even starts.
        Screens.waitFor("the refusal") { screen.loadingDialog in ShadowDialog.getShownDialogs() && !screen.loadingDialog.isShowing }
        // A refused coupon leaves no Discount line on the screen.
        assertFalse(Screens.texts(root).any { it.startsWith("Discount") })
        screen.findViewById<EditText>(R.id.couponInput)!!.setText("SAVE20")
        screen.click(R.id.couponButton)
        // SAVE20 takes 20 % off the quarter: 27.00 × 0.20 = 5.40 off, and 27.00 − 5.40 = 21.60
        // total.
        Screens.waitFor("the discount") { showing(root, "Discount: $ 5.40", "Total: $ 21.60") }
        screen.click(R.id.buyButton)
        val tip = ShadowDialog.getLatestDialog()
        Screens.waitFor("the buy tip") { showing(tip.window!!.decorView, "Before you buy", "Plans start when the payment is confirmed.") }
        dialogPositive() // sends the order; its period key is a hidden string (empty here), which the panel refuses
        // Only the tip closing is checked, because the panel refuses the order.
        Screens.waitFor("the tip closed") { !tip.isShowing }
    }

    @Test fun orderDetailsCheckoutStaysUnpaidUntilThePanelIsPaid() {
        signedIn("checkout@example.com")
        val tradeNo = order()
        val screen = launch<OrderDetailsActivity>(OrderDetailsActivity::class.intent.tradeNo(tradeNo))
        val root = screen.window.decorView
        // Both pay methods have to be listed before the click, so row 1 is Credit card.
        Screens.waitFor("the order") { showing(root, "Basic", "Pending payment", "Total: $ 10.00", "Alipay", "Credit card") }
        screen.findViewById<RecyclerView>(R.id.payList)!!.clickItem(1)
        screen.click(R.id.checkoutButton)
        // Checkout opens the panel's pay URL as an intent's data; method=2 belongs to the row
        // picked, and trade_no must match the order placed.
        Screens.waitFor("the payment page") { nextStarted()?.data?.toString() == "${Screens.standIns.panel.url}/pay?trade_no=$tradeNo&method=2" }
        // Opening the payment page leaves the order unchanged.
        assertTrue(showing(root, "Pending payment"))
        Screens.standIns.panel.markPaid(tradeNo)
        // Marking the order paid on the panel is enough: the screen, still polling, turns to
        // Completed and hides the pay section with no action from the user.
        Screens.waitFor("the paid order") { showing(root, "Completed") && !screen.findViewById<View>(R.id.payLayout)!!.isShown }
    }

    @Test fun cancelAnOrder() {
        signedIn("cancel@example.com")
        val screen = launch<OrderDetailsActivity>(OrderDetailsActivity::class.intent.tradeNo(order()))
        Screens.waitFor("the order") { showing(screen.window.decorView, "Pending payment") }
        screen.click(R.id.cancelButton)
        Screens.waitFor("the question") { showing(ShadowDialog.getLatestDialog().window!!.decorView, "Cancel this order?") }
        dialogPositive()
        // "Canceled" is spelled as the screen shows it.
        Screens.waitFor("the cancelled order") { showing(screen.window.decorView, "Canceled") }
    }

    @Test fun ordersListOpensTheDetails() {
        signedIn("orders@example.com")
        val tradeNo = order()
        val screen = launch<OrderListActivity>(OrderListActivity::class.intent)
        Screens.waitFor("the orders") { showing(screen.window.decorView, "Basic", "Pending payment", "10.00") }
        screen.findViewById<RecyclerView>(R.id.rvList)!!.clickItem(0)
        val next = nextStarted()!!
        assertEquals(OrderDetailsActivity::class.java.name, next.component?.className)
        // getTradeNo reads back the trade number extra that the row put in the intent.
        assertEquals(tradeNo, next.getTradeNo())
    }
}
