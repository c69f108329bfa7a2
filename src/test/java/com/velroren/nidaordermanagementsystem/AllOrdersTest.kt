/*
 * Robolectric tests of the order list screen, run against the local shop server that Host starts.
 * Each test stores a login, builds AllOrders and runs the main looper through Host.idleUntil until
 * the HTTP answers have filled the RecyclerView. The tests check row text and markers, the empty
 * notice and how a later poll clears it, the polling threads ending with the activity, the network
 * banner, opening an order's details, logout, back, and the Play update dialog. Host.editShop
 * rewrites the served data between polls, and the UpdateService shadow feeds a fake update manager
 * to the activity.
 */
package com.velroren.nidaordermanagementsystem

import android.app.ActivityManager
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.gson.JsonArray
import com.velroren.nidaordermanagementsystem.services.MyService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class AllOrdersTest {
    private val app = Host.prepareDevice()

    @Before
    fun shop() {
        // The sample is copied over the served file each time, so an edit made by one test does
        // not carry into the next.
        Host.startShop()
        // Without the stored login, the list has no domain, ytunnus or key to query.
        Host.loggedIn(app)
    }

    private fun openList(): AllOrders {
        val activity = Robolectric.buildActivity(AllOrders::class.java).setup().get()
        return activity
    }

    private fun rows(activity: AllOrders) = activity.findViewById<RecyclerView>(R.id.recyclerViewAllOrders)

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun listShowsTheShopsOrders() {
        val activity = openList()
        // Rows are bound only after the HTTP answer reaches the main looper, so the looper runs
        // until the sample's three orders appear.
        Host.idleUntil { rows(activity).childCount == 3 }

        val first = rows(activity).getChildAt(0)
        assertEquals("1001", first.text(R.id.recyclerViewOrderId))
        // Payment method and shipping method share one cell, one per line.
        assertEquals("card\nstorepickup", first.text(R.id.recyclerViewOrderPayment))
        assertEquals("Maija\nMeikäläinen", first.text(R.id.recyclerViewOrderCustomer))
        assertEquals("37.95", first.text(R.id.recyclerViewOrderTotal))
        // The timestamp is split at its space into a date line and a time line.
        assertEquals("2026-12-11\n09:15:00", first.text(R.id.recyclerViewOrderDate))
        // "Matti - Virtanen" loses its dash, a word a line.
        assertEquals("Matti\nVirtanen", rows(activity).getChildAt(1).text(R.id.recyclerViewOrderCustomer))
        // The title is the stored domain without its trailing slash: Host.domain ends in '/', and
        // the expected title does not.
        assertEquals("localhost:${Host.port}", activity.supportActionBar!!.title)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.emptyOrderLayout).visibility)
        // The background service is started with the list.
        assertEquals(MyService::class.java.name, shadowOf(activity).nextStartedService.component!!.className)
    }

    @Test
    fun markersTellPrintedAndCommentedOrdersApart() {
        val activity = openList()
        Host.idleUntil { rows(activity).childCount == 3 }
        fun background(row: Int, id: Int) = rows(activity).getChildAt(row).findViewById<View>(id).background
        // createdFromResId tells which drawable resource a background was inflated from, which is
        // how the two marker icons are told apart.
        fun marker(row: Int) = shadowOf(background(row, R.id.recyclerViewOrderComment)).createdFromResId

        // 1001: comment, not printed (the layout's own marker); 1002: printed, no comment; 1003: neither.
        assertTrue(background(0, R.id.recyclerViewOrderComment) is ColorDrawable)
        assertEquals(R.drawable.circle_full_white, marker(1))
        assertEquals(R.drawable.circle_dot_white, marker(2))
        // A printed order's card gets card_view_background; an order that is not printed gets some
        // other background.
        assertEquals(R.drawable.card_view_background, shadowOf(background(1, R.id.recyclerViewCardView)).createdFromResId)
        assertFalse(shadowOf(background(0, R.id.recyclerViewCardView)).createdFromResId == R.drawable.card_view_background)
    }

    @Test
    fun emptyNoticeShowsForNoOrdersAndHidesOnTheNextPollWithOrders() {
        // An empty orders array makes the shop answer the first fetch with no orders.
        Host.editShop { account -> account.add("orders", JsonArray()) }
        val activity = openList()
        val notice = activity.findViewById<View>(R.id.emptyOrderLayout)
        Host.idleUntil { notice.visibility == View.VISIBLE }

        // An empty change writes the sample back unchanged, so the next poll finds three orders
        // again.
        Host.editShop { }
        // The default ten seconds may end before the list polls again, so this wait is stretched
        // to 75.
        Host.idleUntil(seconds = 75) { rows(activity).childCount == 3 }
        assertEquals(View.GONE, notice.visibility)
    }

    @Test
    fun closingTheListStopsItsPolling() {
        // Executors gives its default threads names starting with pool-. Taking this set first
        // means only threads created by this activity are counted.
        val before = Host.threads("pool-")
        val controller = Robolectric.buildActivity(AllOrders::class.java).setup()
        Host.idleUntil { rows(controller.get()).childCount == 3 }
        // Destroying the activity has to shut its executor down; the wait fails if a new pool-
        // thread is still alive after ten seconds.
        controller.pause().stop().destroy()
        Host.idleUntil { (Host.threads("pool-") - before).isEmpty() }
    }

    @Test
    fun bannerFollowsTheNetwork() {
        val activity = openList()
        val banner = activity.findViewById<View>(R.id.noConnectionLayout)
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        val network = app.getSystemService(ConnectivityManager::class.java).activeNetwork!!
        assertEquals(View.GONE, banner.visibility)

        // Every registered NetworkCallback is told the network is lost. The banner changes only
        // after the main looper runs.
        connectivity.networkCallbacks.forEach { it.onLost(network) }
        Host.idleUntil { banner.visibility == View.VISIBLE }
        connectivity.networkCallbacks.forEach { it.onAvailable(network) }
        Host.idleUntil { banner.visibility == View.GONE }
    }

    @Test
    fun tappingARowOpensItsDetails() {
        val activity = openList()
        Host.idleUntil { rows(activity).childCount == 3 }
        rows(activity).getChildAt(1).performClick()

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(OrderDetails::class.java.name, intent.component!!.className)
        assertEquals("1002", intent.getStringExtra("orderId"))
        assertEquals(Host.domain, intent.getStringExtra("dom"))
        assertEquals(Host.YTUNNUS, intent.getStringExtra("ytun"))
        assertEquals(Host.API_KEY, intent.getStringExtra("api"))
        // No alert has happened here, so the list passes on a notification count of 0.
        assertEquals(0, intent.getIntExtra("ordersCountForNotification", -1))
        // The list finishes itself rather than staying under the details screen.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun logoutYesClearsTheLoginAndNoKeepsIt() {
        // ActivityManager is made to report MyService as running, so the logout has a running
        // service to stop, as the final checks expect.
        val running = ActivityManager.RunningServiceInfo().apply {
            service = android.content.ComponentName(app, MyService::class.java)
        }
        shadowOf(app.getSystemService(ActivityManager::class.java)).setServices(listOf(running))
        val activity = openList()
        val prefs = app.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE)

        shadowOf(activity).clickMenuItem(R.id.menu_item_logout)
        val no = ShadowAlertDialog.getLatestDialog() as AlertDialog
        no.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse(no.isShowing)
        assertTrue(prefs.getBoolean("userLoggedIn", false))

        shadowOf(activity).clickMenuItem(R.id.menu_item_logout)
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Logout removes the four keys rather than setting them to empty or false.
        for (key in listOf("domain", "ytunnus", "apikey", "userLoggedIn")) assertFalse(prefs.contains(key))
        assertEquals(MyService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backLeavesTheApp() {
        val activity = openList()
        // Back ends the process with status 0. exitStatusOf turns that exit into an exception, so
        // the test JVM keeps running and gets the status back.
        assertEquals(0, Host.exitStatusOf { Host.pressBack(activity) })
        assertTrue(activity.isFinishing)
    }

    @Test
    fun noUpdateDialogWithoutAPlayStore() {
        // With the real AppUpdateManagerFactory and no Play Store on the device, no update is
        // reported, so no dialog is created.
        openList()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNull(ShadowAlertDialog.getLatestDialog())
    }

    @Test
    @Config(shadows = [UpdateService::class], instrumentedPackages = ["com.google.android.play.core.appupdate"])
    fun reportedUpdateOffersTheStore() {
        // The Config routes AppUpdateManagerFactory.create to UpdateService and makes Robolectric
        // instrument the Play update package, which the shadow needs. setUpdateAvailable(2)
        // reports version code 2 as available.
        UpdateService.manager = FakeAppUpdateManager(app).apply { setUpdateAvailable(2) }
        val activity = openList()
        Host.idleUntil { ShadowAlertDialog.getLatestDialog() != null }
        val dialog = ShadowAlertDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.all_orders_page_app_update_title), shadowOf(dialog).title)

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(Uri.parse("market://details?id=com.velroren.nidaordermanagementsystem"), shadowOf(activity).nextStartedActivity.data)

        // With no market app, the web page of the store opens instead.
        shadowOf(app).checkActivities(true)
        // checkActivities(true) makes startActivity throw when nothing resolves the intent, as now
        // happens for the market: URI. The browser registered for https VIEW intents lets the
        // fallback resolve.
        shadowOf(app.packageManager).addActivityIfNotPresent(android.content.ComponentName("browser", "Browser"))
        shadowOf(app.packageManager).addIntentFilterForActivity(android.content.ComponentName("browser", "Browser"),
            IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("https"); addCategory(Intent.CATEGORY_DEFAULT) })
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("https", shadowOf(activity).nextStartedActivity.data!!.scheme)
    }

    /** The Play update service, answering with what the test's own call set. */
    @Implements(AppUpdateManagerFactory::class)
    class UpdateService {
        companion object {
            /**
             * This must be set before the activity is built; otherwise create throws
             * UninitializedPropertyAccessException when it reads it.
             */
            lateinit var manager: AppUpdateManager

            @JvmStatic
            @Implementation
            fun create(context: Context): AppUpdateManager = manager
        }
    }
}
