/*
 * Robolectric tests of the order details screen. start() opens an order with the extras the list
 * sends, and open() also runs the main looper until both shop answers have filled the screen. The
 * tests check the store-pickup and delivery layouts, product row amounts, view holder reuse, an
 * unknown order, the no-connection dialog, and back to the list. They also check the printed
 * receipt, which SunmiPrinter writes to PAPER_FILE in filesDir and printed() reads back.
 */
package com.velroren.nidaordermanagementsystem

import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sunmi.sunmiv2.services.SunmiPrinter
import com.velroren.nidaordermanagementsystem.adapter.OrderDetailsAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class OrderDetailsTest {
    private val app = Host.prepareDevice()

    @Before
    fun shop() = Host.startShop()

    /** Opens an order as the list does. */
    private fun start(orderId: String): OrderDetails {
        // A count of 5 differs from the default of 0 read back later, so the back test can see the
        // count handed on.
        val intent = Intent(app, OrderDetails::class.java)
            .putExtra("orderId", orderId).putExtra("dom", Host.domain).putExtra("ytun", Host.YTUNNUS)
            .putExtra("api", Host.API_KEY).putExtra("ordersCountForNotification", 5)
        return Robolectric.buildActivity(OrderDetails::class.java, intent).setup().get()
    }

    /** Opens an order and waits for both of the shop's answers. */
    private fun open(orderId: String): OrderDetails {
        val activity = start(orderId)
        // The total comes from the order answer and the rows come from the product answer; they
        // arrive separately, so the wait covers both.
        Host.idleUntil {
            activity.text(R.id.order_details_page_text_view_title_order_total_value).isNotEmpty() &&
                activity.findViewById<RecyclerView>(R.id.order_details_page_recycler_view).childCount > 0
        }
        return activity
    }

    private fun OrderDetails.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun OrderDetails.visibility(id: Int) = findViewById<View>(id).visibility
    private fun OrderDetails.product(row: Int, id: Int) =
        findViewById<RecyclerView>(R.id.order_details_page_recycler_view).getChildAt(row).findViewById<TextView>(id).text.toString()

    @Test
    fun storePickupShowsNameAndPhoneWithoutMap() {
        val activity = open("1001")
        assertEquals("Order no. 1001", activity.text(R.id.order_details_page_text_view_title_order_no_main_title))
        // For a store pickup, the name and phone fill the shipping-address slot, and the company
        // line and map button are hidden.
        assertEquals("Maija Meikäläinen\n0401234567", activity.text(R.id.textViewShippingCustomerAddress))
        assertEquals(View.GONE, activity.visibility(R.id.textViewShippingCustomerName))
        assertEquals(View.GONE, activity.visibility(R.id.open_navigation))
        // The billing address appears in full, as name, street and postal line, one per line.
        assertEquals("Maija Meikäläinen\nMannerheimintie 5\n00100 Helsinki", activity.text(R.id.textViewCustomerAddress))
        assertEquals("2026-12-11 09:15:00", activity.text(R.id.order_details_page_text_view_title_date_value))
        assertEquals("Card payment", activity.text(R.id.order_details_page_text_view_title_payment_method_value))
        assertEquals("maija@example.com", activity.text(R.id.order_details_page_text_view_email))
        // The 14% VAT amount is shown with its rate, two decimals and a euro sign.
        assertEquals("ALV 14%: 4.56€", activity.text(R.id.order_details_page_text_view_title_order_alv_14))
        assertEquals(" 37.95€", activity.text(R.id.order_details_page_text_view_title_order_total_value))
        assertEquals("Extra napkins, please", activity.text(R.id.order_details_page_text_view_title_order_comment))
    }

    @Test
    fun productRowsShowExactAmounts() {
        val activity = open("1001")
        assertEquals("3xCinnamon bun", activity.product(0, R.id.order_details_recyclerview_model_layout_product_name_textview))
        // Every option line ends in a newline, the last one too, and each price sits on the
        // matching line of the price column.
        assertEquals("Glaze Sugar\nFilling Vanilla\n", activity.product(0, R.id.order_details_recyclerview_model_layout_product_option_textview))
        assertEquals("0.50€\n1.00€\n", activity.product(0, R.id.order_details_recyclerview_model_layout_product_option_price_textview))
        assertEquals("14%", activity.product(0, R.id.order_details_recyclerview_model_layout_product_tax_textview))
        // 2.20 x 3 and 9.95 x 3 land on the exact cent; the options add to final_price once.
        assertEquals("6.60€", activity.product(0, R.id.order_details_recyclerview_model_layout_product_price_textview))
        // Options are added once, not per unit: 6.60 + 0.50 + 1.00 = 8.10.
        assertEquals("8.10€", activity.product(0, R.id.order_details_recyclerview_model_layout_product_total_price_textview))
        assertEquals("29.85€", activity.product(1, R.id.order_details_recyclerview_model_layout_product_price_textview))
        // A product without options leaves the option column empty.
        assertEquals("", activity.product(1, R.id.order_details_recyclerview_model_layout_product_option_textview))

        // A row that showed options, bound again to a product without them, shows none of them.
        val recycler = activity.findViewById<RecyclerView>(R.id.order_details_page_recycler_view)
        val adapter = recycler.adapter as OrderDetailsAdapter
        // A fresh holder is bound to the row with options and then to the plain row, as a recycled
        // row would be.
        val row = adapter.createViewHolder(recycler, 0)
        adapter.bindViewHolder(row, 0)
        adapter.bindViewHolder(row, 1)
        // The option prices from the first bind must be cleared as well, not only the option
        // names.
        assertEquals("", row.itemView.findViewById<TextView>(R.id.order_details_recyclerview_model_layout_product_option_price_textview).text.toString())
    }

    @Test
    fun unknownOrderLeavesTheScreenEmpty() {
        // This uses start rather than open, because this order never fills the screen and open's
        // wait would time out.
        val activity = start("9999")
        // Both answers are 404s.
        Host.idleFor(2)
        assertEquals("", activity.text(R.id.order_details_page_text_view_title_order_total_value))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun deliveryShowsCompanyAddressAndOpensItInMaps() {
        val activity = open("1002")
        assertEquals(View.VISIBLE, activity.visibility(R.id.textViewShippingCustomerName))
        assertEquals("Acme Oy", activity.text(R.id.textViewShippingCustomerName))
        assertEquals("Matti Virtanen\nHämeenkatu 10\n33100 Tampere", activity.text(R.id.textViewShippingCustomerAddress))
        // Order 1002 has no comment, so its comment view is hidden.
        assertEquals(View.GONE, activity.visibility(R.id.order_details_page_text_view_title_order_comment))

        activity.findViewById<View>(R.id.open_navigation).performClick()
        val maps = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, maps.action)
        // The geo: query is the street and the postal line joined by a space and URI-encoded,
        // without the name.
        assertEquals(Uri.parse("geo:0,0?q=" + Uri.encode("Hämeenkatu 10 33100 Tampere")), maps.data)
        // The intent is pinned to the Google Maps package.
        assertEquals("com.google.android.apps.maps", maps.`package`)
    }

    @Test
    fun deliveryWithoutCompanyKeepsTheCompanyHidden() {
        val activity = open("1003")
        // Without a company, the company line stays hidden, but the map button still shows for a
        // delivery.
        assertEquals(View.GONE, activity.visibility(R.id.textViewShippingCustomerName))
        assertEquals("Liisa Korhonen\nAurakatu 3\n20100 Turku", activity.text(R.id.textViewShippingCustomerAddress))
        assertEquals(View.VISIBLE, activity.visibility(R.id.open_navigation))
    }

    @Test
    fun noInternetDialogFollowsTheNetwork() {
        val activity = open("1002")
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        val network = app.getSystemService(ConnectivityManager::class.java).activeNetwork!!
        // No dialog may be showing before the network is lost.
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing ?: false)

        // Every registered callback is told the network is lost; the dialog appears only after the
        // main looper runs.
        connectivity.networkCallbacks.forEach { it.onLost(network) }
        Host.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.findViewById<View>(R.id.textView_no_connection1) != null)
        connectivity.networkCallbacks.forEach { it.onAvailable(network) }
        Host.idleUntil { !dialog.isShowing }
        // When the network comes back, the dialog is dismissed and the screen stays open.
        assertFalse(activity.isFinishing)
    }

    @Test
    fun backOpensTheListWithTheNotificationCount() {
        val activity = open("1002")
        // Back starts the list anew and finishes the details screen.
        Host.pressBack(activity)
        val list = shadowOf(activity).nextStartedActivity
        assertEquals(AllOrders::class.java.name, list.component!!.className)
        // The 5 given at start comes back; a 0 would mean the extra was dropped.
        assertEquals(5, list.getIntExtra("ordersCountForNotification", 0))
        assertTrue(activity.isFinishing)
    }

    private fun printed(orderId: String): String {
        val activity = open(orderId)
        val paper = File(app.filesDir, SunmiPrinter.PAPER_FILE)
        // The file is deleted first so the read sees only this print; if nothing was printed,
        // readText throws.
        paper.delete()
        shadowOf(activity).clickMenuItem(R.id.menu_item_print)
        return paper.readText()
    }

    @Test
    fun receiptOfAStorePickup() {
        val receipt = printed("1001")
        // Each piece must appear verbatim: headings on their own lines and amounts padded on the
        // left with spaces. Option names and prices are checked only as fragments.
        for (line in listOf("Order no. 1001\n", "2026-12-11 09:15:00\n", "Delivery\nMaija Meikäläinen\nPhone\n0401234567\n",
            "Payment method\nCard payment\n", "Shipping method\nStore pickup\n", "Comment\nExtra napkins, please\n",
            "Products\n", "   6.60€\n", "  29.85€\n", "Glaze", "0.50€", "Sugar\n", "Total  37.95€\n")) {
            assertTrue("receipt lacks $line:\n$receipt", receipt.contains(line))
        }
        // A store-pickup receipt leaves out the billing street.
        assertFalse(receipt.contains("Mannerheimintie"))
    }

    @Test
    fun receiptOfADelivery() {
        val receipt = printed("1002")
        // The delivery block lists the company, then the name, street and postal lines, then the
        // phone heading and number.
        assertTrue(receipt, receipt.contains("Delivery\nAcme Oy\nMatti Virtanen\nHämeenkatu 10\n33100 Tampere\nPhone\n0509876543\n"))
        // A product line total of 19.80€, right-aligned with two leading spaces.
        assertTrue(receipt, receipt.contains("  19.80€\n"))
    }
}
