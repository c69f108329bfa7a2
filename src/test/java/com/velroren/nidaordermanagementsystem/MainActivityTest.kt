/*
 * Robolectric tests of the login screen. Each test fills the three fields, clicks login, and waits
 * on the main looper for a toast or for the activity to finish. Field-format errors, refusals from
 * the shop and unreachable domains each map to their own string resource. A good login stores four
 * preferences and opens AllOrders, and a stored login skips the form.
 */
package com.velroren.nidaordermanagementsystem

import android.Manifest
import android.content.Context
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Notifications are left ungranted so that the screen's permission request can be observed.
     */
    private val app = Host.prepareDevice(grantNotifications = false)

    @Before
    fun shop() = Host.startShop()

    private fun login(domain: String, ytunnus: String, apiKey: String): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.login_page_domain_entrance).setText(domain)
        activity.findViewById<EditText>(R.id.login_page_ytunnus_entrance).setText(ytunnus)
        activity.findViewById<EditText>(R.id.login_page_api_key_entrance).setText(apiKey)
        activity.findViewById<android.view.View>(R.id.login_page_login_button).performClick()
        return activity
    }

    private fun toastAfter(domain: String, ytunnus: String, apiKey: String): String {
        // This clears the toast of an earlier call, so the wait ends on this login's own message.
        ShadowToast.reset()
        login(domain, ytunnus, apiKey)
        Host.idleUntil { ShadowToast.getLatestToast() != null }
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun goodLoginSavesItAndOpensTheOrders() {
        val activity = login(Host.domain, Host.YTUNNUS, Host.API_KEY)
        // The test waits for the activity to finish before checking what the login stored.
        Host.idleUntil { activity.isFinishing }

        val prefs = app.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE)
        assertEquals(Host.domain, prefs.getString("domain", null))
        assertEquals(Host.YTUNNUS, prefs.getString("ytunnus", null))
        assertEquals(Host.API_KEY, prefs.getString("apikey", null))
        assertTrue(prefs.getBoolean("userLoggedIn", false))
        assertEquals(AllOrders::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun fieldChecksShowTheirMessages() {
        fun message(id: Int) = app.getString(id)
        assertEquals(message(R.string.login_page_login_empty_field_message), toastAfter(Host.domain, "", Host.API_KEY))
        // A bare localhost, which lacks the port and trailing slash of Host.domain, gets the
        // missing-domain message.
        assertEquals(message(R.string.login_page_login_domain_missing_field_message), toastAfter("localhost", Host.YTUNNUS, Host.API_KEY))
        for (domain in listOf("http://shop/", "https://shop/", "www.shop/")) {
            assertEquals(message(R.string.login_page_login_domain_wrong_field_message), toastAfter(domain, Host.YTUNNUS, Host.API_KEY))
        }
        // Eight digits without the dash of the 1234567-8 form count as a missing ytunnus.
        assertEquals(message(R.string.login_page_login_Ytunnus_missing_field_message), toastAfter(Host.domain, "12345678", Host.API_KEY))
    }

    @Test
    fun shopAnswersShowTheirMessages() {
        // An unknown ytunnus and a wrong key each get their own message.
        assertEquals(app.getString(R.string.login_page_login_wrong_ytunnus_message), toastAfter(Host.domain, "7654321-0", Host.API_KEY))
        assertEquals(app.getString(R.string.login_page_login_wrong_api_key_message), toastAfter(Host.domain, Host.YTUNNUS, "wrong-key"))
        // An HTTP error (a path the shop does not have) and a domain nothing answers on.
        assertEquals(app.getString(R.string.login_page_login_wrong_domain_message), toastAfter("${Host.domain}missing/", Host.YTUNNUS, Host.API_KEY))
        // Nothing listens on port 1, so the connection fails; this gets the same wrong-domain
        // message as the HTTP error above.
        assertEquals(app.getString(R.string.login_page_login_wrong_domain_message), toastAfter("localhost:1/", Host.YTUNNUS, Host.API_KEY))
        // None of the failed logins leaves a preference behind.
        assertEquals(0, app.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE).all.size)
    }

    @Test
    fun storedLoginOpensTheOrdersAtOnce() {
        Host.loggedIn(app)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // With a login already stored, AllOrders starts at once and the form is never used.
        assertEquals(AllOrders::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun asksForTheNotificationPermission() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(shadowOf(activity).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.POST_NOTIFICATIONS))
    }

    @Test
    fun backLeavesTheApp() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Back exits the process with status 0 instead of going to another screen.
        assertEquals(0, Host.exitStatusOf { Host.pressBack(activity) })
        assertTrue(activity.isFinishing)
    }
}
