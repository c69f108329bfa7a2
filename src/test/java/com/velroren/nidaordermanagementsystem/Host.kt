package com.velroren.nidaordermanagementsystem

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.media.MediaPlayer
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.io.IOException
import java.net.Socket

/**
 * The host's part that a device and its user would play, for tests and the start: the shop
 * stand-in process, the tone's media info, the notification permission, the main looper.
 */
object Host {
    /**
     * Read from system properties on first use of Host; a missing one throws here.
     */
    val port: Int = System.getProperty("shop.port").toInt()
    /**
     * Ends with a slash, in the form the login screen accepts and stores.
     */
    val domain = "localhost:$port/"
    const val YTUNNUS = "1234567-8"
    const val API_KEY = "demo-api-key"
    private val sample = File(System.getProperty("shop.data"))
    /**
     * Tests change this copy; the sample file is only read.
     */
    private val data = File("target/shop/test-data.json")

    /** Starts the shop stand-in on [data] once, and puts the sample data in it. */
    fun startShop(dataFile: File = data) {
        // Reset on every call, even with the shop already running, since it answers from this
        // file.
        if (dataFile == data) sample.copyTo(data, overwrite = true)
        // One shop process serves every test in the JVM; any listener on the port counts as
        // running.
        if (shopRunning()) return
        val process = ProcessBuilder(
            File(System.getProperty("java.home"), "bin/java").path, "-cp", System.getProperty("shop.classpath"),
            System.getProperty("shop.server"), port.toString(), dataFile.path,
            System.getProperty("shop.keyStore"), System.getProperty("shop.storepass")
        ).inheritIO().start()
        // The shop process ends with the JVM, not with the test.
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        // Up to 300 tries 100 ms apart, about 30 seconds, for the port to open.
        repeat(300) {
            if (shopRunning()) return
            Thread.sleep(100)
        }
        error("the shop stand-in did not start")
    }

    /** Serves the sample with [change] made to its account. */
    fun editShop(change: (account: JsonObject) -> Unit) {
        // Starts from the sample each time, so changes never pile up across calls.
        val shop = JsonParser.parseString(sample.readText()).asJsonObject
        change(shop.getAsJsonArray("accounts")[0].asJsonObject)
        data.writeText(Gson().toJson(shop))
    }

    private fun shopRunning() = try {
        Socket("localhost", port).close()
        true
    } catch (e: IOException) {
        false
    }

    /**
     * What the device gives the app before it starts: the manifest's back handling (which
     * Robolectric does not read from it), the tone's media and the user's notification grant.
     */
    fun prepareDevice(grantNotifications: Boolean = true): Application {
        val app = RuntimeEnvironment.getApplication()
        // Without this flag pressBack finds no callback to invoke.
        ShadowApplication.setEnableOnBackInvokedCallback(
            File("src/main/AndroidManifest.xml").readText().contains("android:enableOnBackInvokedCallback=\"true\"")
        )
        ShadowMediaPlayer.addMediaInfo(
            DataSource.toDataSource("android.resource://${app.packageName}/${R.raw.cloudytone}"),
            ShadowMediaPlayer.MediaInfo(500, 0)
        )
        // MainActivityTest passes false to see the app ask for the permission.
        if (grantNotifications) shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        return app
    }

    /** Stores the login as MainActivity does, for the screens behind it. */
    fun loggedIn(context: Context) {
        context.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE).edit()
            .putString("domain", domain).putString("ytunnus", YTUNNUS).putString("apikey", API_KEY)
            .putBoolean("userLoggedIn", true).commit()
    }

    /** Runs the main looper until [done] holds, as answers from the stand-in arrive. */
    fun idleUntil(seconds: Int = 10, done: () -> Boolean) {
        // seconds * 20 rounds of 50 ms; the default 10 gives 200 rounds, each checking [done]
        // after idling.
        repeat(seconds * 20) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out waiting for the app")
    }

    /** Runs the main looper for [seconds], while answers that are to change nothing arrive. */
    fun idleFor(seconds: Int) = repeat(seconds * 20) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(50)
    }

    /** The live threads whose names start with [prefix]. */
    fun threads(prefix: String) = Thread.getAllStackTraces().keys.filter { it.isAlive && it.name.startsWith(prefix) }.toSet()

    /** The back gesture as the system delivers it on API 33+: to the window's top callback. */
    fun pressBack(activity: Activity) {
        // Throws if no callback is registered on the window.
        activity.window.decorView.viewRootImpl.onBackInvokedDispatcher.topCallback!!.onBackInvoked()
    }
}

/** Thrown instead of ending the test JVM when the app calls exitProcess. */
class ExitCalled(val status: Int) : SecurityException()

/** Runs [action], which is to end the process, and returns the status it exits with. */
fun Host.exitStatusOf(action: () -> Unit): Int {
    /**
     * Needs a JVM that still allows setSecurityManager at runtime.
     */
    val before = System.getSecurityManager()
    System.setSecurityManager(object : SecurityManager() {
        // Every other permission passes, so only exit is stopped.
        override fun checkPermission(perm: java.security.Permission) {}
        // The throw replaces the exit and unwinds out of action.
        override fun checkExit(status: Int) = throw ExitCalled(status)
    })
    try {
        action()
    } catch (e: ExitCalled) {
        return e.status
    } finally {
        // The previous manager comes back even when action throws something else.
        System.setSecurityManager(before)
    }
    /**
     * Reached only when action returns without exiting.
     */
    throw AssertionError("the app did not exit")
}
