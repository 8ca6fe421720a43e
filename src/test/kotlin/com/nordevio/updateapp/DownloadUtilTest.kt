/*
 * Runs DownloadUtil against a local HttpServer and checks progress, success, failure and where the
 * APK lands. The listener records every progress value, the downloaded file and any failure into
 * fields, and idleUntil drives the paused main looper until one of them changes, since the
 * download runs off the main thread and posts back. Each test registers its own handler on the
 * server, and stop shuts the server down after each test.
 */
package com.nordevio.updateapp

import android.os.Environment
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.nordevio.updateapp.listener.OnDownloadListener
import com.nordevio.updateapp.utils.DownloadUtil
import com.nordevio.updateapp.utils.FileUtil
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowPausedLooper

@RunWith(RobolectricTestRunner::class)
class DownloadUtilTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    /**
     * Port 0 lets the system pick a free port; url reads the bound port back each time it is used.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply { start() }
    private val url get() = "http://127.0.0.1:${server.address.port}/app.apk"
    private val progresses = mutableListOf<Int>()
    private var success: File? = null
    private var failure: Exception? = null
    private val listener = object : OnDownloadListener {
        override fun onDownloading(progress: Int) { progresses += progress }
        override fun onDownloadSuccess(file: File) { success = file }
        override fun onDownloadFailed(e: Exception) { failure = e }
    }

    @After
    fun stop() = server.stop(0)

    /** Runs the main looper (and its 1 s progress ticks) until [done], waiting for posts from the IO thread. */
    private fun idleUntil(done: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper()) as ShadowPausedLooper
        repeat(300) {
            if (done()) return
            // poll waits up to 20 ms of real time for the IO thread to post, then idleFor moves
            // the fake clock on by 500 ms so the 1 s progress ticks fire; 300 rounds bound the
            // wait.
            looper.poll(20)
            looper.idleFor(Duration.ofMillis(500))
        }
        fail("timed out")
    }

    @Test
    fun downloadWritesApkIntoDownloadFolderAndReportsProgress() {
        val apk = ByteArray(64 * 1024) { it.toByte() }
        val resume = CountDownLatch(1)
        server.createContext("/app.apk") { ex ->
            ex.sendResponseHeaders(200, apk.size.toLong())
            // Sending half and flushing lets the client see a partial body, so a progress between
            // 1 and 99 can be observed before the latch opens.
            ex.responseBody.write(apk, 0, apk.size / 2)
            ex.responseBody.flush()
            // If the latch is never opened, the handler still goes on after 10 s.
            resume.await(10, TimeUnit.SECONDS)   // the second half waits until progress has been reported
            ex.responseBody.use { it.write(apk, apk.size / 2, apk.size / 2) }
        }
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)  // mounted, but no storage permission
        val dir = File(FileUtil.getCacheDir(activity, "downloadApk"))
        // Mounted storage without the permission resolves to filesDir/downloadApk.
        assertEquals(File(activity.filesDir, "downloadApk"), dir)
        val other = File(dir, "notes.txt").apply { writeText("keep") }
        val oldApk = File(dir, "download1.apk").apply { writeText("old") }
        val util = DownloadUtil()

        util.downloadApk(activity, url, listener)
        assertEquals(DownloadUtil.STATUS_RUNNING, util.downloadStatus)
        idleUntil { progresses.any { it in 1..99 } }
        // The second request during the run must still end with one complete file and a successful
        // status.
        util.downloadApk(activity, url, listener)  // asked again while the first still runs
        resume.countDown()
        idleUntil { success != null }

        // The file's bytes match all 64 KB, so both halves arrived in order.
        assertEquals(dir, success!!.parentFile)
        assertArrayEquals(apk, success!!.readBytes())
        assertEquals(DownloadUtil.STATUS_SUCCESSFUL, util.downloadStatus)
        assertTrue(other.exists())          // only earlier APKs are cleared from the folder
        assertFalse(oldApk.exists())
    }

    @Test
    fun failedDownloadReportsFailure() {
        // Status 404 with length -1 sends headers and no body.
        server.createContext("/app.apk") { ex -> ex.sendResponseHeaders(404, -1); ex.close() }
        val util = DownloadUtil()

        util.downloadApk(activity, url, listener)
        idleUntil { failure != null }

        assertEquals(DownloadUtil.STATUS_FAILED, util.downloadStatus)
        assertEquals(null, success)
        // After the failure the util no longer reports itself as downloading.
        assertFalse(util.isDownloading)
    }
}
