/*
 * Exercises the scaffolding's static helpers under Robolectric: string validation, hex and byte
 * conversion, RSA round trips, cache sizes and folders, a one-second countdown and the stored
 * device id. Each test calls the helpers directly with fixed input and compares the result with a
 * worked value, so the tests share no state of their own. The cache, file and device-id tests work
 * on the Robolectric application from RuntimeEnvironment, whose cache folder, permissions and
 * shared preferences the test prepares itself.
 */
package com.example.scaffolding.util

import android.Manifest
import android.os.Build
import android.os.Environment
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import android.app.Application
import com.example.scaffolding.system.cache.CacheUtil
import com.example.scaffolding.system.deviceinfo.DeviceInfoUtils
import com.example.scaffolding.system.deviceinfo.IMEIUtils
import com.example.scaffolding.system.file.FileUtil
import com.example.scaffolding.util.check.StringCheckUtils
import com.example.scaffolding.util.encrypt.DataUtils
import com.example.scaffolding.util.encrypt.RSAUtil
import com.example.scaffolding.util.sharedpreferences.SPUtils
import com.example.scaffolding.util.timer.OnSecondReadingListener
import com.example.scaffolding.util.timer.SecondReadingUtils
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class UtilsTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun stringChecks() {
        // Eleven digits starting "13" pass; a "12" prefix fails, and so do ten digits.
        assertTrue(StringCheckUtils.validateMobile("13812345678"))
        assertFalse(StringCheckUtils.validateMobile("12812345678"))
        assertFalse(StringCheckUtils.validateMobile("1381234567"))
        assertTrue(StringCheckUtils.validateEmail("a.b@example.com"))
        assertFalse(StringCheckUtils.validateEmail("a.b@example"))
        // A three-character password with a letter, a digit and a symbol passes while six letters
        // fail, so the mix of characters decides, not the length.
        assertTrue(StringCheckUtils.judgePassWordLegal("a1!"))
        assertFalse(StringCheckUtils.judgePassWordLegal("abcdef"))
        assertTrue(StringCheckUtils.checkCarID("京A12345"))
        assertFalse(StringCheckUtils.checkCarID("京I12345"))
        assertTrue(StringCheckUtils.validateIdentityCard("11010519491231002X"))
        // The same layout fails once its birth-date part holds month 13.
        assertFalse(StringCheckUtils.validateIdentityCard("110105194913310021"))
        // Text made only of spaces counts as empty, while a tab does not.
        assertTrue(StringCheckUtils.isEmpty("   "))
        assertFalse(StringCheckUtils.isEmpty("\t"))
        assertTrue(StringCheckUtils.stringContainsEmoji("好\uD83D\uDE00"))
        // Form encoding: the space becomes "+" and 中 becomes its three UTF-8 bytes in percent
        // form.
        assertEquals("a+b%E4%B8%AD", StringCheckUtils.urlEncodeValue("a b中"))
        // An empty input is refused even though ".*" would match it.
        assertFalse(StringCheckUtils.regexCheck("", ".*"))
    }

    @Test
    fun dataConversions() {
        assertEquals("I Love Java", DataUtils.convertHexToString("49204c6f7665204a617661"))
        assertEquals("4a61", DataUtils.convertStringToHex("Ja"))
        assertArrayEquals(byteArrayOf(0xab.toByte(), 0x01), DataUtils.hexStringToByte("ab01"))
        // byteArrayToHex and hexStringToByte round-trip: two bytes give four hex digits and back.
        assertArrayEquals(byteArrayOf(0xab.toByte(), 0x01), DataUtils.hexStringToByte(DataUtils.byteArrayToHex(byteArrayOf(0xab.toByte(), 0x01))))
        // XOR over all bytes: 0x31 ^ 0x31 cancels out, leaving 0x31 ^ 0x0d = 0x3c.
        assertEquals(0x3c.toByte(), DataUtils.getXor(byteArrayOf(0x31, 0x31, 0x31, 0x0d)))
        // A single character is padded to two with a leading zero.
        assertEquals("07", DataUtils.judgeValue("7"))
    }

    @Test
    fun rsaKeysEncryptAndDecrypt() {
        // The keys go through their string forms and back before use, as they would when stored or
        // sent.
        val pair = RSAUtil.genKeyPair()
        val publicKey = RSAUtil.string2PublicKey(RSAUtil.getPublicKey(pair))
        val privateKey = RSAUtil.string2PrivateKey(RSAUtil.getPrivateKey(pair))
        val secret = RSAUtil.publicEncrypt("电池".toByteArray(), publicKey)
        // One block of ciphertext is 256 bytes for these keys.
        assertEquals(256, secret.size)
        val sent = RSAUtil.byte2Base64(secret)
        assertEquals("电池", String(RSAUtil.privateDecrypt(RSAUtil.base642Byte(sent), privateKey)))
        // more than one block: 300 bytes give two
        val long = ByteArray(300) { it.toByte() }
        val twoBlocks = RSAUtil.publicEncrypt(long, publicKey)
        assertEquals(512, twoBlocks.size)
        assertArrayEquals(long, RSAUtil.privateDecrypt(twoBlocks, privateKey))
    }

    @Test
    fun cacheAndFileFolders() {
        File(app.cacheDir, "a/b").mkdirs()
        // 1536 bytes is 1.5 KB, formatted with two decimals as "1.50KB"; the size counts files in
        // nested folders.
        File(app.cacheDir, "a/b/one.bin").writeBytes(ByteArray(1536))
        assertEquals("1.50KB", CacheUtil.getTotalCacheSize(app))
        CacheUtil.clearAllCache(app)
        // After clearing, the empty cache is reported as "0K", not as "0.00KB".
        assertEquals("0K", CacheUtil.getTotalCacheSize(app))
        assertEquals("2.00MB", CacheUtil.getFormatSize(2.0 * 1024 * 1024))

        // without the storage permission: a named folder in the app's files
        val own = FileUtil.getCacheDir(app, "downloadApk")
        assertEquals(File(app.filesDir, "downloadApk").absolutePath, own)
        assertTrue(File(own).isDirectory)
        // mounted storage and the permission: the app's external Documents folder
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // Once storage is mounted and the read permission granted, the app's external Documents
        // folder itself is returned, without the name appended.
        assertEquals(app.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)!!.path, FileUtil.getCacheDir(app, "downloadApk"))
    }

    @Test
    fun countdownReportsEachSecondThenEnds() {
        val events = mutableListOf<String>()
        val listener = object : OnSecondReadingListener {
            override fun start() { events += "start" }
            override fun reading(reclen: Int) { events += "$reclen" }
            override fun end() { events += "end" }
        }
        // Waits at most 400 rounds of 25 ms, about 10 s, idling the main looper each round so the
        // timer's posted callbacks run.
        fun runUntil(size: Int) {
            for (i in 0 until 400) {
                if (events.size >= size) break
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(25)
            }
        }
        SecondReadingUtils().startRead(3, listener)
        // Starting at 3 reports start, then 2 and 1, then end; the starting count itself is not
        // reported.
        runUntil(4)
        assertEquals(listOf("start", "2", "1", "end"), events)

        // stopped and started again at once: the stopped worker ticks no more, so two seconds pass
        events.clear()
        val timer = SecondReadingUtils()
        timer.startRead(2, listener)
        // stopRead reports end at once, which is the second event below.
        timer.stopRead()
        val restarted = System.nanoTime()
        timer.startRead(2, listener)
        runUntil(5)
        assertEquals(listOf("start", "end", "start", "1", "end"), events)
        // At least 1.9 s pass after the restart, so a pending tick of the stopped worker does not
        // shorten the new countdown.
        assertTrue(System.nanoTime() - restarted >= 1_900_000_000L)
    }

    @Test
    fun deviceIdIsKeptAndDeviceNamedByBrandAndModel() {
        val id = DeviceInfoUtils.getImei(app)
        // The generated id is 22 digits and is the same through both helpers and in SPUtils under
        // "imei".
        assertTrue(id.matches(Regex("\\d{22}")))
        assertEquals(id, IMEIUtils.getImei(app))
        assertEquals(id, SPUtils(app).getStringValue("imei"))
        // after a restart (nothing in memory) the saved id comes back
        SPUtils(app).saveStringValue("imei", "1234567890123456789012")
        // Clears the static iMeiStr field by reflection, so the next call has to read the saved
        // value instead of the one in memory.
        IMEIUtils::class.java.getDeclaredField("iMeiStr").apply { isAccessible = true }.set(null, null)
        assertEquals("1234567890123456789012", DeviceInfoUtils.getImei(app))
        // The device name is the brand and the model joined by one space.
        assertEquals(Build.BRAND + " " + Build.MODEL, DeviceInfoUtils.getDeviceName())
    }
}
