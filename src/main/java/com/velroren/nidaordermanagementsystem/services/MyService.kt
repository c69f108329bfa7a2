/*
 * Runs a foreground service that polls an orders endpoint once a minute and, when the reported
 * item count rises, posts a notification and plays a sound. onCreate loads the domain and
 * credentials from shared preferences and prepares the sound, the empty detail lists and a pending
 * intent that opens MainActivity. onStartCommand posts the ongoing foreground notification and
 * restarts a Timer whose task calls fetchAllOrdersFromApi. That call's asynchronous callback
 * compares the new count with the count from the previous poll. Two other fetches fill
 * orderDetailsList and productsDetailsList for one orderId, and the receipt printer reads both
 * lists, so their callbacks must have run before printing.
 */
package com.velroren.nidaordermanagementsystem.services

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Build
import android.os.IBinder
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.velroren.nidaordermanagementsystem.MainActivity
import com.velroren.nidaordermanagementsystem.R
import com.velroren.nidaordermanagementsystem.api.AllOrdersApi
import com.velroren.nidaordermanagementsystem.api.OrderDetailsApi
import com.velroren.nidaordermanagementsystem.api.ProductDetailsApi
import com.velroren.nidaordermanagementsystem.data.AllOrdersModelClass
import com.velroren.nidaordermanagementsystem.data_order_details.BodyOrderDetails
import com.velroren.nidaordermanagementsystem.data_order_details.OrderDetailsModelClass
import com.velroren.nidaordermanagementsystem.data_order_details.ProductsDetalys
import com.sunmi.sunmiv2.services.SunmiPrinter
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Timer
import java.util.TimerTask
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class MyService : Service() {



//  preferenceden domain bilgilerini yazdırmak için
    var dom: String?=null
    /**
     * ytun and api are read from preferences and passed as the first two arguments of every API
     * call; a missing preference leaves them null, and the toString() calls in the fetch methods
     * then send the text "null".
     */
    var ytun: String?=null
    var api: String?=null
    var userLoggedIn: Boolean = false

    private val TAG = "MyService"

    lateinit var resultIntent: Intent

    private lateinit var printer: SunmiPrinter

    lateinit var resultPendingIntent: PendingIntent

    private lateinit var  sharedPreferences: SharedPreferences
    private lateinit var  editor: SharedPreferences.Editor

    private lateinit var timer: Timer
    private val CHANNEL_ID = "BackgroundServiceChannel"
    /**
     * Poll period in milliseconds: 60000 ms is one minute between runs of the timer task.
     */
    private val INTERVAL = 60000L

    private lateinit var player :MediaPlayer
    /**
     * ordersCount holds the latest itemCount, and ordersCountForNotification holds the count from
     * the previous successful poll. That baseline starts at 0, so the first poll only records a
     * count and never notifies.
     */
    var ordersCount:Int = 0
    var ordersCountForNotification:Int = 0

    // order bilgilerini alabilmek için

    var orderId: String? = null

    // order printer

    var orderPrintStatus:Boolean = false

    // order details lists

    lateinit var orderDetailsList: List<BodyOrderDetails>
    /**
     * Both lists are set to empty lists in onCreate and are replaced wholesale by the fetch
     * callbacks; the print step indexes orderDetailsList[0].
     */
    lateinit var productsDetailsList: List<ProductsDetalys>


    override fun onCreate() {
        super.onCreate()
        timer = Timer()
        // One player is created per service instance, reused by every sendNotification call and
        // released in onDestroy.
        player = MediaPlayer.create(this,R.raw.cloudytone)

        //        sharedPreference
       sharedPreferences = getSharedPreferences("sharedPrefs",MODE_PRIVATE)
         editor = sharedPreferences.edit()

        // resultPendingIntent tanımlama

        resultIntent = Intent(applicationContext, MainActivity::class.java)

        // Create the TaskStackBuilder and add the intent,
// which inflates the back stack
        val stackBuilder = TaskStackBuilder.create(this)
        // Adding the intent with its parent stack means that tapping the notification opens
        // MainActivity with its declared parents beneath it, instead of opening it on its own.
        stackBuilder.addNextIntentWithParentStack(resultIntent)

// Get the PendingIntent containing the entire back stack

        resultPendingIntent =
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // From Android 12 on, a PendingIntent must declare its mutability, so
                // FLAG_IMMUTABLE is added there. Request code 0 with FLAG_UPDATE_CURRENT reuses
                // one PendingIntent and refreshes its extras.
                stackBuilder.getPendingIntent(
                    0,PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            } else {

                stackBuilder.getPendingIntent(
                    0,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            }


        // Must run after sharedPreferences is assigned above. The values are read only here, so
        // later preference changes are seen only after the service is created again.
        getLoginInfo()
// order detail lists
        orderDetailsList = ArrayList()
        productsDetailsList = ArrayList()

    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * On each start command, the channel is registered again and the foreground notification is
     * reposted. The polling timer is then replaced, so repeated starts leave one timer running,
     * not several.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.d(TAG, "Service started")

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(CHANNEL_ID,
                "My Background Service",
                NotificationManager.IMPORTANCE_DEFAULT
            )

            channel.lightColor = Color.BLUE
            channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            val service = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            service.createNotificationChannel(channel)
            val notificationBuilder = NotificationCompat.Builder(this, CHANNEL_ID)
            val notification = notificationBuilder.setOngoing(true)
                .setSmallIcon(R.mipmap.logo_nida)
                .setContentTitle(getString(R.string.notification_channel_title))
                .setContentText(getString(R.string.notification_channel_text))
                .setPriority(NotificationManager.IMPORTANCE_MIN)
                .setCategory(Notification.CATEGORY_SERVICE)
                .build()
            // Id 2 differs from the id 0 used by sendNotification, so a new-order alert never
            // replaces the ongoing service notification.
            startForeground(2, notification)
        } else {
            // Before Android 8 there are no channels, so the builder is created without a channel
            // id.
            val builder: NotificationCompat.Builder = NotificationCompat.Builder(this)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.notification_channel_text))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setAutoCancel(true)
            val notification = builder.build()
            startForeground(2, notification)
                Log.e("home_button_value", "home_button_value")
        }



        startBackgroundTask()
        // START_STICKY asks the system to recreate the service after it kills it; onCreate then
        // reloads the preferences.
        return START_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(TAG, "Service stopped")
        // Polling stops before the player is released.
        stopBackgroundTask()
        player.release()
    }

    private fun startBackgroundTask() {

        // A fresh Timer is made on every start command because a cancelled Timer cannot be
        // scheduled again. The older Timer, from onCreate or an earlier start, is cancelled first.
        timer.cancel()
        timer = Timer()
        // The delay is 0, so the first poll happens at once, then every INTERVAL on the Timer's
        // own thread. fetchAllOrdersFromApi only enqueues the request, so each run returns
        // quickly, and Retrofit delivers the response on Android's main thread.
        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                Log.d(TAG, "Background task executed")

// Burada background gorevinizi gerceklestirin
                // api isletmek gerekli zamanlarda
                try {
                    // An uncaught exception inside a TimerTask ends the Timer's thread and stops
                    // all later runs; catching it here keeps the minute-by-minute polling alive
                    // after a failing run.
                    fetchAllOrdersFromApi()

                }
                catch (e:Exception) {
                    Log.d(TAG,"Error: "+e)
                }

            }
        }, 0, INTERVAL)
    }

    private fun stopBackgroundTask() {
        timer.cancel()
        // purge drops the cancelled tasks from the timer's queue.
        timer.purge()
    }

    /**
     * Registers CHANNEL_ID with default importance on Android 8 and later; on older versions it
     * does nothing.
     */
    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = "Background Service Channel"
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(CHANNEL_ID, name, importance)
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }


    // gerekli api metodları

    //GET product_details base on order_id
    private fun fetchProductDetailsFromApi() {
        val retrofit = Retrofit.Builder()
            .baseUrl("https://${dom}")
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        val api = retrofit.create(ProductDetailsApi::class.java)

        val call = api.getProductDetails(ytun.toString(), this@MyService.api.toString(),orderId.toString())


        call.enqueue(object : Callback<OrderDetailsModelClass> {
            override fun onResponse(
                call: Call<OrderDetailsModelClass>,
                response: Response<OrderDetailsModelClass>
            ) {
                // Only the first element of the response body supplies the product list.
                productsDetailsList = response.body()!!.body[0].productsDetalys
                Log.d("printer: ","product details list alindi")
            }


            override fun onFailure(call: Call<OrderDetailsModelClass>, t: Throwable) {
                t.message?.let { Log.e("mesaj", it) }
            }
        })
    }
    //GET order_details base on order_id
    private fun fetchOrderDetailsFromApi() {
        val retrofit = Retrofit.Builder()
            .baseUrl("https://${dom}")
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        val api = retrofit.create(OrderDetailsApi::class.java)

        val call = api.getOrderDetails(ytun.toString(), this@MyService.api.toString(), orderId.toString())


        call.enqueue(object : Callback<OrderDetailsModelClass> {
            override fun onResponse(
                call: Call<OrderDetailsModelClass>,
                response: Response<OrderDetailsModelClass>
            ) {

                // A null body, or a body whose list is null, keeps the previous orderDetailsList.
                orderDetailsList =response.body()?.body?:orderDetailsList
                Log.d("printer: ","order details list alindi")
            }


            override fun onFailure(call: Call<OrderDetailsModelClass>, t: Throwable) {
                t.message?.let { Log.e("mesaj", it) }
            }
        })
    }
    //GET all_orders
    fun fetchAllOrdersFromApi(){
        val retrofit = Retrofit.Builder()
            .baseUrl("https://${dom}")
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        val api = retrofit.create(AllOrdersApi::class.java)

        val call =api.getAllOrders(ytun.toString(), this@MyService.api.toString())


        call.enqueue(object : Callback<AllOrdersModelClass> {
            override fun onResponse(
                call: Call<AllOrdersModelClass>,
                response: Response<AllOrdersModelClass>
            ) {
              // A null body, such as an error response, keeps the baseline used to detect new
              // orders.
              ordersCount = response.body()?.itemCount?:return


            // notify only when the count grew since a previous, non-empty poll
            if (ordersCount > ordersCountForNotification && ordersCountForNotification!=0){
                // Example: previous count 5, new count 7, so a notification is sent. The first
                // poll has a baseline of 0, so it never notifies. A drop from 7 to 4 does not
                // notify, but 4 becomes the new baseline, so a later count of 5 does notify.
                sendNotification()
            }
                // The baseline moves after every poll with a non-null body, whether the count
                // rose, fell or stayed the same.
                ordersCountForNotification=ordersCount


            }

            override fun onFailure(call: Call<AllOrdersModelClass>, t: Throwable) {
                t.message?.let { Log.e("mesaj", it) }
            }
        })
    }

    // herhangi Bir yerden sharedPreferences'taki information'ları almak için
    private fun getLoginInfo() {
        // Every key defaults to null, and userLoggedIn defaults to false, when the key has never
        // been stored.
        dom = sharedPreferences.getString("domain",null)
        ytun = sharedPreferences.getString("ytunnus",null)
        api = sharedPreferences.getString("apikey",null)
        userLoggedIn = sharedPreferences.getBoolean("userLoggedIn",false)
    }


    // bildirim yolla
    fun sendNotification(){

        // The alert uses CHANNEL_ID, which onStartCommand registers. It has high priority,
        // disappears when tapped, and opens resultPendingIntent on tap.
        val builder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.mipmap.logo_nida)
            .setContentTitle(getString(R.string.all_orders_page_menu_notification_title))
            .setContentText(getString(R.string.all_orders_page_menu_notification_description))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .setContentIntent(resultPendingIntent)

        with(NotificationManagerCompat.from(this)) {
            // Without the POST_NOTIFICATIONS grant, the method returns here, so neither the
            // notification nor the sound happens.
            if (ActivityCompat.checkSelfPermission(
                    applicationContext,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {

                return
            }
            // Id 0 is fixed, so each new-order alert replaces the previous one instead of
            // stacking.
            notify( 0, builder.build())
        }
        player.isLooping = false
        // Looping is off, so the tone plays once. Calling start again after playback has completed
        // replays it from the beginning.
        player.start()
    }
    private fun printOrderOnAttachedPrinter(){
        try {


            Log.d("printer: ","print islemi basladi")
            // The printer instance is fetched and initialised on every print.
            printer = SunmiPrinter.getInstance()
            printer.initPrinter(this)

            // --------------- Order up

            val orderUpText = "\n\n\n"+getString(R.string.printer_page_order_number)+orderDetailsList[0].orders_id+"\n"
            // Headings are printed at font size 40 and body lines at size 30 throughout the
            // receipt.
            printer.printTextWithFont(orderUpText,"",40f,null)
            val dateAndTime = orderDetailsList[0].date_purchased+"\n"
            printer.printTextWithFont(dateAndTime,"",40f,null)
            printer.printText("------------------------------\n",null)
            //----------------

            // --------------- adres bilgisi
            val addressTitle= getString(R.string.printer_page_delivery_address_title)+"\n"
            printer.printTextWithFont(addressTitle,"",40f,null)
            // For "storepickup", only the customer name and phone are printed. Any other shipping
            // code also prints the company, street, postcode and city.
            when(orderDetailsList[0].shipping_module_code){
                "storepickup"->{
                    // adres
                    val deliveryUserName = orderDetailsList[0].delivery_name+"\n"
                    printer.printTextWithFont(deliveryUserName,"",30f,null)
                    // telefon numarasi
                    val phone_number_text = getString(R.string.printer_page_delivery_phone_title)+orderDetailsList[0].customers_telephone+"\n"
                    printer.printTextWithFont(phone_number_text,"",30f,null)
                }
                else ->{
                    // adres
                    if ( orderDetailsList[0].delivery_company!=""){
                        // The company line is printed only when delivery_company is not an empty
                        // string.
                        val deliveryShopName = orderDetailsList[0].delivery_company+"\n"
                        printer.printTextWithFont(deliveryShopName,"",30f,null)
                    }
                    val deliveryUserName = orderDetailsList[0].delivery_name+"\n"
                    printer.printTextWithFont(deliveryUserName,"",30f,null)
                    val deliveryAddress = orderDetailsList[0].delivery_street_address+"\n"
                    printer.printTextWithFont(deliveryAddress,"",30f,null)
                    val deliveryPostcodeAndCity = orderDetailsList[0].delivery_postcode+" "+orderDetailsList[0].delivery_city+"\n"
                    printer.printTextWithFont(deliveryPostcodeAndCity,"",30f,null)
                    // telefon numarasi
                    val phone_number_text = getString(R.string.printer_page_delivery_phone_title)+orderDetailsList[0].customers_telephone+"\n"
                    printer.printTextWithFont(phone_number_text,"",30f,null)
                }
            }

            //--------------------------------------
            //---------------- payment method
            printer.printText("------------------------------\n",null)
            val payment_method_title_text = getString(R.string.printer_page_delivery_payment_method_title)+"\n"
            printer.printTextWithFont(payment_method_title_text,"",40f,null)
            val payment_method_text = orderDetailsList[0].payment_method+"\n"
            printer.printTextWithFont(payment_method_text,"",30f,null)
            //---------------------------
            //---------------- shipping method
            printer.printText("------------------------------\n",null)
            val shipping_method_title_text = getString(R.string.printer_page_delivery_shipping_method_title)+"\n"
            printer.printTextWithFont(shipping_method_title_text,"",40f,null)
            val shipping_method_text = orderDetailsList[0].shipping_method+"\n"
            printer.printTextWithFont(shipping_method_text,"",30f,null)
            //---------------------------
            //---------------- comments
            printer.printText("------------------------------\n",null)
            val comment_title_text = getString(R.string.printer_page_comment_title)+"\n"
            printer.printTextWithFont(comment_title_text,"",40f,null)
            val comment_text = orderDetailsList[0].comments+"\n"
            printer.printTextWithFont(comment_text,"",30f,null)
            //---------------------------
            // -----------------------Product info
            printer.printText("------------------------------\n",null)
            val comment_title = getString(R.string.printer_page_products_title)+"\n"
            printer.printTextWithFont(comment_title,"",40f,null)
            for (productDetail in productsDetailsList) {

                // The line total is final_price times quantity. The "#.##" pattern with
                // RoundingMode.DOWN truncates to two decimals and drops trailing zeros: 3 × 2.499
                // = 7.497 prints as "7.49", and 2 × 2.5 = 5.0 prints as "5". The decimal separator
                // follows the default locale.
                val final_price_products_quantity = (productDetail.final_price.toDouble() * productDetail.products_quantity.toDouble())
                val df = DecimalFormat("#.##")
                df.roundingMode = RoundingMode.DOWN
                val final_price_products_quantity_to_string = df.format(final_price_products_quantity) + "€"
                // For quantity 2, this produces a name line such as "2x" plus the name, then
                // "7.49€" on the next line.
                val product_name = productDetail.products_quantity.toString() +"x"+ productDetail.products_name + "\n" + final_price_products_quantity_to_string + "\n"
                printer.printTextWithFont(product_name,"",30f,null)

                if (productDetail.productAttributes.isNotEmpty()) {

                    // Each attribute is printed as the option name and a colon, then its value on
                    // the next line, then its price with a euro sign.
                    for (i in 0 until productDetail.productAttributes.size){
                        var product_option_name =  productDetail.productAttributes[i].products_options + ": \n" + productDetail.productAttributes[i].products_options_values
                        val product_price = productDetail.productAttributes[i].options_values_price+"€\n"
                        product_option_name =  "$product_option_name \n$product_price"
                        printer.printTextWithFont(product_option_name,"",30f,null)

                    }
                }
                // A short rule separates each product from the next.
                printer.printText("-------\n",null)
            }

            //----------------------------

            // -----------------------Total Price
            val total_price_title_text = getString(R.string.printer_page_text_view_title_product_total)+ "  "+orderDetailsList[0].order_total+"€\n"
            // The total is the order_total string from the response, not a sum of the printed line
            // totals.
            printer.printTextWithFont(total_price_title_text,"",40f,null)

            // Six blank lines end the receipt.
            printer.printText("\n\n\n\n\n\n",null)

        }
        catch (e:Exception){
            // Any exception, including reading index 0 of the empty list set in onCreate, stops
            // printing at that point. The lines already sent to the printer stay printed.
            println(e)
        }
    }




}
