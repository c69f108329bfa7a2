/*
 * Robolectric tests of MyService's polling. orders() sets how many orders the shop serves, and
 * poll() calls fetchAllOrdersFromApi directly, then runs the main looper until ordersCount
 * matches. The tests check the ongoing foreground notification and the alert, its sound and its
 * channel when the count rises. They also check that no alert comes for the first load, a rise
 * from zero or a drop, and that every Timer- thread ends with the service.
 */
package com.velroren.nidaordermanagementsystem

import android.app.Notification
import android.app.NotificationManager
import android.media.MediaPlayer
import com.google.gson.JsonArray
import com.velroren.nidaordermanagementsystem.services.MyService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class MyServiceTest {
    private val app = Host.prepareDevice()
    private val manager = app.getSystemService(NotificationManager::class.java)
    private val notifications = shadowOf(manager)

    @Before
    fun shop() {
        Host.startShop()
        Host.loggedIn(app)
    }

    /** Sets the number of orders the shop has, from the sample's first one. */
    private fun orders(count: Int) = Host.editShop { account ->
        val first = account.getAsJsonArray("orders")[0].asJsonObject
        account.add("orders", JsonArray().apply {
            // Each copy gets its own orders_id: orders(3) serves 2000, 2001 and 2002.
            repeat(count) { add(first.deepCopy().apply { addProperty("orders_id", "${2000 + it}") }) }
        })
    }

    private fun poll(service: MyService, expected: Int) {
        service.fetchAllOrdersFromApi()
        Host.idleUntil { service.ordersCount == expected }
    }

    @Test
    fun runsInTheForegroundAndAlertsWhenOrdersArrive() {
        // java.util.Timer names its threads Timer-N by default; only threads that appear after
        // this point are checked.
        val before = Host.threads("Timer-")
        val controller = Robolectric.buildService(MyService::class.java).create().startCommand(0, 1)
        val service = controller.get()
        val ongoing = shadowOf(service).lastForegroundNotification
        assertTrue(ongoing.flags and Notification.FLAG_ONGOING_EVENT != 0)
        // The first poll starts at once.
        Host.idleUntil { service.ordersCountForNotification == 3 }
        // The first load sets the count of 3 as the baseline and posts no alert.
        assertNull(notifications.getNotification(0))

        orders(4)
        // Going from 3 to 4 is a rise over a non-zero count, so alert 0 is posted.
        poll(service, 4)
        val alert = notifications.getNotification(0)
        assertEquals(app.getString(R.string.all_orders_page_menu_notification_title), shadowOf(alert).contentTitle)
        assertEquals(MainActivity::class.java.name, shadowOf(alert.contentIntent).savedIntent.component!!.className)
        // The alert's channel is not one that blocks what is posted to it.
        assertNotEquals(NotificationManager.IMPORTANCE_NONE, manager.getNotificationChannel(alert.channelId).importance)
        // The private player field is read by reflection to check that the tone started playing.
        val player = MyService::class.java.getDeclaredField("player").apply { isAccessible = true }.get(service) as MediaPlayer
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).state)
        // A second start polls on one timer, and destroying the service stops every timer.
        controller.startCommand(0, 2)
        controller.destroy()
        // A second startCommand must not add a timer, and destroy must cancel every timer, so no
        // new Timer- thread may outlive the service.
        Host.idleUntil { (Host.threads("Timer-") - before).isEmpty() }
    }

    @Test
    fun alertsOnlyOnARiseOverANonZeroCount() {
        orders(0)
        val service = Robolectric.buildService(MyService::class.java).create().get()
        poll(service, 0)
        orders(2)
        poll(service, 2)
        assertNull("a rise from no orders", notifications.getNotification(0))
        orders(1)
        poll(service, 1)
        assertNull("a drop", notifications.getNotification(0))
        orders(2)
        poll(service, 2)
        assertNotNull("a rise after the drop", notifications.getNotification(0))

        // The earlier alert is cleared so that the next check sees only a new one.
        manager.cancelAll()
        service.api = "wrong-key"
        service.fetchAllOrdersFromApi()
        // idleFor is used instead of idleUntil, because the error answer is meant to leave
        // ordersCount unchanged.
        Host.idleFor(2)
        service.api = Host.API_KEY
        orders(3)
        poll(service, 3)
        // If the error answer had zeroed the count, a rise to 3 would not alert, so this alert
        // shows the earlier non-zero count survived the error.
        assertNotNull("a rise after an error answer", notifications.getNotification(0))
    }
}
