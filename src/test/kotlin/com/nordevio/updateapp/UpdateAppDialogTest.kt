/*
 * Shows the update dialog through UpdateUtil.updateWithDialog and checks its text, its buttons and
 * whether it can be closed, for optional and for forced updates. show passes a listener that
 * ignores every event, idles the main looper so the dialog appears, then returns the dialog
 * UpdateUtil keeps.
 */
package com.nordevio.updateapp

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.nordevio.updateapp.dialog.UpdateAppDialog
import com.nordevio.updateapp.listener.OnDownloadListener
import com.nordevio.updateapp.utils.UpdateUtil
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UpdateAppDialogTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun show(updateType: Int): UpdateAppDialog {
        // The URL is never contacted here, because neither test presses the update button.
        UpdateUtil.updateWithDialog(activity, updateType, "有新版本", "1. 修复已知问题", "http://127.0.0.1:1/app.apk",
            object : OnDownloadListener {
                override fun onDownloading(progress: Int) {}
                override fun onDownloadSuccess(file: File) {}
                override fun onDownloadFailed(e: Exception) {}
            })
        shadowOf(Looper.getMainLooper()).idle()
        return UpdateUtil.updateAppDialog
    }

    @Test
    fun optionalUpdateShowsTitleAndDescriptionAndCloses() {
        val dialog = show(UpdateUtil.TYPE_OPTIONAL_UPDATE)
        assertTrue(dialog.isShowing)
        assertEquals("有新版本", dialog.binding.tvTitle.text.toString())
        assertEquals("1. 修复已知问题", dialog.binding.tvContent.text.toString())
        // Before any download the update button shows and the install button stays hidden.
        assertEquals(View.VISIBLE, dialog.binding.btnUpdate.visibility)
        assertEquals(View.GONE, dialog.binding.btnInstall.visibility)
        dialog.binding.ivX.performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun forcedUpdateCannotBeClosed() {
        val dialog = show(UpdateUtil.TYPE_FORCED_UPDATE)
        dialog.binding.ivX.performClick()
        // For a forced update neither the close icon nor back dismisses the dialog, even after the
        // looper runs.
        dialog.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialog.isShowing)
    }
}
