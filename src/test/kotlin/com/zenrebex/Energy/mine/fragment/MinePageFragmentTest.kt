/*
 * Tests the mine tab of the main screen: what it shows when signed in or out, where each menu row
 * leads, and how it follows login, profile and logout events. Rows are clicked through clickRow,
 * and each target is checked with started, which reads the last screen main started. When signed
 * out, the user row and the account and fault report rows start the login screen with the intended
 * target in its className extra.
 */
package com.zenrebex.Energy.mine.fragment

import android.view.View
import com.zenrebex.Energy.battery.activity.FaultReportingActivity
import com.zenrebex.Energy.login.LoginActivity
import com.zenrebex.Energy.login.WebActivity
import com.zenrebex.Energy.mine.MineAppTest
import com.zenrebex.Energy.mine.activity.AccountManagerActivity
import com.zenrebex.Energy.mine.userinfo.UserInfoManager
import com.zenrebex.Energy.network.ConstantUrl
import com.zenrebex.Energy.utils.eventbus.CustomEventModel
import com.zenrebex.Energy.utils.eventbus.EventBusUtils
import org.junit.Assert.assertEquals
import org.junit.Test

class MinePageFragmentTest : MineAppTest() {

    @Test
    fun mineTabShowsTheUserAndItsMenuOpensTheScreens() {
        val user = login()
        val (main, mine) = mineTab()
        assertEquals(user.name, mine.binding.tvName.text.toString())
        assertEquals(user.identifier, mine.binding.tvPhone.text.toString())
        // The five menu labels, in order. The last one includes the app's version text, so this
        // list must change whenever that label does.
        assertEquals(listOf("账户管理", "故障上报", "用户协议", "隐私政策", "检查更新（V1.1.6）"), mine.menuAdapter.data.map { it.content })

        // Rows 0 to 3 open the account screen, the fault report, and the web screen with the
        // agreement url and then the privacy url. The last row is not clicked.
        clickRow(mine.binding.rvMineMenu, 0)
        started(main, AccountManagerActivity::class.java)
        clickRow(mine.binding.rvMineMenu, 1)
        started(main, FaultReportingActivity::class.java)
        clickRow(mine.binding.rvMineMenu, 2)
        val web = started(main, WebActivity::class.java)
        assertEquals(ConstantUrl.H5Url.USER_AGREEMENT, web.getStringExtra("url"))
        clickRow(mine.binding.rvMineMenu, 3)
        assertEquals(ConstantUrl.H5Url.PRIVACY_POLICY, started(main, WebActivity::class.java).getStringExtra("url"))
    }

    @Test
    fun loggedOutTheTabPromptsForLoginAndGuardsAccountAndFaultReport() {
        val (main, mine) = mineTab()
        // Signed out, the name shows the login prompt and the phone line is hidden.
        assertEquals("登录/注册", mine.binding.tvName.text.toString())
        assertEquals(View.GONE, mine.binding.tvPhone.visibility)

        mine.binding.llUserInfo.performClick()
        idle()
        assertEquals(AccountManagerActivity::class.java.name, started(main, LoginActivity::class.java).getStringExtra("className"))
        for ((row, target) in listOf(0 to AccountManagerActivity::class.java, 1 to FaultReportingActivity::class.java)) {
            clickRow(mine.binding.rvMineMenu, row)
            assertEquals(target.name, started(main, LoginActivity::class.java).getStringExtra("className"))
        }
    }

    @Test
    fun tabFollowsLoginProfileChangesAndLogout() {
        val (_, mine) = mineTab()
        val user = login()
        // Signed in only after the tab is built, so the name appears only once LOGIN_SUC is posted
        // and the looper has run.
        EventBusUtils.post(CustomEventModel.LOGIN_SUC.setData(""))
        idle()
        assertEquals(user.name, mine.binding.tvName.text.toString())

        UserInfoManager.saveUserInfo(UserInfoManager.userInfo.apply { name = "新名字" })
        EventBusUtils.post(CustomEventModel.MODIFY_USERINFO)
        // Checked right after post with no looper run, so this expects the tab to update while the
        // event is delivered; the same holds for LOGOUT.
        assertEquals("新名字", mine.binding.tvName.text.toString())

        EventBusUtils.post(CustomEventModel.LOGOUT)
        assertEquals("登录/注册", mine.binding.tvName.text.toString())
    }
}
