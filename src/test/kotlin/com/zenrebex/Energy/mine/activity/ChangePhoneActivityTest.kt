/*
 * Tests the change-phone screen: requesting a code for a new number, binding it, the countdown
 * ending, and refusing a malformed phone or a wrong code. askCode types the new number and taps
 * the code button through tapAgain, then waits for the countdown label. After a successful bind
 * the user is logged out and main starts the login screen.
 */
package com.zenrebex.Energy.mine.activity

import com.zenrebex.Energy.battery.activity.FaultReportingActivity
import com.zenrebex.Energy.login.LoginActivity
import com.zenrebex.Energy.mine.MineAppTest
import com.zenrebex.Energy.mine.userinfo.UserInfoManager
import com.zenrebex.Energy.utils.eventbus.CustomEventModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class ChangePhoneActivityTest : MineAppTest() {
    /**
     * Differs from the user's starting number, 13800000001 as the last test checks, so a
     * successful bind visibly changes the identifier.
     */
    private val newPhone = "13900000002"

    private fun changePhone(): ChangePhoneActivity {
        login()
        return open(ChangePhoneActivity::class.java)
    }

    private fun askCode(change: ChangePhoneActivity) {
        change.binding.etPhone.setText(newPhone)
        // tapAgain, because wrongPhoneOrCodeIsRefused taps this button moments before, and the
        // double-tap guard would otherwise drop this tap.
        tapAgain(change.binding.tvCode)
        idleUntil { change.binding.tvCode.text.endsWith("秒后重发") }
    }

    @Test
    fun newPhoneIsBoundWithItsCodeThenTheUserLogsInAgain() {
        val user = login()
        CustomEventModel.TOLOGIN.setData(FaultReportingActivity::class.java.name)   // left by an earlier login prompt
        val (main, _) = mineTab()
        val account = open(AccountManagerActivity::class.java)
        account.binding.llPhone.performClick()
        val change = next(account, ChangePhoneActivity::class.java)

        askCode(change)
        assertFalse(change.binding.tvCode.isEnabled)
        change.binding.etCode.setText(server.codes[newPhone])
        change.binding.btCommit.performClick()
        idleUntil { !UserInfoManager.isLogin() }

        assertEquals(newPhone, user.identifier)
        assertTrue(change.isFinishing)
        // The login screen gets an empty className, not the fault report name left in TOLOGIN, so
        // the stale target is not reused after the bind.
        assertEquals("", started(main, LoginActivity::class.java).getStringExtra("className"))
    }

    @Test
    fun codeButtonComesBackAfterTheCountdown() {
        val change = changePhone()
        askCode(change)
        // Sixty seconds after the code was sent, the button is enabled again with its retry label.
        shadowOf(change.mainLooper).idleFor(Duration.ofSeconds(60))
        assertTrue(change.binding.tvCode.isEnabled)
        assertEquals("重新获取", change.binding.tvCode.text.toString())
    }

    @Test
    fun wrongPhoneOrCodeIsRefused() {
        val change = changePhone()
        change.binding.etPhone.setText("1390000")
        change.binding.tvCode.performClick()
        assertEquals("请输入正确的手机号", toast())
        assertTrue(calls("account/sendVerificationCode").isEmpty())

        askCode(change)
        change.binding.etCode.setText("0000")
        change.binding.btCommit.performClick()
        idleUntil { toast() == "验证码错误" }
        assertTrue(UserInfoManager.isLogin())
        // The failed bind leaves the user signed in, and the server still holds the original
        // number.
        assertEquals("13800000001", user(UserInfoManager.userInfo.aid)!!.identifier)
    }
}
