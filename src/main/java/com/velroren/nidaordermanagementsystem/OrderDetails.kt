package com.velroren.nidaordermanagementsystem

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import android.window.OnBackInvokedDispatcher

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.velroren.nidaordermanagementsystem.adapter.OrderDetailsAdapter
import com.velroren.nidaordermanagementsystem.api.OrderDetailsApi
import com.velroren.nidaordermanagementsystem.api.ProductDetailsApi
import com.velroren.nidaordermanagementsystem.connectivity.ConnectionLiveData
import com.velroren.nidaordermanagementsystem.data_order_details.BodyOrderDetails
import com.velroren.nidaordermanagementsystem.data_order_details.OrderDetailsModelClass
import com.velroren.nidaordermanagementsystem.data_order_details.ProductAttribute
import com.velroren.nidaordermanagementsystem.data_order_details.ProductsDetalys
import com.sunmi.sunmiv2.services.SunmiPrinter

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Lifecycle order matters here: the extras, the lists and the views must all be set in onCreate
 * before the asynchronous callbacks run, because those callbacks read the lists and write into the
 * views.
 */
class OrderDetails : AppCompatActivity() {

    /**
     * Built once over the initial empty list; the product callback later hands it each new list.
     */
    private lateinit var orderDetailsAdapter: OrderDetailsAdapter
    /**
     * Starts as an empty list in onCreate and is replaced only when the product call returns an
     * entry; printing iterates whatever it holds at that moment.
     */
    lateinit var productsDetailsList: List<ProductsDetalys>
    lateinit var productAttributesList: List<ProductAttribute>
    /**
     * Assigned an empty list in onCreate before the order call is queued, because the callback's
     * fallback reads this property and an unassigned lateinit would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var orderDetailsList: List<BodyOrderDetails>
    private var connectionLiveData: ConnectionLiveData? = null
    /**
     * These four come from the intent extras; a missing extra stays null and reaches the API as
     * the text "null" through toString().
     */
    var orderId: String? = null
    var dom: String? = null
    var ytun: String? = null
    var api: String? = null
    /**
     * Read with a default of 0 and handed back unchanged to AllOrders when the user goes back.
     */
    var ordersCountForNotification: Int = 0
    /**
     * Set only for non-pickup orders that have a delivery name, as street, postcode and city
     * joined by spaces; it becomes the maps search query.
     */
    var orderAddress: String? = null

    // zoom state
    var zoomFactor = 1.5f
    var zoomedOut = false
    /**
     * Holds the launching intent once getDataFromAllOrdersActivity has run.
     */
    private var i: Intent? = null

    //Toolbar
    var orderDetailsMainTitleTextView: TextView? = null

    // Defines views
    var customerNameTextView: TextView? = null
    var customerAddressTextView: TextView? = null
    var customerShippingName: TextView? = null
    var customerShippingAddress: TextView? = null
    var customerPhoneNumber: TextView? = null
    var customerEmailAddress: TextView? = null
    var orderDate: TextView? = null
    var orderPaymentMethod: TextView? = null
    var orderSubTotal: TextView? = null
    var orderShippingMethod: TextView? = null
    var orderAlv14: TextView? = null
    var orderAlv24: TextView? = null
    var orderTotal: TextView? = null
    var orderBonusPoints: TextView? = null
    var orderComment: TextView? = null
    private lateinit var view: View
    var openNavigationButton: ImageButton? = null

    /**
     * Both printer fields are set in onCreate; the print menu uses printer, which onCreate
     * initialises with this activity before any print can be requested.
     */
    private lateinit var sunMiPrinterHelper: SunmiPrinterHelper
    private lateinit var printer: SunmiPrinter

    /**
     * The only dialog tracked at a time; every show or dismiss goes through
     * alertDialogForNoInternetConnection, which replaces it.
     */
    private var noInternetDialog: AlertDialog? = null

    /**
     * The steps run in a set order: the extras are read before the title and both calls use dom,
     * the order list is assigned and the views are found before the calls are queued, and the
     * printer is ready before the menu can fire.
     */
    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_order_details)

        // Starts observing connectivity; the immediate check below sets the dialog state without
        // waiting for the first LiveData value.
        checkInternetConnection()

        if (checkForInternet(this)) {
            alertDialogForNoInternetConnection(false)
        } else {
            alertDialogForNoInternetConnection(true)
        }

        // The adapter starts over an empty list so the RecyclerView can be attached before any
        // product data exists.
        productsDetailsList = ArrayList()
        orderDetailsAdapter = OrderDetailsAdapter(productsDetailsList)

        productAttributesList = ArrayList()
        val productsRecyclerView = findViewById<RecyclerView>(R.id.order_details_page_recycler_view)
        val productsLayoutManager = LinearLayoutManager(this)
        productsLayoutManager.orientation = RecyclerView.VERTICAL
        productsRecyclerView.layoutManager = productsLayoutManager
        productsRecyclerView.adapter = orderDetailsAdapter

        //handle the back press for both android 13 and below
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On API 33 and above the platform dispatcher is used, and older versions use the
            // AndroidX dispatcher. Both paths end in doOnBackPressed, so back always starts
            // AllOrders and finishes this screen.
            onBackInvokedDispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT
            ) {
                // Back is pressed... Finishing the activity
                doOnBackPressed()
            }
        } else {
            onBackPressedDispatcher.addCallback(
                this,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        Log.i("TAG", "handleOnBackPressed: Exit")
                        doOnBackPressed()
                    }
                })
        }

        // Must run before the fetch calls and the title, which read dom, ytun, api and orderId.
        getDataFromAllOrdersActivity()

        orderDetailsList = ArrayList()

        //define views
        defineViews()

        //call order details api and write to order activity because I use orderDetailsList.
        fetchOrderDetailsFromApi()

        //call product details api and write to order activity
        fetchProductDetailsFromApi()

        // Get the Sunmi printer instance
        printer = SunmiPrinter.getInstance()
        // Initialize the printer
        printer.initPrinter(this)

        sunMiPrinterHelper = SunmiPrinterHelper()

        // The title is dom without its last character, so "shop.test/" becomes "shop.test"; a null
        // dom passes null to setTitle.
        val removeLastChar = dom?.dropLast(1)
        supportActionBar?.setTitle(removeLastChar)

        // The button is hidden for store-pickup orders, which is the case where orderAddress is
        // not built.
        openNavigationButton?.setOnClickListener {
            openAddressOnGoogleMaps()
        }

    }

    /**
     * Builds a geo URI with 0,0 coordinates and the encoded address as the query, so "Main 1 00100
     * Town" becomes q=Main%201%2000100%20Town. The view intent is then limited to that one maps
     * package.
     */
    private fun openAddressOnGoogleMaps() {
        val gmmIntentUri = Uri.parse("geo:0,0?q=${Uri.encode(orderAddress)}")
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        mapIntent.setPackage("com.google.android.apps.maps")
        startActivity(mapIntent)
    }

    /**
     * Rechecks on every resume so the dialog matches the network once the activity is back in the
     * foreground.
     */
    override fun onResume() {
        super.onResume()
        if (checkForInternet(this)) {
            alertDialogForNoInternetConnection(false)
        } else {
            alertDialogForNoInternetConnection(true)
        }
    }

    /**
     * Runs the same check on pause, leaving the dialog in the matching state as the activity
     * leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        if (checkForInternet(this)) {
            alertDialogForNoInternetConnection(false)
        } else {
            alertDialogForNoInternetConnection(true)
        }
    }

    //checks for internet connection
    private fun checkForInternet(context: Context): Boolean {
        // Returns true only when an active network exists, its capabilities can be read, and it
        // uses Wi-Fi or cellular transport; any other transport, such as Ethernet, counts as
        // offline.
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork ?: return false
        val activeNetwork = connectivityManager.getNetworkCapabilities(network) ?: return false

        return when {
            activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
            activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            else -> false
        }
    }

    //check internet during onCreate
    private fun checkInternetConnection() {
        // Observed with this activity as the lifecycle owner, so updates arrive only while it is
        // at least started and stop when it is destroyed.
        connectionLiveData = ConnectionLiveData(this)
        connectionLiveData?.observe(this) { isNetworkAvailable ->
            if (isNetworkAvailable) {
                Log.i("TAG", "onCreate: Internet is available")
                alertDialogForNoInternetConnection(false)
            } else {
                Log.i("TAG", "onCreate: Internet is not available")
                alertDialogForNoInternetConnection(true)
            }
        }
    }

    // Shows an alert dialog when there is no internet connection and dismisses it when the connection is back.
    private fun alertDialogForNoInternetConnection(showAlert: Boolean) {
        // Every call builds a fresh dialog from custom_view_layout, and taps outside it do not
        // close it.
        val builder = AlertDialog.Builder(this).create()
        val view = layoutInflater.inflate(R.layout.custom_view_layout, null)
        builder.setView(view)
        builder.setCanceledOnTouchOutside(false)
        // dismiss the dialog that is currently on screen
        noInternetDialog?.dismiss()
        // When showAlert is true, the new dialog is shown and kept so the next call can dismiss
        // it; otherwise the unshown dialog is dropped and nothing is tracked. Because the previous
        // dialog is dismissed first, repeated calls with true keep one tracked dialog on screen.
        if (showAlert) {
            builder.show()
            noInternetDialog = builder
        } else {
            builder.dismiss()
            noInternetDialog = null
        }
    }

    /**
     * Called only from the order callback with a non-empty list, and fills every view from the
     * first entry; later entries are not read.
     */
    private fun writeApiDataToOrderDetailsActivity() {
        //order id
        val orderId = getString(R.string.order_details_page_text_view_title_order_no_main_title) + " " + orderDetailsList[0].orders_id
        orderDetailsMainTitleTextView?.text = orderId

        //customer name
        val customerName = orderDetailsList[0].customers_name
        customerNameTextView?.text = customerName

        //customer address in details page
        val customerAddress = orderDetailsList[0].customers_name + "\n" + orderDetailsList[0].customers_street_address + "\n" + orderDetailsList[0].customers_postcode + " " + orderDetailsList[0].customers_city
        // For example, name A, street Main 1, postcode 00100 and city Town give "A\nMain 1\n00100
        // Town".
        customerAddressTextView?.text = customerAddress

        //check if delivery name is not empty
        if (orderDetailsList[0].delivery_name != "") {
            // Check if shipping method is "collection from store". If it's true, only the delivery name and phone are shown
            if (orderDetailsList[0].shipping_module_code == "storepickup") {
                //Delivery address
                val deliveryAddress = orderDetailsList[0].delivery_name + "\n" + orderDetailsList[0].customers_telephone
                // Pickup orders show only the delivery name and the customer telephone, hide the
                // shipping-name and navigation views, and leave orderAddress unset. An empty
                // delivery name skips this whole shipping block, so these views keep their layout
                // state.
                customerShippingAddress?.text = deliveryAddress

                //shipping name
                customerShippingName!!.visibility = View.GONE

                //map open button
                openNavigationButton!!.visibility = View.GONE
            } else {
                //shipping name visibility
                if (orderDetailsList[0].delivery_company != "") {
                    // When the company is empty, this view's visibility is left as it was.
                    customerShippingName!!.visibility = View.VISIBLE
                    customerShippingName?.text = orderDetailsList[0].delivery_company
                }
                // Same layout as the customer address, but built from the delivery fields.
                val deliveryAddress =
                    orderDetailsList[0].delivery_name + "\n" + orderDetailsList[0].delivery_street_address + "\n" + orderDetailsList[0].delivery_postcode + " " + orderDetailsList[0].delivery_city
                customerShippingAddress?.text = deliveryAddress

                //save order address as a string
                orderAddress =
                    orderDetailsList[0].delivery_street_address + " " + orderDetailsList[0].delivery_postcode + " " + orderDetailsList[0].delivery_city
            }
        }

        //customer phone number
        val customerPhone = orderDetailsList[0].customers_telephone
        customerPhoneNumber?.text = customerPhone

        //customer email
        val customerEmail = orderDetailsList[0].customers_email_address
        customerEmailAddress?.text = customerEmail

        //order date
        val orderDateF = orderDetailsList[0].date_purchased
        orderDate?.text = orderDateF

        //payment method
        val paymentMethod = orderDetailsList[0].payment_method
        orderPaymentMethod?.text = paymentMethod

        //order sub total
        val orderSubTotal =
            getString(R.string.order_details_page_text_view_title_order_subtotal) + orderDetailsList[0].order_total + "€"
        // The subtotal is label, then order_total, then the euro sign; the shipping line below
        // puts its label after the value instead.
        this.orderSubTotal?.text = orderSubTotal

        //Order shipping method
        val shippingMethod =
            orderDetailsList[0].shipping_method + getString(R.string.order_details_page_text_view_title_order_shipping_method)
        orderShippingMethod?.text = shippingMethod

        //order alv 14
        val orderALV14 = getString(R.string.order_details_page_text_view_title_order_alv_14) + orderDetailsList[0].order_tax + "€"
        // The tax line is the label, then order_tax, then the euro sign.
        orderAlv14?.text = orderALV14

        //order total
        // The same order_total is also shown as the subtotal above; both views read one field.
        val orderTotal = " " +orderDetailsList[0].order_total + "€"
        this.orderTotal?.text = orderTotal

        //comment
        if (orderDetailsList[0].comments == "") {
            // An empty comment hides the view; any other value shows it with the text.
            orderComment?.visibility = View.GONE
        } else {
            orderComment?.visibility = View.VISIBLE
            orderComment?.text = orderDetailsList[0].comments
        }
    }

    /**
     * Only looks up views; it must run after setContentView and before the order callback writes
     * into them.
     */
    private fun defineViews() {
        //defines order num text view
        orderDetailsMainTitleTextView =
            findViewById(R.id.order_details_page_text_view_title_order_no_main_title)

        //define text views
        customerNameTextView = findViewById(R.id.textViewCustomerName)
        customerAddressTextView = findViewById(R.id.textViewCustomerAddress)
        customerShippingName = findViewById(R.id.textViewShippingCustomerName)
        customerShippingAddress = findViewById(R.id.textViewShippingCustomerAddress)
        customerPhoneNumber = findViewById(R.id.order_details_page_text_view_phone_number)
        customerEmailAddress = findViewById(R.id.order_details_page_text_view_email)
        orderDate = findViewById(R.id.order_details_page_text_view_title_date_value)
        orderPaymentMethod = findViewById(R.id.order_details_page_text_view_title_payment_method_value)
        orderSubTotal = findViewById(R.id.order_details_page_text_view_title_order_subtotal)
        orderShippingMethod =
            findViewById(R.id.order_details_page_text_view_title_order_shipping_method)
        orderAlv14 = findViewById(R.id.order_details_page_text_view_title_order_alv_14)
        orderAlv24 = findViewById(R.id.order_details_page_text_view_title_order_alv_24)
        orderTotal = findViewById(R.id.order_details_page_text_view_title_order_total_value)
        orderBonusPoints =
            findViewById(R.id.order_details_page_text_view_title_order_bonus_points)
        orderComment = findViewById(R.id.order_details_page_text_view_title_order_comment)
        openNavigationButton = findViewById(R.id.open_navigation)
        view = findViewById(R.id.order_details_page_linear_layout)
    }


    //fetch product details from the api
    private fun fetchProductDetailsFromApi() {
        val productDetailsApiPathUrl = "https://$dom"
        val productDetailsRetrofit =
            Retrofit.Builder().baseUrl(productDetailsApiPathUrl)
                .addConverterFactory(GsonConverterFactory.create()).build()
        val productDetailsRetrofitApi =
            productDetailsRetrofit.create(ProductDetailsApi::class.java)

        // enqueue runs the request off the main thread; on Android, Retrofit delivers the callback
        // on the main thread, so the callback may touch the adapter directly.
        productDetailsRetrofitApi.getProductDetails(ytun.toString(), api.toString(), orderId.toString())
            .enqueue(object : Callback<OrderDetailsModelClass> {
                override fun onResponse(
                    call: Call<OrderDetailsModelClass>,
                    response: Response<OrderDetailsModelClass>
                ) {
                    // A non-successful HTTP response gives a null body here, and an answer without
                    // an entry leaves the products as they are.
                    val productDetailsResponse = response.body()?.body?.firstOrNull() ?: return
                    // The product list becomes the first entry's productsDetalys and is handed to
                    // the adapter; this same reference is the one printing iterates.
                    productsDetailsList = productDetailsResponse.productsDetalys
                    orderDetailsAdapter.submitList(productsDetailsList)
                    orderDetailsAdapter.notifyDataSetChanged()
                }

                override fun onFailure(call: Call<OrderDetailsModelClass>, t: Throwable) {
                    // Failures are only logged, and the list keeps its previous value.
                    t.message?.let { Log.e("mesaj", it) }
                }
            })
    }

    //fetch the order details from the api
    private fun fetchOrderDetailsFromApi() {
        val orderDetailsApiPathUrl = "https://$dom"
        val orderInfoRetrofit = Retrofit.Builder().baseUrl(orderDetailsApiPathUrl)
            .addConverterFactory(GsonConverterFactory.create()).build()
        val orderInfoRetrofitApi = orderInfoRetrofit.create(OrderDetailsApi::class.java)

        orderInfoRetrofitApi.getOrderDetails(ytun.toString(), api.toString(), orderId.toString())
            .enqueue(object : Callback<OrderDetailsModelClass> {
                override fun onResponse(
                    call: Call<OrderDetailsModelClass>,
                    response: Response<OrderDetailsModelClass>
                ) {
                    val orderResponse = response.body()
                    // When the response body is null the previous list is kept, which is empty on
                    // the first load.
                    orderDetailsList = orderResponse?.body ?: orderDetailsList
                    // The write step reads index 0, so it runs only once the list holds an order.
                    if (orderDetailsList.isNotEmpty()) writeApiDataToOrderDetailsActivity()
                }

                // A failed call on the first load leaves orderDetailsList empty, so the views keep
                // their layout text and printing stops at its first index read.
                override fun onFailure(call: Call<OrderDetailsModelClass>, t: Throwable) {
                    //Output when the api call failed
                    t.message?.let { Log.e("mesaj", it) }
                }
            })
    }

    /**
     * Called from onCreate; getIntExtra returns the default 0 for a missing count extra, so the
     * value is never null once the intent exists.
     */
    fun getDataFromAllOrdersActivity() {
        i = intent
        dom = i?.getStringExtra("dom")
        ytun = i?.getStringExtra("ytun")
        api = i?.getStringExtra("api")
        orderId = i?.getStringExtra("orderId")
        ordersCountForNotification = i?.getIntExtra("ordersCountForNotification", 0)!!
    }

    /**
     * Starts AllOrders with the current notification count and finishes this activity.
     */
    fun doOnBackPressed() {
        val allOrdersIntent = Intent(this, AllOrders::class.java)
        allOrdersIntent.putExtra("ordersCountForNotification", ordersCountForNotification)
        startActivity(allOrdersIntent)
        finish()
    }

    /**
     * Returning true shows the inflated menu, which holds the print item.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.order_details_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The print item is consumed here; other items fall through to the default handling.
            R.id.menu_item_print -> {
                printOrderOnAttachedPrinter()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Sends the receipt in a fixed order: order number and date, delivery block, payment,
     * shipping, comment, products, total and blank feed lines. Everything sits in one try, so the
     * first exception stops the rest and lines already sent stay printed. If the order has not
     * loaded, the first index read throws before anything is sent.
     */
    private fun printOrderOnAttachedPrinter() {
        try {
            //order info*
            val orderIdTitle =
                "\n\n\n" + getString(R.string.printer_page_order_number) + orderDetailsList[0].orders_id + "\n"
            // printTextWithFont takes the text, an empty string, a size and a null callback. Sizes
            // here are 40 for key values such as number, date, phone, comment and total, 35 for
            // details, and 30 for titles.
            printer.printTextWithFont(orderIdTitle, "", 40F, null)

            val orderDate = orderDetailsList[0].date_purchased + "\n"
            printer.printTextWithFont(orderDate, "", 40F, null)

            printer.printText("-----------------\n", null)

            //customer info*
            //Delivery info*
            val deliveryTitle = getString(R.string.printer_page_delivery_address_title) + "\n"
            printer.printTextWithFont(deliveryTitle, "", 30F, null)

            //delivery address
            if (orderDetailsList[0].shipping_module_code == "storepickup") {
                val deliveryStoreName = orderDetailsList[0].delivery_name + "\n"
                // The pickup branch mirrors the screen and prints only the delivery name and the
                // customer phone under its title.
                printer.printTextWithFont(deliveryStoreName, "", 35F, null)

                val phoneNumberInfo = getString(R.string.printer_page_delivery_phone_title) + "\n"
                printer.printTextWithFont(phoneNumberInfo, "", 30F, null)

                val customerPhoneNumber = orderDetailsList[0].customers_telephone + "\n"
                printer.printTextWithFont(customerPhoneNumber, "", 40F, null)
            } else {
                // Non-pickup orders print an optional company, then name, street, postcode with
                // city, and the phone, matching the on-screen shipping block.
                if (orderDetailsList[0].delivery_company != "") {
                    val deliveryCompany = orderDetailsList[0].delivery_company + "\n"
                    printer.printTextWithFont(deliveryCompany, "", 35F, null)
                }
                val deliveryName = orderDetailsList[0].delivery_name + "\n"
                printer.printTextWithFont(deliveryName, "", 35F, null)

                val deliveryStreetAddress = orderDetailsList[0].delivery_street_address + "\n"
                printer.printTextWithFont(deliveryStreetAddress, "", 35F, null)

                val deliveryPostcodeAndCity =
                    orderDetailsList[0].delivery_postcode + " " + orderDetailsList[0].delivery_city + "\n"
                printer.printTextWithFont(deliveryPostcodeAndCity, "", 35F, null)

                val deliveryPhoneInfo = getString(R.string.printer_page_delivery_phone_title) + "\n"
                printer.printTextWithFont(deliveryPhoneInfo, "", 30F, null)

                val deliveryPhoneNumber = orderDetailsList[0].customers_telephone + "\n"
                printer.printTextWithFont(deliveryPhoneNumber, "", 40F, null)
            }

            printer.printText("-----------------\n", null)

            //Print order payment method
            val deliveryPaymentMethodTitle =
                getString(R.string.printer_page_delivery_payment_method_title) + "\n"
            printer.printTextWithFont(deliveryPaymentMethodTitle, "", 30F, null)
            val deliveryPaymentMethod = orderDetailsList[0].payment_method + "\n"
            printer.printTextWithFont(deliveryPaymentMethod, "", 35F, null)

            printer.printText("-----------------\n", null)

            //Print order shipping method
            val shippingMethodTitle =
                getString(R.string.printer_page_delivery_shipping_method_title) + "\n"
            printer.printTextWithFont(shippingMethodTitle, "", 30F, null)
            val shippingMethod = orderDetailsList[0].shipping_method + "\n"
            printer.printTextWithFont(shippingMethod, "", 35F, null)

            printer.printText("-----------------\n", null)

            //Print order comment
            val commentTitle =
                getString(R.string.printer_page_comment_title) + "\n"
            printer.printTextWithFont(commentTitle, "", 30F, null)
            val comment = orderDetailsList[0].comments + "\n"
            // The comment title and value print even when the comment is empty, whereas the screen
            // hides an empty comment.
            printer.printTextWithFont(comment, "", 40F, null)

            printer.printText("-----------------\n", null)

            //Print order products
            val productsTitle = getString(R.string.printer_page_products_title) + "\n"
            printer.printTextWithFont(productsTitle, "", 30F, null)
            // Iterates the list loaded by the product call; until it arrives this is the empty
            // list and no product lines print.
            for (item in productsDetailsList) {
                // Line total is unit price times quantity, exact in decimal; products_price must
                // parse as a number or the whole print aborts into the catch block.
                val productPriceTotalBeforeFormat: BigDecimal = item.products_price.toBigDecimal() * item.products_quantity.toBigDecimal()
                val df = DecimalFormat("0.00")
                // DOWN truncates toward zero, so price 3.335 times quantity 3 is 10.005, printed
                // as "10.00€".
                df.roundingMode = RoundingMode.DOWN
                val productPriceTotal = df.format(productPriceTotalBeforeFormat) + "€"

                //product name and total price
                val columnWidth = intArrayOf(13, 8)

                val contentProductInfo =
                    arrayOf("${item.products_quantity}x" + item.products_name, productPriceTotal)
                // The font size is set before each product row because the attribute rows below
                // switch it to 30.
                printer.setFontSize(35F, null)
                printer.printColumnsText(
                    contentProductInfo,
                    columnWidth,
                    intArrayOf(0, 2),
                    null,
                )

                //product attributes and price
                if (item.productAttributes.isNotEmpty()) {
                    // Each attribute prints its option and price as two columns with widths 17 and
                    // 6, then its option value on a line of its own.
                    for (i in 0 until item.productAttributes.size) {
                        val productAttributesValues = arrayOf(
                            item.productAttributes[i].products_options,
                            item.productAttributes[i].options_values_price + "€"
                        )
                        val columnAttributeWidth = intArrayOf(17, 6)
                        val attributeItemName = item.productAttributes[i].products_options_values
                        printer.setFontSize(30F, null)
                        printer.printColumnsText(
                            productAttributesValues,
                            columnAttributeWidth,
                            intArrayOf(0, 2),
                            null
                        )
                        printer.printText(attributeItemName + "\n", null)
                    }
                }
                // A short divider follows each product; the longer dividers separate the sections.
                printer.printText("-------\n", null)
            }

            //order total
            val orderTotal =
                getString(R.string.printer_page_text_view_title_product_total) + "  " + orderDetailsList[0].order_total + "€\n"
            // The total is the label, two spaces, order_total and the euro sign; the six newlines
            // after it feed blank paper.
            printer.printTextWithFont(orderTotal, "", 40F, null)
            
            printer.printText("\n\n\n\n\n\n", null)

        } catch (e: java.lang.Exception) {
            // println writes to standard output, not to Log, so this is the only trace of a failed
            // print.
            println(e)
        }
    }

    /**
     * Calls the helper in this order: init, service setup with this context, one line of text at
     * size 30, cut, then feed. It does not use the printer field that the menu's print path relies
     * on.
     */
    private fun printerTest() {
        //Basic printer use with the SUNMI service
        sunMiPrinterHelper.initPrinter()
        sunMiPrinterHelper.initSunmiPrinterService(this)
        sunMiPrinterHelper.printText("Hello World", 30f, false, false, "")
        sunMiPrinterHelper.cutpaper()
        sunMiPrinterHelper.feedPaper()
        Log.d("printer: ", "print tusuna basildi")
    }

}
