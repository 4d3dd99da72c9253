/*
 * Exercises the ticket and invite screens against the panel, setting up accounts, tickets and
 * commissions through the panel API and then checking what each activity shows, starts or stores.
 * The @Before points ConfigHelper at the panel for every test. shows, showsBalance and nextStarted
 * step the main looper through Screens.waitFor, so a missing text or intent fails only after the
 * timeout. For screens that return a result, the test passes the result code back to the invite
 * screen with receiveResult and then waits for the new balance.
 */
package com.mt

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mt.data.local.ConfigHelper
import com.mt.ui.screen.profile.InviteActivity
import com.mt.ui.screen.profile.TicketActivity
import com.mt.ui.screen.profile.TicketMsgActivity
import com.mt.ui.screen.profile.TicketNewActivity
import com.mt.ui.screen.profile.TransferActivity
import com.mt.ui.screen.profile.WithdrawActivity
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

/** Tickets (list, new, messages and reply, close) and invite (codes, records, transfer, withdraw) from their screens. */
@RunWith(RobolectricTestRunner::class)
class TicketInviteScreensTest {
    @Before fun panelReady() = ConfigHelper.baseUrl(Screens.standIns.panel.url).let { }
    @After fun tearDown() { stopKoin() }

    /**
     * Passing on the intent a list started lets the next screen receive the extras the list put in
     * it.
     */
    private fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): T = Robolectric.buildActivity(type, intent).setup().get()
    private fun nextStarted(): Intent {
        var next: Intent? = null
        // The intent is kept inside the condition, because nextStartedActivity removes each intent
        // as it returns it and a second call would lose this one.
        Screens.waitFor("the next screen") { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.also { next = it } != null }
        return next!!
    }
    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id)!!.setText(text)
    private fun Activity.click(id: Int) = findViewById<android.view.View>(id)!!.performClick()
    /**
     * This waits up to 20 s for a substring among the shown texts, so it works as both the wait
     * and the check.
     */
    private fun Activity.shows(text: String) = Screens.waitFor(text) { Screens.texts(this).any { text in it } }
    /** The commission balance: the records list may show the same amount before the balance arrives. */
    private fun Activity.showsBalance(text: String) = Screens.waitFor("the balance $text") { findViewById<TextView>(R.id.balanceView)!!.text.toString() == text }
    /**
     * The row has to be laid out already, otherwise findViewHolderForAdapterPosition is null and
     * !! fails; callers first wait for the row's text.
     */
    private fun Activity.clickInRow(list: Int, row: Int, id: Int) =
        findViewById<RecyclerView>(list)!!.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<android.view.View>(id)!!.performClick()
    private fun toast() = (ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString()
    /**
     * The message is "Hello " plus the subject, which the message-screen tests look for.
     */
    private fun ticket(subject: String) = Screens.panel("user/ticket/save", mapOf("subject" to subject, "message" to "Hello $subject"))

    /** [inviter] signed in, with 1.00 commission from the paid order of an account they invited. */
    private fun commission(inviter: String) {
        Screens.register(inviter)
        // Creates an invite code, which the next line reads from the fetch answer.
        Screens.panel("user/invite/save")
        val code = Regex("\"code\":\"(\\w+)\"").find(Screens.panel("user/invite/fetch"))!!.groupValues[1]
        val invitee = "b$inviter"
        Screens.panel("passport/comm/sendEmailVerify", mapOf("email" to invitee))
        Screens.panel("passport/auth/register", mapOf("email" to invitee, "password" to "secret123",
            "email_code" to Screens.standIns.panel.emailCode(invitee), "invite_code" to code))
        // \d+ requires an all-digit trade number, unlike the \w+ used elsewhere; the paid monthly
        // order of plan 1 is what gives the inviter the 1.00 commission.
        Screens.standIns.panel.markPaid(Regex("\"data\":\"(\\d+)\"").find(Screens.panel("user/order/save", mapOf("plan_id" to 1, "period" to "month_price")))!!.groupValues[1])
        // Registering the invitee switched the account the panel answers for, so the inviter logs
        // in again.
        Screens.panel("passport/auth/login", mapOf("email" to inviter, "password" to "secret123"))
    }

    @Test fun ticketListShowsTheAccountsTickets() {
        Screens.register("tickets@example.com")
        ticket("Slow nodes")
        val screen = launch(TicketActivity::class.java)
        screen.shows("Slow nodes")
        // The bar's right button opens the new-ticket screen.
        screen.click(R.id.activityBarRightView)
        assertEquals(TicketNewActivity::class.java.name, nextStarted().component?.className)
    }

    @Test fun newTicketRefusesAnEmptySubject() {
        Screens.register("newticket@example.com")
        val screen = launch(TicketNewActivity::class.java)
        screen.type(R.id.messageText, "It does not connect")
        screen.click(R.id.activityBarRightView)
        // The message alone is not enough: an empty subject sets this error and sends nothing.
        assertEquals(screen.getString(R.string.input_ticket_subject_tips), screen.findViewById<EditText>(R.id.subjectText)!!.error)
        screen.type(R.id.subjectText, "No connection")
        screen.click(R.id.activityBarRightView)
        Screens.waitFor("the ticket saved") { screen.isFinishing }
        // The panel's ticket list holding the subject confirms that the save reached the server.
        assertTrue("No connection" in Screens.panel("user/ticket/fetch"))
    }

    @Test fun messagesAndReply() {
        Screens.register("reply@example.com")
        ticket("Billing")
        val list = launch(TicketActivity::class.java)
        list.shows("Billing")
        // The row's slView action starts TicketMsgActivity, and its intent is passed to the next
        // launch.
        list.clickInRow(R.id.recyclerView, 0, R.id.slView)
        val screen = launch(TicketMsgActivity::class.java, nextStarted())
        screen.shows("Hello Billing")
        screen.type(R.id.replyInput, "Any news?")
        screen.click(R.id.replyButton)
        // The reply shows on the same screen once the panel has accepted it.
        screen.shows("Any news?")
    }

    @Test fun closeHidesTheReply() {
        Screens.register("close@example.com")
        ticket("Done")
        val list = launch(TicketActivity::class.java)
        list.shows("Done")
        // The row's slClose action asks for confirmation before the ticket is closed.
        list.clickInRow(R.id.recyclerView, 0, R.id.slClose)
        Screens.waitFor("the confirmation") { Screens.texts(ShadowDialog.getLatestDialog().window!!.decorView).contains(list.getString(R.string.ticket_close_tips)) }
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.positiveButton)!!.performClick()
        // After the close, the row shows the closed label.
        list.shows(list.getString(R.string.closed))
        list.clickInRow(R.id.recyclerView, 0, R.id.slView)
        val screen = launch(TicketMsgActivity::class.java, nextStarted())
        screen.shows("Hello Done")
        // A closed ticket's message screen hides the reply area.
        assertFalse(screen.findViewById<android.view.View>(R.id.replyLayout)!!.isShown)
    }

    @Test fun inviteCodesAndANewCode() {
        Screens.register("codes@example.com")
        val screen = launch(InviteActivity::class.java)
        // 0.00 is the balance of a new account.
        screen.shows("0.00")
        screen.click(R.id.newCodeButton)
        // itemCount comes from the adapter, which counts rows before any layout happens.
        Screens.waitFor("the new code") { screen.findViewById<RecyclerView>(R.id.codesRecycler)!!.adapter!!.itemCount == 1 }
        val code = Regex("\"code\":\"(\\w+)\"").find(Screens.panel("user/invite/fetch"))!!.groupValues[1]
        screen.shows(code)
        // Measuring and laying out by hand gives the RecyclerView its children, so getChildAt(0)
        // is the new code's row.
        val row = screen.findViewById<RecyclerView>(R.id.codesRecycler)!!.run { measure(0, 0); layout(0, 0, 1000, 1000); getChildAt(0) }
        row.performClick()
        val clipboard = screen.getSystemService(android.content.ClipboardManager::class.java)
        // endsWith allows text before the code in the copied clip.
        assertTrue(clipboard!!.primaryClip!!.getItemAt(0).text.endsWith(code))
    }

    @Test fun commissionRecordsAndBalance() {
        commission("records@example.com")
        val screen = launch(InviteActivity::class.java)
        // The balance is 1.00 from the single paid order of the invited account.
        screen.showsBalance("1.00")
        Screens.waitFor("the record") { screen.findViewById<RecyclerView>(R.id.recordsRecycler)!!.adapter!!.itemCount == 1 }
    }

    @Test fun transferRefusesMoreThanTheBalance() {
        commission("transfer@example.com")
        val invite = launch(InviteActivity::class.java)
        invite.showsBalance("1.00")
        invite.click(R.id.transferButton)
        val request = nextStarted()
        val screen = launch(TransferActivity::class.java, request)
        // 2 is more than the 1.00 balance, so the screen refuses with a toast.
        screen.type(R.id.amountInput, "2")
        screen.click(R.id.activityBarRightView)
        assertEquals(screen.getString(R.string.insufficient_commission_balance), toast())
        // 0.29 × 100 is 28.999… in floating point: the transfer is still 29 cents
        screen.type(R.id.amountInput, "0.29")
        screen.click(R.id.activityBarRightView)
        // The transfer screen finishing marks that the panel accepted the transfer.
        Screens.waitFor("the transfer") { screen.isFinishing }
        // Robolectric does not deliver the result by itself, so the transfer's result code is
        // handed to the invite screen here.
        shadowOf(invite).receiveResult(request, shadowOf(screen).resultCode, null)
        // 1.00 − 0.29 = 0.71.
        invite.showsBalance("0.71")
    }

    @Test fun withdrawTheCommission() {
        commission("withdraw@example.com")
        val invite = launch(InviteActivity::class.java)
        invite.showsBalance("1.00")
        invite.click(R.id.withdrawButton)
        val request = nextStarted()
        val screen = launch(WithdrawActivity::class.java, request)
        // PayPal is a withdraw method the screen loads before the form can be sent.
        screen.shows("PayPal")
        screen.click(R.id.activityBarRightView)
        // Sending with no account sets this error on the account field.
        assertEquals(screen.getString(R.string.input_withdraw_account_tips), screen.findViewById<EditText>(R.id.accountInput)!!.error)
        screen.type(R.id.accountInput, "me@paypal")
        screen.click(R.id.activityBarRightView)
        Screens.waitFor("the withdrawal") { screen.isFinishing }
        shadowOf(invite).receiveResult(request, shadowOf(screen).resultCode, null)
        // No amount is typed, and the whole 1.00 is withdrawn, leaving 0.00.
        invite.showsBalance("0.00")
    }
}
