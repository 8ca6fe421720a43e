/*
 * Launch screen that waits 1.5 seconds and then opens the main screen if the user has already
 * agreed, or shows the agreement dialog if not. Declining closes the screen without saving
 * anything. Accepting saves the choice, starts map consent and push, and then opens the main
 * screen.
 */
package com.zenrebex.Energy

import androidx.lifecycle.lifecycleScope
import com.zenrebex.Energy.databinding.ActivitySplashBinding
import com.zenrebex.Energy.login.AgreementDialog
import com.zenrebex.Energy.mine.userinfo.UserInfoManager
import com.example.scaffolding.base.activity.BaseTitleVBActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashActivity : BaseTitleVBActivity<ActivitySplashBinding>() {
    override fun getTitleName(): String = ""
    override fun isHideTitle(): Boolean = true
    override fun isTransparencyBar(): Boolean = true
    override fun initClick() {

    }

    override fun dynamicUI() {
        lifecycleScope.launch {
            // The delay runs in lifecycleScope, so it is cancelled if the activity is destroyed
            // first.
            delay(1500)
            checkShowAgree()
        }
    }

    fun checkShowAgree() {
        if (UserInfoManager.isAgree()) {
            //已经同意
            MainActivity.start(getContext())
            finish()
        } else {

            AgreementDialog.showSplashAgree(
                getContext(),
                mCancel = {
                    finish()
                },
                confirm = {
                    //已经同意
                    UserInfoManager.saveAgree()
                    MyApp.initAgreeLater()
                    MainActivity.start(getContext())
                    finish()
                }
            )
        }

    }

    override fun loadData() {

    }

}
