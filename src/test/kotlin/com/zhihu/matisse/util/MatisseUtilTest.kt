/*
 * Tests the picture helpers SelectPictureUtils, TakePhotoUtils, ClipsUtils and RotateImageUtil on
 * a bare Robolectric activity. Most tests call a helper that starts an activity for result and
 * read the started intent off the shadow. They then play the picker, camera or cropper by writing
 * a small JPEG where it would, and compare the files or bitmaps the helper returns. The
 * FileProvider root cache is cleared before each test, because the uris under test are resolved
 * against those roots.
 */
package com.zhihu.matisse.util

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.ExifInterface
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.yalantis.ucrop.UCropActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MatisseUtilTest {
    /**
     * Built on first use; JUnit makes a new test instance per test, so each test gets its own
     * activity.
     */
    private val activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    @Before
    fun forgetFileProviderRoots() {
        // FileProvider caches its roots in a static map, which outlives each test's own temporary folders
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /**
     * A solid blue JPEG at quality 90. Only its size and bytes are compared.
     */
    private fun jpeg(file: File, width: Int, height: Int): File {
        file.parentFile?.mkdirs()
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file
    }

    private fun pickerIntent(): Intent {
        // The helper must start a chooser under SELECT_CODE; the chooser's intent is handed back
        // for inspection.
        SelectPictureUtils.select(activity, 1)
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SelectPictureUtils.SELECT_CODE, started.requestCode)
        assertEquals(Intent.ACTION_CHOOSER, started.intent.action)
        return started.intent
    }

    @Test
    fun pickedPictureComesBackAsAFile() {
        @Suppress("DEPRECATION")
        assertEquals(Intent.ACTION_GET_CONTENT, pickerIntent().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)

        // the platform picker answers with a content uri
        val picked = Uri.parse("content://media/external/images/media/7")
        val bytes = jpeg(File(activity.cacheDir, "gallery.jpg"), 8, 8).readBytes()
        // The resolver serves these bytes for the uri, so the returned file can be compared byte
        // for byte with what was picked.
        shadowOf(activity.contentResolver).registerInputStream(picked, bytes.inputStream())
        val data = Intent().setData(picked)

        // The uri comes back as given, and exactly one file holds the same bytes.
        assertEquals(listOf(picked), SelectPictureUtils.getPicturesUri(data))
        val files = SelectPictureUtils.getPicturesFile(data)
        assertEquals(1, files.size)
        assertArrayEquals(bytes, files[0].readBytes())
    }

    @Test
    fun photoTakenFromThePickerComesBackAsAFile() {
        // The chooser offers exactly one extra initial intent, the camera, and its output uri is
        // under this FileProvider authority.
        @Suppress("DEPRECATION")
        val camera = pickerIntent().getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)!!.single() as Intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        @Suppress("DEPRECATION")
        val output = camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals("com.zenrebex.Energy.fileProvider", output.authority)

        // the camera writes the file behind the FileProvider uri and answers without data
        val bytes = jpeg(File(activity.cacheDir, "camera.jpg"), 8, 8).readBytes()
        // The uri's last segment, placed in the Pictures folder of external files, is where the
        // file behind that uri is written.
        File(File(activity.getExternalFilesDir(null), "Pictures"), output.lastPathSegment!!).writeBytes(bytes)

        // An empty Intent, as the camera answers, still yields the camera's file, holding exactly
        // the written bytes.
        val files = SelectPictureUtils.getPicturesFile(Intent())
        assertArrayEquals(bytes, files.single().readBytes())
    }

    @Test
    fun takenPhotoIsReadBackThroughMediaStore() {
        TakePhotoUtils.takePhoto(activity)
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(TakePhotoUtils.TAKE_PHOTO_CODE, started.requestCode)
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.action)
        @Suppress("DEPRECATION")
        val output = started.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!

        // the camera writes the photo into the file MediaStore made for the uri
        val bytes = jpeg(File(activity.cacheDir, "camera.jpg"), 8, 8).readBytes()
        // Reads the DATA column of the MediaStore row for the uri to get its file path, then
        // writes the photo there after creating its folder.
        val path = activity.contentResolver.query(output, arrayOf(MediaStore.Images.Media.DATA), null, null, null)!!
            .use { it.moveToFirst(); it.getString(0) }
        File(path).apply { parentFile!!.mkdirs() }.writeBytes(bytes)

        // The helper hands back the same uri it gave the camera, and reads the photo from that
        // uri's file.
        assertEquals(output, TakePhotoUtils.getTakePhotoUri())
        val photo = TakePhotoUtils.getTakePhotoFile(activity)
        assertArrayEquals(bytes, photo.readBytes())
    }

    @Test
    fun cropMakesASquareNoLargerThanAsked() {
        val input = jpeg(File(activity.cacheDir, "wide.jpg"), 800, 400)
        ClipsUtils.cropPhoto(activity, input)
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ClipsUtils.CLIPS_CODE, started.requestCode)

        // Only creating the crop screen is enough here: it is expected to finish at once with
        // RESULT_OK and a result intent.
        val crop = Robolectric.buildActivity(UCropActivity::class.java, started.intent).create().get()
        assertEquals(Activity.RESULT_OK, shadowOf(crop).resultCode)
        val file = ClipsUtils.getClipsPictureFile(shadowOf(crop).resultIntent)!!
        assertTrue(file.exists())
        val cropped = BitmapFactory.decodeFile(file.path)
        // The wide 800x400 input comes out square, 320 on each side.
        assertEquals(320, cropped.width)
        assertEquals(320, cropped.height)
    }

    @Test
    fun photoIsTurnedUprightByItsExifAngle() {
        val file = jpeg(File(activity.cacheDir, "turned.jpg"), 160, 80)
        ExifInterface(file.path).apply {
            // Marks the file as turned 90 degrees in its EXIF data without changing the pixels.
            setAttribute(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_ROTATE_90.toString())
            saveAttributes()
        }
        assertEquals(90, RotateImageUtil.readPictureDegree(file.path))
        val upright = RotateImageUtil.getRotateImage(file.path)!!
        // sampled at 1/8 (20 x 10), then turned a quarter
        assertEquals(10, upright.width)
        assertEquals(20, upright.height)
    }

    @Test
    fun cancelledPickAndPlainPhotosFallBack() {
        // a cancelled picker hands back no Intent
        assertTrue(SelectPictureUtils.getPicturesFile(null).isEmpty())
        // no EXIF angle, or no file at all, means upright
        assertEquals(0, RotateImageUtil.readPictureDegree(jpeg(File(activity.cacheDir, "plain.jpg"), 8, 8).path))
        assertEquals(0, RotateImageUtil.readPictureDegree(File(activity.cacheDir, "missing.jpg").path))
    }
}
