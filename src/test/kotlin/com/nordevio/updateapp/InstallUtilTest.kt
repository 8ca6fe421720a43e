/*
 * Checks how InstallUtil hands a downloaded APK to the system. The apk field writes a small file
 * into the downloadApk folder before each test; the first test allows package installs and
 * inspects the started view intent, the second refuses them and follows the dialog to the
 * unknown-sources settings screen.
 */
package com.nordevio.updateapp

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.nordevio.updateapp.utils.FileUtil
import com.nordevio.updateapp.utils.InstallUtil
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class InstallUtilTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    /**
     * The file holds the text "apk" so the installer test can read it back through the content
     * URI.
     */
    private val apk = File(FileUtil.getCacheDir(activity, "downloadApk"), "download1.apk").apply { writeText("apk") }

    @Test
    fun handsApkToInstallerThroughFileProvider() {
        shadowOf(activity.packageManager).setCanRequestPackageInstalls(true)

        InstallUtil(activity, apk.path).install()

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("application/vnd.android.package-archive", intent.type)
        // A content URI rather than a file path, so the installer reads through the app's
        // FileProvider under a granted read permission.
        assertEquals("content", intent.data!!.scheme)
        assertEquals("com.zenrebex.Energy.fileProvider", intent.data!!.authority)
        assertTrue(intent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // Reading the URI back gives the file's text, so the provider maps to that downloadApk
        // file.
        assertEquals("apk", activity.contentResolver.openInputStream(intent.data!!)!!.reader().readText())
    }

    @Test
    fun withoutInstallPermissionAsksForUnknownSources() {
        shadowOf(activity.packageManager).setCanRequestPackageInstalls(false)

        InstallUtil(activity, apk.path).install()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The positive button of the dialog shown when installs are not allowed started the
        // settings screen for a result.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, started.intent.action)
        // The request code lets the activity recognise the settings result when it comes back.
        assertEquals(InstallUtil.UNKNOWN_CODE, started.requestCode)
    }
}
