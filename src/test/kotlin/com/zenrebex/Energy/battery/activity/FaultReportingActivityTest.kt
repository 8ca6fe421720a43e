/*
 * Tests the fault-report screen: choosing a fault type in a wheel dialog, the required
 * description, a photo grid of up to three images from the album or camera, the sent report and
 * the hotline link. report signs in and grants storage, media and camera permissions before
 * opening the screen, so the photo flows never stop at a permission prompt. A photo enters through
 * the grid's add slot, then a source choice, then an answer delivered to the activity. The
 * recreate test delivers that answer to a new activity instance instead of the one that asked.
 */
package com.zenrebex.Energy.battery.activity

import android.Manifest
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import com.github.gzuliyujiang.wheelpicker.OptionPicker
import com.zenrebex.Energy.R
import com.zenrebex.Energy.mine.MineAppTest
import com.zenrebex.Energy.mine.dialog.ChangeHeadPopupWindowUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class FaultReportingActivityTest : MineAppTest() {

    private fun report(): FaultReportingActivity {
        login()
        // Permissions are granted before the screen opens, so it finds them already held.
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA)
        return open(FaultReportingActivity::class.java)
    }

    /** Clicks the view with [id] in the photo grid's row [position]. */
    private fun clickInGrid(report: FaultReportingActivity, position: Int, id: Int) {
        val grid = report.binding.selecteImgsView
        // Measures with unspecified specs, then lays out at 1080×1080 so the grid has holders to
        // find.
        grid.measure(0, 0)
        grid.layout(0, 0, 1080, 1080)
        tapAgain(grid.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(id)!!)
    }

    /** Adds a photo through the grid's add slot, from the album or the camera. */
    private fun addPhoto(report: FaultReportingActivity, choice: Int) {
        // The add slot follows the current photos, so its position equals getImgs().size. With two
        // photos it sits at 2.
        clickInGrid(report, report.binding.selecteImgsView.getImgs().size, R.id.iv_selimg)
        answerWithPhoto(report, chooseSource(report, choice)!!)
    }

    /**
     * Collects the view and all its descendants depth-first, each parent before its children.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun faultReportSendsThePickedTypeTheDescriptionAndTheUploadedPhoto() {
        val report = report()
        report.binding.llErrorType.performClick()
        val picker = ShadowDialog.getLatestDialog() as OptionPicker
        val pickerViews = views(picker.window!!.decorView)
        // Wheel index 1 shows as "电池包故障" and is sent as faultType 2, as the assertions below
        // check.
        pickerViews.filterIsInstance<NumberPicker>().single().value = 1
        // The confirm button is found by its text, and exactly one TextView must have it.
        pickerViews.filterIsInstance<TextView>().single { it.text == "确定" }.performClick()
        assertEquals("电池包故障", report.binding.tvErrorType.text.toString())
        report.binding.etErrorContent.setText("充不进电")
        addPhoto(report, ChangeHeadPopupWindowUtil.TYPE_ALBUM)

        report.binding.btCommit.performClick()
        // A successful submit finishes the screen.
        idleUntil { report.isFinishing }

        val sent = server.faultReports.single()
        assertEquals(2, sent["faultType"].asInt)
        assertEquals("充不进电", sent["comments"].asString)
        assertEquals("13800000001", sent["userPhone"].asString)
        assertEquals(1080 to 720, uploadedSize(sent["faultImgUrls"].asString))
        assertEquals("上报成功！", toast())
    }

    @Test
    fun descriptionIsRequired() {
        val report = report()
        report.binding.btCommit.performClick()
        idle()
        assertEquals("请填写问题描述", toast())
        // A missing description stops the request before it is sent.
        assertTrue(calls("battery/fault/save").isEmpty())
    }

    @Test
    fun upToThreePhotosFromAlbumOrCameraAndDeletingOneFreesTheSlot() {
        val report = report()
        addPhoto(report, ChangeHeadPopupWindowUtil.TYPE_ALBUM)
        addPhoto(report, ChangeHeadPopupWindowUtil.TYPE_PHOTOGRAPH)
        addPhoto(report, ChangeHeadPopupWindowUtil.TYPE_ALBUM)
        val grid = report.binding.selecteImgsView
        assertEquals(3, grid.getImgs().size)
        // At three photos the grid holds no "" entry, so the add slot is gone.
        assertFalse(grid.adapter.data.contains(""))

        clickInGrid(report, 0, R.id.iv_del)
        assertEquals(2, grid.getImgs().size)
        // Deleting one brings back "" at the end, the add slot.
        assertEquals("", grid.adapter.data.last())
    }

    @Test
    fun aPhotoTakenWhileTheSystemRecreatedTheScreenIsAdded() {
        val report = report()
        clickInGrid(report, 0, R.id.iv_selimg)
        val asked = chooseSource(report, ChangeHeadPopupWindowUtil.TYPE_PHOTOGRAPH)!!
        // The answer goes to the new instance, carrying the request the old one made.
        val again = recreate(report)
        answerWithPhoto(again, asked)
        assertEquals(1, again.binding.selecteImgsView.getImgs().size)
    }

    @Test
    fun hotlineDialsAfterConfirm() {
        val report = report()
        val text = report.binding.tvPhone.text as Spanned
        text.getSpans(0, text.length, ClickableSpan::class.java).single().onClick(report.binding.tvPhone)
        // Tapping the number alone starts nothing. A confirm dialog comes first.
        assertNull(shadowOf(report).nextStartedActivity)

        latestDialog().binding.btConfirm.performClick()
        val dial = shadowOf(report).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:400-0000000", dial.dataString)
    }
}
