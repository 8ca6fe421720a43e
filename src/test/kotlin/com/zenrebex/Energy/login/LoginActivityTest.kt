/*
 * Drives the login screen under Robolectric against the test server, covering SMS code login, the
 * code button's checks and countdown, the agreement gate and one-click operator login. Every
 * activity is built through start, which records its controller so that destroy can tear them down
 * in reverse order after each test. Before each test, the one-click token property and the push
 * alias are cleared so that no test inherits them. Tests act through view bindings and run the
 * main looper. They then check the server's recorded calls and issued codes, the toasts, and
 * UserInfoManager. askCode is the shared step: it types a phone number, taps the code button and
 * waits until a code has been issued.
 */
package com.zenrebex.Energy.login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.jpush.android.api.JPushInterface
import com.operator.onekeylogin.OneKeyLoginService
import com.zenrebex.Energy.AppTest
import com.zenrebex.Energy.MainActivity
import com.zenrebex.Energy.R
import com.zenrebex.Energy.mine.activity.AccountManagerActivity
import com.zenrebex.Energy.mine.userinfo.UserInfoManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

class LoginActivityTest : AppTest() {
    /**
     * Controllers in the order they were started. destroy walks the list reversed, so a screen
     * opened later (login) goes before the one beneath it (main), and one that already finished is
     * skipped.
     */
    private val started = mutableListOf<ActivityController<out Activity>>()

    /**
     * Adds the controller before running setup (create, start, resume), then hands back the live
     * activity.
     */
    private fun <T : Activity> start(c: ActivityController<T>): T = c.also { started += it }.setup().get()

    /** The login screen as MainActivity opens it for a login that leads to no further screen. */
    private fun loginScreen() = start(Robolectric.buildActivity(LoginActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), LoginActivity::class.java).putExtra("className", "")))

    /**
     * True if any recorded call went to path with an identifier parameter equal to phone. The
     * tests use it to prove that a request was never sent.
     */
    private fun sent(path: String, phone: String) = server.calls.any { it.path == path && it.params["identifier"]?.asString == phone }

    /**
     * Without this, a token set by a one-click test would leave a one-click login armed for the
     * next screen, and an old alias could satisfy the alias check.
     */
    @Before fun noOneClickTokenNorAlias() {
        System.clearProperty(OneKeyLoginService.TOKEN_PROPERTY)
        JPushInterface.deleteAlias(RuntimeEnvironment.getApplication(), 0)
    }

    /** Destroyed so that they leave the event bus and the activity stack to the next test. */
    @After fun destroy() = started.reversed().forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }

    /**
     * Depth-first search of the view tree for the first TextView whose text equals text exactly;
     * null if there is none. It finds the one-click button in the dialog by its label.
     */
    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    /**
     * Waits for both a stored code and a disabled button, so callers can read server.codes[phone]
     * and know the countdown has started.
     */
    private fun askCode(login: LoginActivity, phone: String) {
        login.binding.etPhone.setText(phone)
        login.binding.tvCode.performClick()
        idleUntil { server.codes[phone] != null && !login.binding.tvCode.isEnabled }
    }

    @Test
    fun smsLoginSignsInAndOpensTheScreenThatAskedForIt() {
        // Main is opened first so that, once the login finishes, the test can see main start the
        // screen that asked for it.
        val main = start(Robolectric.buildActivity(MainActivity::class.java))
        main.binding.tvMine.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Index 2 is the mine page, which the tvMine tap shows. Tapping its user row while logged
        // out starts the login screen.
        main.fragments[2].requireView().findViewById<View>(R.id.ll_user_info).performClick()
        val ask = shadowOf(main).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, ask.component!!.className)

        // Replays main's intent unchanged, so the login screen gets whatever className extra the
        // mine page set.
        val login = start(Robolectric.buildActivity(LoginActivity::class.java, ask))
        askCode(login, "13800000021")
        // Ticks the agreement, so the login tap goes straight to the server instead of the
        // agreement dialog.
        login.binding.llAgree.performClick()
        login.binding.etCode.setText(server.codes["13800000021"])
        login.binding.btLogin.performClick()
        idleUntil { login.isFinishing }
        assertEquals("13800000021", UserInfoManager.getUserInfo().identifier)
        // The account screen is the target the mine page's user row asks for.
        assertEquals(AccountManagerActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun theCodeButtonRefusesAMalformedPhone() {
        val login = loginScreen()
        // Ten digits starting with 2 are refused on the device, so no send call is recorded and
        // the button stays enabled.
        login.binding.etPhone.setText("2380000002")
        login.binding.tvCode.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast())
        assertFalse(sent("account/sendVerificationCode", "2380000002"))
        assertTrue(login.binding.tvCode.isEnabled)
    }

    @Test
    fun aSentCodeHoldsTheButtonForSixtySeconds() {
        val login = loginScreen()
        askCode(login, "13800000022")
        assertEquals("验证码发送成功", ShadowToast.getTextOfLatestToast())
        assertTrue(login.binding.tvCode.text.endsWith("秒后重发"))
        // At 55 s the countdown still holds the button. Six more seconds (61 in all) pass the 60 s
        // mark, after which the button is enabled again with its retry label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(55))
        assertFalse(login.binding.tvCode.isEnabled)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertTrue(login.binding.tvCode.isEnabled)
        assertEquals("重新获取", login.binding.tvCode.text.toString())
    }

    @Test
    fun loginIsEnabledOnlyForAValidPhoneAndAFourCharacterCode() {
        val b = loginScreen().binding
        // No looper run between edits: the button is expected to follow both fields on every text
        // change. A 3-character code disables it, 4 characters enable it, and a 10-digit phone
        // disables it again.
        b.etPhone.setText("13800000023"); b.etCode.setText("123")
        assertFalse(b.btLogin.isEnabled)
        b.etCode.setText("1234")
        assertTrue(b.btLogin.isEnabled)
        b.etPhone.setText("1380000002")
        assertFalse(b.btLogin.isEnabled)
    }

    @Test
    fun withTheAgreementUntickedTheAgreementDialogComesFirst() {
        val login = loginScreen()
        askCode(login, "13800000024")
        login.binding.etCode.setText(server.codes["13800000024"])
        // With the agreement unticked, this tap shows an AgreementDialog and sends no login call.
        login.binding.btLogin.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AgreementDialog
        assertTrue(dialog.isShowing)
        assertFalse(sent("account/login", "13800000024"))

        // Confirming ticks the agreement (isCheck) and completes the same login without a second
        // tap.
        dialog.binding.btConfirm.performClick()
        idleUntil { login.isFinishing }
        assertTrue(login.isCheck)
        assertEquals("13800000024", UserInfoManager.getUserInfo().identifier)
    }

    @Test
    fun aWrongCodeShowsTheServersMessageAndStaysLoggedOut() {
        val login = loginScreen()
        askCode(login, "13800000025")
        login.binding.llAgree.performClick()
        // Any four-digit code other than the issued one: 1000, or 1001 if the server happened to
        // issue 1000.
        login.binding.etCode.setText(if (server.codes["13800000025"] == "1000") "1001" else "1000")
        login.binding.btLogin.performClick()
        idleUntil { ShadowToast.showedToast("验证码错误") }
        assertFalse(login.isFinishing)
        assertFalse(UserInfoManager.isLogin())
    }

    /**
     * The one-click page is the latest dialog once the login screen is up. Its button is found by
     * its label text, and the !! fails the test if it is missing.
     */
    private fun tapOneClick() = ShadowDialog.getLatestDialog().window!!.decorView.withText("本机号码一键登录")!!.performClick()

    @Test
    fun oneClickLoginSignsInTheNumberTheOperatorTokenStandsForAndOpensThePendingScreen() {
        val main = start(Robolectric.buildActivity(MainActivity::class.java))
        // Two numbers, each with its own issued token, so the loop shows that login signs in the
        // number behind the token rather than the same user twice.
        val tokens = listOf("13800000027", "13800000028").associateWith { server.issueOneToken(it) }
        for ((phone, token) in tokens) {
            // Set before the screen opens, because the one-click page already exists once the
            // screen has started.
            System.setProperty(OneKeyLoginService.TOKEN_PROPERTY, token)
            val login = start(Robolectric.buildActivity(LoginActivity::class.java, Intent(RuntimeEnvironment.getApplication(),
                LoginActivity::class.java).putExtra("className", AccountManagerActivity::class.java.name)))
            tapOneClick()
            idleUntil { login.isFinishing }
            assertEquals(phone, UserInfoManager.getUserInfo().identifier)
            assertEquals("登录成功", ShadowToast.getTextOfLatestToast())
            assertEquals(AccountManagerActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        }
        // After both logins the alias must begin with the aid of the user signed in last. The
        // deleteAlias in @Before keeps an earlier test's alias from passing this check.
        assertTrue(JPushInterface.getAlias()!!.startsWith(UserInfoManager.getUserInfo().aid.toString()))
    }

    @Test
    fun anUnknownOneClickTokenLeavesTheUserLoggedOut() {
        // A token the server never issued: the login fails with a toast, the one-click page
        // closes, and the screen stays open for the phone form.
        System.setProperty(OneKeyLoginService.TOKEN_PROPERTY, "not-issued")
        val login = loginScreen()
        tapOneClick()
        idleUntil { ShadowToast.showedToast("一键登录失败") }
        assertFalse(UserInfoManager.isLogin())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(login.isFinishing)
    }

    @Test
    fun aFailedOneClickLoginLeavesThePhoneFormUsable() {
        val login = loginScreen()
        // Call count before the tap. No token property is set here, so the tap must close the page
        // without sending any request.
        val calls = server.calls.size
        val page = ShadowDialog.getLatestDialog()
        tapOneClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(page.isShowing)
        assertEquals(calls, server.calls.size)
        // The phone form on the same screen can still request a code afterwards.
        askCode(login, "13800000026")
    }
}
