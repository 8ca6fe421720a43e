/*
 * Drives the launcher splash through its first-start agreement with Robolectric. Each test builds
 * a new SplashActivity with splash(), moves the main looper's clock, and reads the AgreementDialog
 * that ShadowDialog saw last. Agreeing stores consent, turns on map privacy consent and push, and
 * starts MainActivity. Declining only closes the splash. The @Before reset keeps push
 * uninitialized in every test, because agreeing switches it on in static state that outlives a
 * test.
 */
package com.zenrebex.Energy

import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.webkit.WebView
import android.widget.TextView
import cn.jpush.android.api.JPushInterface
import com.amap.api.maps.MapsInitializer
import com.zenrebex.Energy.login.AgreementDialog
import com.zenrebex.Energy.login.WebActivity
import com.zenrebex.Energy.mine.userinfo.UserInfoManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

class SplashActivityTest : AppTest() {
    /**
     * This is a getter, so each use reaches the shadow of the current main looper.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())

    @Before fun pushNotStarted() {
        // A null receiver works only because the field is static. Setting it to false makes
        // isInitialized start false, so a test that runs after an agreeing one does not see push
        // already running.
        JPushInterface::class.java.getDeclaredField("initialized").apply { isAccessible = true }.setBoolean(null, false)
    }

    /** Starts the splash and lets [ms] of its wait pass. */
    private fun splash(ms: Long = 1500): SplashActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The paused looper's clock moves only here, so delayed work due within ms, such as the
        // agreement dialog or the start of MainActivity, runs inside this call.
        looper.idleFor(Duration.ofMillis(ms))
        return splash
    }

    private fun agreement() = ShadowDialog.getLatestDialog() as AgreementDialog

    @Test
    fun firstStartShowsTheAgreementAfterTheSplashAndAgreeingOpensMain() {
        val splash = splash(1400)
        // At 1400 ms there is no dialog yet, and 100 ms more brings it, which places the splash
        // wait between 1400 and 1500 ms.
        assertNull(ShadowDialog.getLatestDialog())
        looper.idleFor(Duration.ofMillis(100))
        val dialog = agreement()
        assertTrue(dialog.isShowing)
        assertEquals("用户协议和隐私政策", dialog.binding.tvTitle.text.toString())
        assertEquals("同意", dialog.binding.btConfirm.text.toString())
        assertFalse(MapsInitializer.isPrivacyAgreed())

        // This one click has to store consent, agree map privacy, initialize push, start
        // MainActivity and close both the splash and the dialog.
        dialog.binding.btConfirm.performClick()
        assertTrue(UserInfoManager.isAgree())
        assertTrue(MapsInitializer.isPrivacyAgreed())
        assertTrue(JPushInterface.isInitialized())
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun disagreeingClosesTheSplashAndTheNextStartAsksAgain() {
        val splash = splash()
        val dialog = agreement()
        assertEquals("不同意", dialog.binding.btCancel.text.toString())
        dialog.binding.btCancel.performClick()
        assertTrue(splash.isFinishing)
        assertFalse(dialog.isShowing)
        // nextStartedActivity is null, so declining started nothing.
        assertNull(shadowOf(splash).nextStartedActivity)
        assertFalse(UserInfoManager.isAgree())
        assertFalse(JPushInterface.isInitialized())

        // A second splash in the same test asks again, because declining stored no consent.
        splash()
        assertTrue(agreement().isShowing)
    }

    @Test
    fun aLaterStartGoesStraightToMain() {
        // With consent already stored, the splash shows no dialog and goes straight to
        // MainActivity.
        UserInfoManager.saveAgree()
        val splash = splash()
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun theAgreementLinksOpenWebActivityWithTheirUrls() {
        val splash = splash()
        val links = agreement().binding.tvAggrement
        assertTrue(links.isShown)
        assertEquals("查看完整版《用户协议》和《隐私协议》", links.text.toString())
        // Each ClickableSpan is clicked in turn. The intent it started is fed to a real
        // WebActivity, so each pair is the title that screen shows and the URL its WebView last
        // loaded.
        val opened = (links.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }.map { span ->
            span.onClick(links)
            val intent = shadowOf(splash).nextStartedActivity
            assertEquals(WebActivity::class.java.name, intent.component!!.className)
            val web = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
            web.findViewById<TextView>(R.id.tv_titlebar_title).text.toString() to
                shadowOf(web.findViewById<WebView>(R.id.webview)).lastLoadedUrl
        }
        // The list is compared in order, so the spans must come back with the user agreement link
        // first.
        assertEquals(listOf(
            "用户协议" to "https://www.app.example/gateway/sysFile/download/h5/agreement.html",
            "隐私协议" to "https://www.app.example/gateway/sysFile/download/h5/privacy.html"
        ), opened)
        assertFalse(UserInfoManager.isAgree())
    }
}
