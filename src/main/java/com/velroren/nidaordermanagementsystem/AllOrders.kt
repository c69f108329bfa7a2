/*
 * Shows a store's order list that refreshes itself every 60 seconds and opens the details of a
 * tapped order. onCreate loads the saved login values and sets up the list, the network banner,
 * back handling and the background service. It then starts a single-thread scheduler whose ticks
 * hop onto the UI thread and enqueue a Retrofit request; the callback replaces the list and
 * toggles the empty-orders layout. The values dom, ytun and api are shared by the request, the
 * toolbar title and the extras passed to OrderDetails. Logout clears them and returns to
 * MainActivity, while the back gesture ends the whole process.
 */
package com.velroren.nidaordermanagementsystem

import android.Manifest
import android.app.ActivityManager
import android.app.AlertDialog
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.window.OnBackInvokedDispatcher
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.UpdateAvailability
import com.velroren.nidaordermanagementsystem.adapter.AllOrdersAdapter
import com.velroren.nidaordermanagementsystem.api.AllOrdersApi
import com.velroren.nidaordermanagementsystem.connectivity.ConnectionLiveData
import com.velroren.nidaordermanagementsystem.data.AllOrdersModelClass
import com.velroren.nidaordermanagementsystem.data.BodyModelClass
import com.velroren.nidaordermanagementsystem.services.MyService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import kotlin.system.exitProcess
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class AllOrders : AppCompatActivity() {

    /**
     * Filled from shared preferences by getLoginInfo; dom also becomes the request host and, minus
     * its last character, the toolbar title.
     */
    var api: String? = null
    var dom: String? = null
    var ytun: String? = null
    var userLoggedIn: Boolean = false

    /**
     * Item count from the latest poll response, or 0 when the response had no body or no count; it
     * decides whether the empty-orders layout shows.
     */
    var ordersCount = 0
    private lateinit var noOrdersLayout: LinearLayout
    private lateinit var noConnectionLayout: LinearLayout
    private lateinit var allOrdersAdapter: AllOrdersAdapter
    /**
     * Starts empty so the adapter has a list before the first poll returns, and keeps the last
     * received list when a response has no body.
     */
    lateinit var allOrdersList: List<BodyModelClass>

    /**
     * Read from the launching intent and forwarded unchanged to OrderDetails.
     */
    var ordersCountForNotification: Int = 0
    /**
     * Used by both createNotificationChannel and sendNotification; the ids must match for
     * notifications to go to the high-importance, silent channel.
     */
    val CHANNEL_ID = "notification_channel"
    val context: Context = this
    private val REQUEST_CODE_FOR_FLEXIBLE_UPDATE = 100

    private lateinit var sharedPreferences: SharedPreferences
    private lateinit var editor: SharedPreferences.Editor
    private var i: Intent? = null

    private var connectionLiveData: ConnectionLiveData? = null

    lateinit var resultIntent: Intent

    /**
     * Built once in onCreate and reused by every notification, so tapping one opens MainActivity
     * with its parent back stack.
     */
    lateinit var resultPendingIntent: PendingIntent
    private lateinit var player: MediaPlayer
    /**
     * Kept so onDestroy can shut down the scheduler that refreshAllOrders creates.
     */
    private var refreshExecutor: ScheduledExecutorService? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_orders)

        noConnectionLayout = findViewById(R.id.noConnectionLayout)

        // This synchronous check sets the banner before ConnectionLiveData delivers its first
        // value.
        val result = checkForInternet(context)
        if (result) {
            noConnectionLayout.visibility = View.GONE
        } else {
            noConnectionLayout.visibility = View.VISIBLE
        }

        checkInternetConnection()

        resultIntent = Intent(context, MainActivity::class.java)

        // Create the TaskStackBuilder and add the intent, which inflates the back stack
        val stackBuilder: TaskStackBuilder = TaskStackBuilder.create(context)
        stackBuilder.addNextIntentWithParentStack(resultIntent)

        // Get the PendingIntent containing the entire back stack
        resultPendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            stackBuilder.getPendingIntent(
                0,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT)
        }

        // Created once and reused by sendNotification, which plays it because the channel is
        // created without sound.
        player = MediaPlayer.create(context, R.raw.cloudytone)

        // From Android 13 the platform back callback is registered directly; older versions use
        // the AndroidX dispatcher bound to this activity's lifecycle.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            onBackInvokedDispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT
            ) {
                exitOnBackPressedApi33()
            }
        } else {
            onBackPressedDispatcher.addCallback(
                this, // lifecycle owner
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        // Back is pressed... exiting the app
                        Log.i("TAG", "handleOnBackPressed: Exit")
                        exitOnBackPressed()

                    }
                })

        }

        //Shared Prefs
        sharedPreferences = getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE)
        editor = sharedPreferences.edit()
        // Must run before refreshAllOrders, whose ticks read dom, ytun and api.
        getLoginInfo()


        //Start Service
        if (!isServiceRunning(MyService::class.java)) {
            Intent(context, MyService::class.java).also {
                startService(it)
            }
        }


        // Holds no orders until the first poll; the adapter's click callback opens the details
        // screen for the tapped order.
        allOrdersList = listOf()

        allOrdersAdapter = AllOrdersAdapter(allOrdersList) {
            allOrdersClickListener(it)
        }

        val recyclerViewAllOrders: RecyclerView = findViewById(R.id.recyclerViewAllOrders)
        recyclerViewAllOrders.layoutManager = LinearLayoutManager(context)
            .apply {
                orientation = LinearLayoutManager.VERTICAL
            }
        recyclerViewAllOrders.adapter = allOrdersAdapter

        noOrdersLayout = findViewById(R.id.emptyOrderLayout)

        //Refresh all orders every 60 seconds
        refreshAllOrders()


        //Create notification channel
        createNotificationChannel()

        //Check app update
        checkUpdate()


        // A dom of "example.com/" gives the title "example.com"; a null dom leaves the title null.
        supportActionBar?.title = dom?.dropLast(1)
    }

    /**
     * Only Wi-Fi and cellular transports count as connected; with no active network or no
     * capabilities the result is false.
     */
    private fun checkForInternet(context: Context): Boolean {

        // get the connectivity manager service
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // Returns a Network object corresponding to
        // the currently active default data network.
        val network = connectivityManager.activeNetwork ?: return false

        // Representation of the capabilities of an active network.
        val activeNetwork = connectivityManager.getNetworkCapabilities(network) ?: return false

        return when {
            // Indicates this network uses a Wi-Fi transport,
            // or WiFi has network connectivity
            activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true

            // Indicates this network uses a Cellular transport. or
            // Cellular has network connectivity
            activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true

            // else return false
            else -> false
        }

    }


    private fun checkInternetConnection() {
        // Observing with this activity as lifecycle owner stops updates once the activity is
        // destroyed.
        connectionLiveData = ConnectionLiveData(this)

        connectionLiveData!!.observe(this) {
            if (it) {
                noConnectionLayout.visibility = View.GONE
            } else {
                noConnectionLayout.visibility = View.VISIBLE
            }
        }
    }


    /**
     * Only a result of UPDATE_AVAILABLE shows the dialog; a failed query does nothing because no
     * failure listener is attached.
     */
    private fun checkUpdate() {
        val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(context)
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo

        appUpdateInfoTask.addOnSuccessListener {
            if (it.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                alertDialogForAppUpdate()
            }
        }
    }

    private fun alertDialogForAppUpdate() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)

        builder.setTitle(getString(R.string.all_orders_page_app_update_title))

        builder.setMessage(getString(R.string.all_orders_page_app_update_message))

        // The market URI opens the store app; if no activity can handle it, the same listing opens
        // as a web page instead.
        builder.setPositiveButton("Yes") { dialog, which ->

            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.velroren.nidaordermanagementsystem")
                    )
                )
            } catch (e: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.velroren.nidaordermanagementsystem")
                    )
                )
            }
        }

        //performing negative action
        builder.setNegativeButton("No") { dialog, which ->
            dialog.dismiss()
        }

        // Create the Alert dialog
        val alertDialog: AlertDialog = builder.create()
        // Show the Alert Dialog box
        alertDialog.show()

    }

    /**
     * A service counts as running when its fully qualified class name matches one of the services
     * the system reports.
     */
    private fun isServiceRunning(serviceClass: Class<*>): Boolean {
        val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

        for (service in manager.getRunningServices(Int.MAX_VALUE)) {
            if (serviceClass.name == service.service.className) {
                return true
            }
        }

        return false
    }

    override fun onDestroy() {
        super.onDestroy()

        // After release() the player can no longer be used, so sendNotification must not be
        // called once the activity is destroyed.
        player.stop()
        player.reset()
        player.release()
        // Polling ends with the screen; the next AllOrders starts its own.
        refreshExecutor?.shutdownNow()

    }

    override fun onStop() {
        super.onStop()

    }

    override fun onResume() {
        super.onResume()

        // The banner is refreshed on resume and on pause so it matches the network at each
        // transition, apart from the live observer.
        val result = checkForInternet(this)
        if (result) {
            noConnectionLayout.visibility = View.GONE
        } else {
            noConnectionLayout.visibility = View.VISIBLE
        }

    }

    override fun onPause() {
        super.onPause()

        val result = checkForInternet(this)
        if (result) {
            noConnectionLayout.visibility = View.GONE
        } else {
            noConnectionLayout.visibility = View.VISIBLE
        }

    }


    /**
     * A delay of 0 posts the first fetch immediately, and later fetches follow every 60 seconds.
     * Each tick only posts work to the UI thread, so a slow request does not delay the next tick.
     */
    private fun refreshAllOrders() {
        // This executor is shut down in onDestroy, so polling stops when the activity is destroyed.
        val handler = Executors.newSingleThreadScheduledExecutor()
        refreshExecutor = handler

        handler.scheduleAtFixedRate({
            // The fetch runs on the UI thread because its callback updates views and the adapter.
            // The try catches exceptions thrown while building or enqueuing the request, such as
            // Retrofit rejecting a base URL without a trailing slash, so the app keeps running and
            // the next tick tries again.
            runOnUiThread {
                try {

                    fetchAllOrdersFromApi()

                } catch (e: Exception) {
                    Log.d("wrong:", "exception")
                }
            }
        }, 0, 60, TimeUnit.SECONDS)


    }

    private fun fetchAllOrdersFromApi() {
        val retrofitBuilder = Retrofit.Builder()
            .baseUrl("https://$dom")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(AllOrdersApi::class.java)

        // Calling toString on a null ytun or api gives the text "null" instead of throwing.
        val retrofitData = retrofitBuilder.getAllOrders(ytun.toString(), api.toString())

        // enqueue runs the request off the main thread, and on Android Retrofit delivers
        // onResponse and onFailure on the main thread, so the callbacks can update views directly.
        retrofitData.enqueue(object : Callback<AllOrdersModelClass> {
            override fun onResponse(
                call: Call<AllOrdersModelClass>,
                response: Response<AllOrdersModelClass>
            ) {

                // An error response has a null body, so the previously shown list is kept.
                allOrdersList = response.body()?.body ?: allOrdersList

                allOrdersAdapter.submitList(allOrdersList)

                allOrdersAdapter.notifyDataSetChanged()

                // A missing body or item count gives 0, which makes the empty-orders layout
                // visible.
                ordersCount = response.body()?.itemCount ?: 0

                // The empty-orders layout shows only while the latest poll has no orders.
                if (ordersCount == 0) {
                    noOrdersLayout.visibility = View.VISIBLE
                    Log.d("ordersCount_0", response.body()?.itemCount.toString())
                } else {
                    noOrdersLayout.visibility = View.GONE
                }

            }

            // A network failure is only logged; the list and layouts stay as they were until a
            // later tick succeeds.
            override fun onFailure(call: Call<AllOrdersModelClass>, t: Throwable) {
                t.message?.let { Log.e("mesaj", it) }
                Log.d("wrong:", "onFailure")
            }
        })

    }


    /**
     * Forwards the order id and all login values so that OrderDetails can call the API itself;
     * finish closes this screen, and its onDestroy stops the polling.
     */
    private fun allOrdersClickListener(bodyModelClass: BodyModelClass) {
        val intent = Intent(this, OrderDetails::class.java)
        intent.putExtra("orderId", bodyModelClass.orders_id)
        intent.putExtra("dom", dom)
        intent.putExtra("ytun", ytun)
        intent.putExtra("api", api)
        intent.putExtra("ordersCountForNotification", ordersCountForNotification)
        startActivity(intent)
        finish()

    }


    /**
     * A missing key leaves the value null, and userLoggedIn defaults to false.
     */
    private fun getLoginInfo() {
        dom = sharedPreferences.getString("domain", null)
        ytun = sharedPreferences.getString("ytunnus", null)
        api = sharedPreferences.getString("apikey", null)
        userLoggedIn = sharedPreferences.getBoolean("userLoggedIn", false)

        Log.d("getLoginInfo", "getLoginInfo: $dom $ytun $userLoggedIn")

        i = intent
        // Gives 0 when the launching intent has no such extra.
        ordersCountForNotification = intent.getIntExtra("ordersCountForNotification", 0)
    }

    /**
     * apply writes the removals asynchronously; the service is then stopped, MainActivity is
     * started and this screen finishes, in that order.
     */
    private fun deleteLoginInfo() {
        editor.remove("domain")
        editor.remove("ytunnus")
        editor.remove("apikey")
        editor.remove("userLoggedIn")
        editor.apply()

        //Stop Service
        if (isServiceRunning(MyService::class.java)) {
            stopService(Intent(this, MyService::class.java))
        }


        startActivity(Intent(this, MainActivity::class.java))
        finish()

    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.all_orders_menu, menu)
        return true
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Only the logout item is handled here, and it asks for confirmation first; every other
        // item goes to the superclass.
        return when (item.itemId) {
            R.id.menu_item_logout -> {
                alertDialogForLogout()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }


    private fun alertDialogForLogout() {

        val builder = AlertDialog.Builder(this)

        builder.setTitle(getString(R.string.all_orders_page_logout_title))
        builder.setMessage(getString(R.string.all_orders_page_logout_message))

        builder.setPositiveButton(R.string.all_orders_page_logout_yes_message) { dialog, which ->
            deleteLoginInfo()
        }

        //performing negative action
        builder.setNegativeButton(R.string.all_orders_page_logout_no_message) { dialog, which ->
            dialog.dismiss()
        }

        // Create the Alert dialog
        val alertDialog: AlertDialog = builder.create()
        // Show the Alert Dialog box
        alertDialog.show()
    }


    /**
     * finishAffinity closes every activity in this task before exitProcess ends the process, so
     * back never returns to an earlier screen.
     */
    fun exitOnBackPressed() {
        finishAffinity()
        exitProcess(0)
    }

    /**
     * Used from Android 13; it finishes only this activity before ending the process.
     */
    fun exitOnBackPressedApi33() {
        finish()
        exitProcess(0)
    }


    /**
     * Channels exist only from Android 8, and creating one again with the same id updates only its
     * name and description. Sound is turned off, so the only audible cue is the tone played by
     * sendNotification.
     */
    private fun createNotificationChannel() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val channel =
                NotificationChannel(
                    CHANNEL_ID,
                    "Notification Channel",
                    NotificationManager.IMPORTANCE_HIGH
                )

            channel.apply {
                description = "This is the notification channel"
                setSound(null, null)
            }

            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            notificationManager.createNotificationChannel(channel)
        }
    }


    /**
     * Posts under id 0, so each call replaces the previous notification instead of adding another.
     * Without the notification permission it returns before both posting and playing the tone.
     */
    fun sendNotification() {

        val builder =
            NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.logo_nida)
                .setContentTitle(getString(R.string.all_orders_page_menu_notification_title))
                .setContentText(getString(R.string.all_orders_page_menu_notification_description))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setContentIntent(resultPendingIntent)


        val notificationManagerCompat: NotificationManagerCompat = NotificationManagerCompat.from(context)

        if (ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        notificationManagerCompat.notify(0, builder.build())

        // Plays the tone once per call; after playback completes, start plays it again from the
        // beginning.
        player.isLooping = false
        player.start()

    }
}
