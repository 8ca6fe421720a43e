/*
 * Gives the mine-area tests helpers to open screens, answer permission prompts, click list rows
 * and dialogs, and feed album or camera photos back to a screen. Every screen opened through open
 * is kept in opened and destroyed in reverse order after each test. The server's recorded calls
 * and users are cleared before each test, and FileProvider's static root cache is emptied both
 * before and after. A photo test runs in three steps: chooseSource taps the popup, answerWithPhoto
 * writes a JPEG where the picker or camera would leave it and delivers the result, and
 * uploadedSize reads the stored bytes' pixel size back from the server.
 */
package com.zenrebex.Energy.mine

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.zenrebex.Energy.AppTest
import com.zenrebex.Energy.MainActivity
import com.zenrebex.Energy.custom.dialog.CustomDialog
import com.zenrebex.Energy.mine.dialog.ChangeHeadPopupWindowUtil
import com.zenrebex.Energy.mine.fragment.MinePageFragment
import com.zenrebex.Energy.stubserver.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** What the mine tab's, account screens' and fault report's tests share: screens they open, permissions, dialogs, pictures. */
abstract class MineAppTest : AppTest() {
    /**
     * Each teardown runs inside runCatching, so one failing screen neither stops the rest nor
     * fails the test.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    /** FileProvider caches its roots in a static map, which outlives each test's own folders: cleared before and after. */
    private fun forgetFileProviderRoots() =
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()

    /**
     * So that calls(path) and user(aid) see only the current test's traffic and users.
     */
    @Before
    fun forgetCallsUsersAndFileProviderRoots() {
        server.calls.clear()
        server.users.clear()
        forgetFileProviderRoots()
    }

    /** Destroys what the test opened, so no screen stays subscribed to the app's events. */
    @After
    fun closeScreens() {
        opened.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        forgetFileProviderRoots()
    }

    /**
     * Runs the main looper after setup, so work posted during creation has finished before the
     * test looks at the screen.
     */
    fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).also { opened += it }.setup().get().also { idle() }

    /** Destroys [activity] as the system does to a screen in the background and gives the new one it restores. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> recreate(activity: T): T = opened.first { it.get() === activity }.recreate().get() as T

    /** The intent of the screen [from] started last, which must be a [cls]. */
    fun started(from: Activity, cls: Class<*>): Intent =
        shadowOf(from).nextStartedActivity.also { assertEquals(cls.name, it.component!!.className) }

    /** Opens the screen [from] started last, which must be a [cls]. */
    fun <T : Activity> next(from: Activity, cls: Class<T>): T = open(cls, started(from, cls))

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The main screen on its mine tab. */
    fun mineTab(): Pair<MainActivity, MinePageFragment> {
        // The tab tap and idle let the mine page attach and build its view before the caller uses
        // its binding; index 2 is that page.
        val main = open(MainActivity::class.java)
        main.binding.tvMine.performClick()
        idle()
        return main to main.fragments[2] as MinePageFragment
    }

    /**
     * Measures and lays out the list at 1080x1920 first. Only rows that fit in that size get view
     * holders, so position must be one of them, or the !! fails.
     */
    fun clickRow(list: RecyclerView, position: Int) {
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    /** Clicks [view] again: forgets its last click, which its double-tap guard times by the wall clock. */
    fun tapAgain(view: View) {
        view.setTag(com.example.scaffolding.R.id.triggerLastTimeKey, null)
        view.performClick()
        idle()
    }

    /**
     * Grants to the whole application, so a permission check from any screen sees the permissions
     * as granted.
     */
    fun grant(vararg permissions: String) = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*permissions)

    /** Grants what [activity] asked for last and hands the answer back to it; returns what was asked. */
    fun answerPermissions(activity: Activity): List<String> {
        val asked = shadowOf(activity).lastRequestedPermission
        grant(*asked.requestedPermissions)
        // Grants before answering, so a screen that checks again in its callback finds the
        // permissions granted. The answer mirrors the system's: the request's own code and one
        // GRANTED per permission asked.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        idle()
        return asked.requestedPermissions.toList()
    }

    /**
     * The cast fails the test if the latest dialog is not a CustomDialog.
     */
    fun latestDialog(): CustomDialog = ShadowDialog.getLatestDialog() as CustomDialog

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    fun calls(path: String) = server.calls.filter { it.path == path }

    fun user(aid: Int): StubServer.User? = server.users[aid]

    /** Picks [choice] (album or camera) in the picture source popup that [activity] shows; returns what it started. */
    fun chooseSource(activity: Activity, choice: Int): ShadowActivity.IntentForResult? {
        // The popup's binding is read through ChangeHeadPopupWindowUtil itself, so the popup must
        // already be showing. Any choice other than TYPE_ALBUM taps the camera button.
        ChangeHeadPopupWindowUtil.binding!!.apply { if (choice == ChangeHeadPopupWindowUtil.TYPE_ALBUM) btAlbum.performClick() else btPhotograph.performClick() }
        idle()
        // Null when the tap started nothing, for example when a permission is missing and an
        // explanation dialog shows instead.
        return shadowOf(activity).nextStartedActivityForResult
    }

    /** Answers the album or the camera [asked] for with a photo of [width] x [height]. */
    fun answerWithPhoto(activity: Activity, asked: ShadowActivity.IntentForResult, width: Int = 2400, height: Int = 1600) {
        if (asked.intent.action == MediaStore.ACTION_IMAGE_CAPTURE) {
            // the camera writes where it was asked to, behind the FileProvider uri, and answers without data
            @Suppress("DEPRECATION")
            val output = asked.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
            // Maps the uri back to a file: the part after /external_files/ is taken as relative to
            // getExternalFilesDir(null). For example, …/external_files/Pictures/a.jpg becomes
            // <externalFilesDir>/Pictures/a.jpg.
            jpeg(File(activity.getExternalFilesDir(null), output.path!!.substringAfter("/external_files/")), width, height)
            shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, null)
        } else {
            // The album answers with a file uri in the result's data; nanoTime keeps each photo's
            // name distinct.
            val photo = jpeg(File(activity.cacheDir, "gallery${System.nanoTime()}.jpg"), width, height)
            shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        }
        idle()
    }

    /** The pixel size of the image the server stores under [url]. */
    fun uploadedSize(url: String): Pair<Int, Int> {
        // The server keeps the bytes under the part of url after /files/. For example,
        // …/files/a.jpg is read as files["a.jpg"].
        val bytes = server.files[url.substringAfter("/files/")]!!
        // inJustDecodeBounds reads only the header, so no bitmap is allocated and outWidth and
        // outHeight carry the size.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, bounds)
        return bounds.outWidth to bounds.outHeight
    }

    /** A photo as the gallery or camera would leave it. */
    fun jpeg(file: File, width: Int, height: Int): File {
        file.parentFile?.mkdirs()
        // A solid green bitmap saved as JPEG at quality 95. The tests here check only its pixel
        // size.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        return file
    }
}
