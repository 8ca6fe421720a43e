/*
 * Runs the whole app start once and reports it. The companion points the app at a StubServer and a
 * one-key login token before any activity exists. start() then lets the splash run and follows any
 * activity it started. It collects the texts of visible views and draws the screen, plus any
 * showing dialog, onto one 1080 by 1920 bitmap.
 */
package com.zenrebex.Energy

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.operator.onekeylogin.OneKeyLoginService
import com.zenrebex.Energy.stubserver.StubServer
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * The app's start (README): the stand-in server on a free loopback port, then MyApp and the launcher
 * SplashActivity as Robolectric starts them. Prints the visible texts of the top activity and of any dialog,
 * and writes a PNG of the screen to target/screen.png. Not part of the test run: `mvn -B test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    companion object {
        /**
         * Set in startServer and closed in stopServer, so the server lives for the whole class.
         */
        private lateinit var server: StubServer

        @BeforeClass @JvmStatic fun startServer() {
            server = StubServer()
            // Both properties are set once per class, before start() builds any activity.
            System.setProperty("energy.baseUrl", server.baseUrl)
            System.setProperty(OneKeyLoginService.TOKEN_PROPERTY, server.issueOneToken("13800000000"))
        }

        @AfterClass @JvmStatic fun stopServer() = server.close()
    }

    private fun texts(v: View, out: MutableList<String>) {
        // A hidden view hides its whole subtree, so the walk stops there.
        if (!v.isShown) return
        if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
        // Depth-first in child order, so texts appear top to bottom as the layout nests them.
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
    }

    @Test fun start() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        // 1600 ms runs past the splash wait. By then the splash has either started another
        // activity or shown its agreement dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600))
        // The application's shadow records started intents. If there is one, that activity is
        // built from it and becomes the screen; otherwise the splash stays on top.
        val top = shadowOf(splash.get().application).nextStartedActivity?.let {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildActivity(Class.forName(it.component!!.className) as Class<Activity>, it).setup().get()
        } ?: splash.get()
        // Runs what the new activity posted during setup before its views are read.
        shadowOf(Looper.getMainLooper()).idle()
        val screen = top.window.decorView
        val out = mutableListOf<String>()
        texts(screen, out)
        println("Screen: ${top.javaClass.simpleName}: $out")
        val dialog: Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        val w = 1080; val h = 1920
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Measuring exactly to the bitmap's size and laying out at 0,0 gives the decor view bounds
        // to draw into.
        screen.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY))
        screen.layout(0, 0, w, h)
        screen.draw(canvas)
        dialog?.window?.decorView?.let { d ->
            val dialogTexts = mutableListOf<String>()
            texts(d, dialogTexts)
            println("Dialog: $dialogTexts")
            // A black layer at alpha 120 of 255 dims the activity behind the dialog.
            canvas.drawColor(Color.argb(120, 0, 0, 0))
            // full-screen dialog windows (BaseDialog.initDialogWindow) fill the screen, others float at 5/6 of its width
            val full = dialog.window!!.attributes.let { it.width == ViewGroup.LayoutParams.MATCH_PARENT && it.height == ViewGroup.LayoutParams.MATCH_PARENT }
            // For example, with w at 1080 a floating dialog is measured 900 wide (1080 * 5 / 6)
            // and at most 1920 high, while a full-screen one gets exactly 1080 by 1920.
            d.measure(View.MeasureSpec.makeMeasureSpec(if (full) w else w * 5 / 6, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, if (full) View.MeasureSpec.EXACTLY else View.MeasureSpec.AT_MOST))
            d.layout(0, 0, d.measuredWidth, d.measuredHeight)
            // This centres the dialog: a 900 wide one is shifted by (1080 - 900) / 2 = 90 px. save
            // and restore keep the shift off any later drawing.
            canvas.save(); canvas.translate((w - d.measuredWidth) / 2f, (h - d.measuredHeight) / 2f); d.draw(canvas); canvas.restore()
        }
        // Creates the folder first, so opening the output stream cannot fail on a missing
        // directory.
        File("target").mkdirs()
        // use closes the stream even if compress throws; PNG is lossless, so the quality of 100
        // has no effect.
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen written to target/screen.png")
    }
}
