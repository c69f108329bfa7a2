/*
 * Renders the app's launcher screen with native graphics, prints the visible texts of its view
 * tree, and writes the screen as a PNG to the path given in the start.screenshot system property.
 */
package com.velroren.nidaordermanagementsystem

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start (README): the shop stand-in with the sample data, then the app launched through the
 * manifest's launcher intent, as a launcher would; prints the screen it shows and saves a picture.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        // Passing shop.data itself makes the shop serve that file directly, without copying it to
        // the test data file.
        Host.startShop(File(System.getProperty("shop.data")))
        val app = Host.prepareDevice()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(launch.component!!.className) as Class<out Activity>
        val activity = Robolectric.buildActivity(screen, launch).setup().get()

        println("\n=== ${activity.javaClass.simpleName} (${app.getString(R.string.app_name)}) ===")
        printTexts(activity.window.decorView)
        val root = activity.window.decorView
        // setup() has laid out the window, so its width and height are non-zero, as createBitmap
        // requires.
        val picture = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(picture))
        val file = File(System.getProperty("start.screenshot"))
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("=== picture of the screen: ${file.absolutePath}\n")
    }

    private fun printTexts(view: View) {
        // An invisible view is skipped together with its whole subtree.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && (view.text.isNotEmpty() || !view.hint.isNullOrEmpty())) {
            // An empty field is shown by its hint in brackets.
            val label = if (view.text.isNotEmpty()) view.text else "[${view.hint}]"
            println("${view.javaClass.simpleName}: $label")
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
