package com.velroren.nidaordermanagementsystem

import android.annotation.SuppressLint
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Toast
import android.window.OnBackInvokedDispatcher
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.velroren.nidaordermanagementsystem.api.LoginApi
import com.velroren.nidaordermanagementsystem.data_login.Body
import com.velroren.nidaordermanagementsystem.data_login.LoginModelClass
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import kotlin.system.exitProcess

class MainActivity : AppCompatActivity (){
    private lateinit var sharedPreferences: SharedPreferences
    private lateinit var editor: SharedPreferences.Editor
    private var domainAddress: EditText? = null
    private var yTunnus: EditText? = null
    private var apiKey: EditText? = null
    private var loginButton: Button? = null

    private var progressBar: ProgressBar? = null

    lateinit var loginList : List<Body>

    /**
     * Filled from the first element of the login response on every reply, and kept until the next
     * reply overwrites them.
     */
    var domainName : Boolean = false
    var accountName : Boolean = false
    var apiKeyName : Boolean = false
    var loginStatus : Boolean = false
    /**
     * Set to true only on a successful login, and also reloaded from preferences in onStart.
     */
    var userLoggedIn : Boolean = false


    /**
     * Captured when login is tapped, so the async callback saves and forwards exactly what was
     * validated, even if the fields change meanwhile.
     */
    var dom : String? = null
    var ytun : String? = null
    var api : String? = null

    @SuppressLint("RestrictedApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)


        // POST_NOTIFICATIONS is a runtime permission only from API 33, so it is requested only
        // there. Back handling uses OnBackInvokedDispatcher on API 33 and later, and
        // OnBackPressedDispatcher below that. Either path ends in exitOnBackPressed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestPermission()
            onBackInvokedDispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT) {
                exitOnBackPressed()
            }
        } else {
            onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    Log.i("TAG", "handleOnBackPressed: Exit")
                    exitOnBackPressed()
                }
            })
        }

        loginList = emptyList()
        // The keys written on success ("domain", "ytunnus", "apikey", "userLoggedIn") live in this
        // private preferences file.
        sharedPreferences = getSharedPreferences("sharedPrefs", MODE_PRIVATE)
        editor = sharedPreferences.edit()

        domainAddress = findViewById(R.id.login_page_domain_entrance)
        yTunnus = findViewById(R.id.login_page_ytunnus_entrance)
        apiKey = findViewById(R.id.login_page_api_key_entrance)
        loginButton = findViewById(R.id.login_page_login_button)

        progressBar = findViewById(R.id.progressBarLoginPage)



        loginButton?.setOnClickListener {
            login()
        }
    }

    /**
     * registerForActivityResult must run before the activity reaches STARTED, which is why it is
     * called from onCreate. The result lambda is empty, so login works the same whether or not the
     * permission is granted.
     */
    private fun requestPermission() {
        val requestPermissionLauncher =
            registerForActivityResult(
                ActivityResultContracts.RequestPermission()
            ) { isGranted: Boolean ->
            }

        requestPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
    }


    private fun login(){
        dom = domainAddress?.text.toString()
        ytun = yTunnus?.text.toString()
        api = apiKey?.text.toString()

        // Any empty field stops here with the empty-field toast. The nested checks then run in
        // order and stop at the first failure: trailing slash, then no scheme, then the hyphen in
        // the Y-tunnus.
        if (dom != "" && ytun != "" && api != ""){
            // Retrofit rejects a base URL that does not end in '/'. For example, "host/api" fails
            // here, while "host/api/" passes.
            if (dom!!.last() != '/'){
                Toast.makeText(this, getString(R.string.login_page_login_domain_missing_field_message), Toast.LENGTH_SHORT).show()
            } else {
                if (dom!!.contains("http://") ||
                    dom!!.contains("https://") ||
                    dom!!.contains("www.")
                ){
                    Toast.makeText(this, getString(R.string.login_page_login_domain_wrong_field_message), Toast.LENGTH_SHORT).show()
                } else {
                    // Only the presence of a hyphen is checked, not its position or the digits
                    // around it.
                    if (!ytun!!.contains('-')) {
                        Toast.makeText(this, getString(R.string.login_page_login_Ytunnus_missing_field_message), Toast.LENGTH_SHORT).show()
                    } else {
                        // The button stays unclickable while the request is in flight, which
                        // blocks overlapping logins. Every branch of onResponse and onFailure
                        // restores it.
                        progressBar?.visibility = View.VISIBLE
                        loginButton?.isClickable = false
                        // A new Retrofit instance is built on each attempt, because the base URL
                        // comes from the typed domain.
                        val retrofitLogin = Retrofit.Builder()
                            .baseUrl("https://$dom")
                            .addConverterFactory(GsonConverterFactory.create())
                            .build()
                            .create(LoginApi::class.java)

                            // enqueue runs the call off the main thread. On Android, Retrofit
                            // delivers onResponse and onFailure on the main thread, so the
                            // callbacks can touch views directly.
                            retrofitLogin.getLogin(ytun.toString(),api.toString()).enqueue(object :
                                    Callback<LoginModelClass> {
                                override fun onResponse(call: Call<LoginModelClass>, response: Response<LoginModelClass>) {

                                    // The flags arrive as strings and are parsed with toBoolean,
                                    // so only "true" in any letter case counts as true. A missing
                                    // body, a null or empty list or a null field all give false.
                                    // They are read before isSuccessful is checked, so for an
                                    // error response they are typically all false.
                                    domainName = response.body()?.body?.getOrNull(0)?.domainName.toBoolean()
                                    accountName = response.body()?.body?.getOrNull(0)?.accountName.toBoolean()
                                    apiKeyName = response.body()?.body?.getOrNull(0)?.apiKey.toBoolean()
                                    loginStatus = response.body()?.body?.getOrNull(0)?.loginStatus.toBoolean()

                                    // Among 2xx replies the order matters: the account flag is
                                    // checked first, then the API key, then loginStatus. For
                                    // example, accountName "true", apiKey "true" and loginStatus
                                    // "false" falls through to the wrong-domain toast.
                                    if (response.isSuccessful) {
                                        if (!accountName){
                                            Toast.makeText(this@MainActivity, getString(R.string.login_page_login_wrong_ytunnus_message), Toast.LENGTH_SHORT).show()
                                            progressBar?.visibility = View.GONE
                                            loginButton?.isClickable = true
                                        } else if (!apiKeyName){
                                            Toast.makeText(this@MainActivity, getString(R.string.login_page_login_wrong_api_key_message), Toast.LENGTH_SHORT).show()
                                            progressBar?.visibility = View.GONE
                                            loginButton?.isClickable = true
                                        } else if (loginStatus){
                                            // The flag is stored before navigating, so a later
                                            // onStart finds it. apply() writes asynchronously and
                                            // does not block the callback.
                                            userLoggedIn = true
                                            editor.apply{
                                                putString("domain", dom)
                                                putString("ytunnus", ytun)
                                                putString("apikey", api)
                                                putBoolean("userLoggedIn", userLoggedIn)
                                                apply()
                                            }

                                            val intent = Intent(this@MainActivity,AllOrders::class.java)
                                            intent.putExtra("domain", dom)
                                            intent.putExtra("ytunnus", ytun)
                                            intent.putExtra("apikey", api)
                                            startActivity(intent)
                                            // Finishing here keeps back from AllOrders from
                                            // returning to the login form.
                                            this@MainActivity.finish()

                                            progressBar?.visibility = View.GONE
                                            loginButton?.isClickable = true
                                        } else {
                                            Toast.makeText(this@MainActivity, getString(R.string.login_page_login_wrong_domain_message), Toast.LENGTH_SHORT).show()
                                            progressBar?.visibility = View.GONE
                                            loginButton?.isClickable = true
                                        }
                                    } else {
                                        // A non-2xx status gives the same message as a rejected
                                        // domain.
                                        Toast.makeText(this@MainActivity, getString(R.string.login_page_login_wrong_domain_message), Toast.LENGTH_SHORT).show()
                                        progressBar?.visibility = View.GONE
                                        loginButton?.isClickable = true
                                    }
                                }

                                // Network errors, unreachable hosts and unparsable bodies all end
                                // here and show the wrong-domain message.
                                override fun onFailure(call: Call<LoginModelClass>, t: Throwable) {
                                    t.message?.let { Log.e("mesaj", it) }
                                    Toast.makeText(this@MainActivity, getString(R.string.login_page_login_wrong_domain_message), Toast.LENGTH_SHORT).show()

                                    Log.d("wrong:", "onFailure")
                                    progressBar?.visibility = View.GONE
                                    loginButton?.isClickable = true
                                }
                            })
                    }
                }
            }

        } else{
            Toast.makeText(this, getString(R.string.login_page_login_empty_field_message), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onStart() {
        super.onStart()
        // The current field value, false on a fresh instance, is the default when the key was
        // never written.
        userLoggedIn = sharedPreferences.getBoolean("userLoggedIn", userLoggedIn)

        // This runs on every start, including a return to this screen. Unlike the login path, it
        // attaches no extras to the intent and does not finish this activity.
        if (userLoggedIn){
            val intent = Intent(this, AllOrders::class.java)
            startActivity(intent)
        }
    }

    /**
     * finishAffinity closes this activity and those below it in the task that share its affinity.
     * exitProcess(0) then ends the whole process.
     */
    fun exitOnBackPressed() {
        finishAffinity()
        exitProcess(0)
    }
}
