/*
 * Hosts the app's three-tab main screen and reacts to app-wide login, logout and update events. A
 * tab tap goes through onItemSelect, which may block it while the battery icon animates, then
 * changeFragment hides the current fragment and shows or adds the target, and changeBottom
 * recolours the labels. currentPosition is the shared state that all three read, and
 * changeFragment updates it. Selecting or leaving the battery tab plays a PAG animation and
 * cross-fades two backgrounds. The EventBus handler drives login, logout, forced logout from a
 * push message, token expiry and version checks, and the JPush alias is set on login and deleted
 * on logout.
 */
package com.zenrebex.Energy

import android.animation.ValueAnimator
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.view.animation.LinearInterpolator
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentTransaction
import cn.jpush.android.api.JPushInterface
import com.zenrebex.Energy.battery.BatteryManager
import com.zenrebex.Energy.battery.BatteryPageFragment
import com.zenrebex.Energy.custom.dialog.CustomDialog
import com.zenrebex.Energy.databinding.ActivityMain2Binding
import com.zenrebex.Energy.homepage.fragment.HomePageFragment
import com.zenrebex.Energy.login.BaseUpdateMainActivity
import com.zenrebex.Energy.login.LoginActivity
import com.zenrebex.Energy.mine.fragment.MinePageFragment
import com.zenrebex.Energy.mine.userinfo.UserInfoManager
import com.zenrebex.Energy.network.BaseBean
import com.zenrebex.Energy.network.CheckUpdateBean
import com.zenrebex.Energy.utils.eventbus.CustomEventModel
import com.zenrebex.Energy.utils.eventbus.EventBusUtils
import com.zenrebex.Energy.utils.jpush.MyJpushService
import com.drake.net.Get
import com.drake.net.utils.scopeNetLife
import com.drake.net.utils.scopeNet
import com.example.scaffolding.base.ActivityManager
import com.example.scaffolding.base.fragment.BaseFragment
import com.example.scaffolding.ext.clickWithTrigger
import com.example.scaffolding.ext.toast
import com.example.scaffolding.system.deviceinfo.DeviceInfoUtils
import com.nordevio.updateapp.listener.OnDownloadListener
import com.nordevio.updateapp.utils.FileUtil
import java.io.File
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.libpag.PAGFile

class MainActivity : BaseUpdateMainActivity<ActivityMain2Binding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MainActivity::class.java))
        }
    }

    /**
     * Held for the activity's lifetime so the same fragment instances are reused; indexes match
     * the tab positions 0, 1 and 2 used by the click handlers.
     */
    lateinit var fragments: MutableList<BaseFragment>
    /**
     * Index into fragments of the tab now shown; only changeFragment and initFragment change it.
     */
    var currentPosition = 0

    override fun getTitleName(): String {
        return ""
    }

    override fun dynamicUI() {
        // Must be assigned before initFragment runs, because initFragment indexes this list.
        fragments = mutableListOf(
            HomePageFragment(),
            BatteryPageFragment(),
            MinePageFragment()
        )
        initFragment()
        loginJpush()
    }

    /**
     *  检查更新版本
     */
    fun checkVersion() {
        scopeNetLife {
            // Network failures and any exception in this block, including a version code that
            // fails toInt, end in the catch below and show a toast.
            Get<BaseBean<CheckUpdateBean>>("version/and") {
            }.await().apply {
                data?.apply {
                    val pm: PackageManager = packageManager
                    val mInfo: PackageInfo = pm.getPackageInfo(packageName, 0)
                    val appVersionCode: Int = mInfo.versionCode
                    // An update is offered only when the server code is strictly greater, e.g.
                    // server 12 against installed 11 shows the dialog, while 11 against 11 does
                    // nothing.
                    if (versionCode.toString().toInt() > appVersionCode) {
                        showDownload(this)
                    }
                }
            }
        }.catch {
            // Falls back to the cause's message when the exception has no message of its own.
            this@MainActivity.toast(
                if (it.message.isNullOrEmpty()) it.cause?.message.toString() else it.message
            )

        }


    }

    /**
     *  弹出是否更新
     */
    fun showDownload(checkUpdateBean: CheckUpdateBean) {
        // isForce 0 is passed to updateWithDialog as 2, and any other value as 1.
        updateWithDialog(
            getContext(),
            if (checkUpdateBean.isForce == 0) 2 else 1,
            "有新版本",
            checkUpdateBean.description.toString(),
            checkUpdateBean.url.toString(),
            object : OnDownloadListener {
                override fun onDownloading(progress: Int) {
                }

                override fun onDownloadSuccess(file: File) {
                }

                override fun onDownloadFailed(e: Exception) {
                    this@MainActivity.toast("下载失败，请重新下载")
                }
            }
        )
    }

    /**
     *  下载测试
     */
    fun testDownload() {
        updateWithDialog(
            getContext(),
            2,
            "有新版本",
            "我是介绍",
            "https://download.example/appDownload/app-release.apk",
            object : OnDownloadListener {
                override fun onDownloading(progress: Int) {
                }

                override fun onDownloadSuccess(file: File) {
                }

                override fun onDownloadFailed(e: Exception) {
                }
            }
        )
    }

    fun customDownloadPath() {
        //自定义存储位置和名称
        val apkPath = FileUtil.getCacheDir(getContext()!!, "downloadApk")
        val apkName: String = "download" + System.currentTimeMillis() + ".apk"
        scopeNet {

        }

    }


    /**
     * 引导用户开启允许通知
     */
    fun initNotifySetting() {
        val judge = NotificationManagerCompat.from(this)
        val isOpened = judge.areNotificationsEnabled()//是否开启通知
        // Already enabled means no prompt; otherwise a dialog that cannot be dismissed by back or
        // outside taps asks the user, and "no" just closes it.
        if (isOpened == true) {
            return
        } else {
            var alertDialog: AlertDialog.Builder = AlertDialog.Builder(this)
            alertDialog.setTitle("是否允许app向您发送通知");
            alertDialog.setPositiveButton("是",
                DialogInterface.OnClickListener { dialog, which ->
                    openNotify()
                });
            alertDialog.setNegativeButton("否",
                DialogInterface.OnClickListener { dialog, which -> })
            alertDialog.setCancelable(false)
            alertDialog.show();
        }
    }


    /**
     * 打开通知
     */
    fun openNotify() {
        // Opens this app's notification settings page; if starting that intent throws, the catch
        // opens the app's general details settings instead.
        try {
            val intent = Intent()
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.BASE) {
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.data = Uri.fromParts("package", applicationContext.packageName, null)
            } else {
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.data = Uri.fromParts("package", applicationContext.packageName, null)
            } // 打开相应的App通知权限界面
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace(); // 出现异常则跳转到app设置界面
            val intent = Intent()
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            val uri = Uri.fromParts("package", applicationContext.packageName, null)
            intent.data = uri
            startActivity(intent)
        }
    }


    override fun initClick() {
        binding.tvService.clickWithTrigger {//首页
            onItemSelect(0)
        }
        binding.ivBattery.clickWithTrigger {//电池
            onItemSelect(1)
        }
        binding.tvMine.clickWithTrigger {//我的
            onItemSelect(2)
        }

        // Draws the battery icon above its siblings so an overlapping layout does not hide it.
        binding.ivBattery.bringToFront()
    }

    override fun loadData() {

    }

    /**
     *  切换navigation
     */
    fun onItemSelect(position: Int) {
        // Re-tapping the current tab is ignored.
        if (currentPosition == position) return

        // Any move into or out of tab 1 animates the battery icon; while that animation is still
        // playing the whole tap is dropped, so no fragment switch happens, e.g. tapping 2 during
        // the 0→1 animation leaves the screen on 1.
        if (position == 1 || currentPosition == 1) {
            if (binding.ivBattery.isPlaying) {
                return
            }
            playCheckAnimation(position == 1)
        }

        changeFragment(position)
        changeBottom(position)

    }

    /**
     *  设置电池动效或者图片
     */
    fun playCheckAnimation(isCheck: Boolean) {
        val composition = if (isCheck) {
            PAGFile.Load(assets, "pag/icon_home_battery_sel.pag")
        } else {
            PAGFile.Load(assets, "pag/icon_home_battery_nor.pag")
        }

        // Divided by 1000 below, which turns PAG's microsecond duration into the milliseconds
        // ValueAnimator expects, e.g. 500000 becomes 500 ms, so the fade lasts as long as the icon
        // animation.
        val duration = composition.duration()
        binding.ivBattery.setComposition(composition)
        // One pass per selection change; onItemSelect relies on isPlaying becoming false
        // afterwards to allow the next battery switch.
        binding.ivBattery.repeatCount = 1
        binding.ivBattery.play()
        checkTransAnim(isCheck, duration / 1000)
    }

    /**
     *  显示电池动效或者图片
     */
    fun showBatteryView(isCheck: Boolean) {
        val composition = if (isCheck) {
            PAGFile.Load(assets, "pag/icon_home_battery_sel.pag")
        } else {
            PAGFile.Load(assets, "pag/icon_home_battery_nor.pag")
        }
        // Sets the icon without playing it, used for the first screen so it shows the selected or
        // normal state at once.
        binding.ivBattery.setComposition(composition)
        // Posted so the frame is set after the view has processed the new composition.
        binding.ivBattery.post {
            binding.ivBattery.currentFrame = 1
            binding.ivBattery.flush()
        }

    }


    private fun checkTransAnim(isCheck: Boolean, duration: Long) {
        ValueAnimator.ofInt(0, 255).apply {
            this.duration = duration
            interpolator = LinearInterpolator()
            // The two alphas always add up to 255, so one background fades in as the other fades
            // out; e.g. value 100 with isCheck true gives viewSel 100 and viewNor 155.
            addUpdateListener {
                if (isCheck) {
                    binding.viewSel.background.alpha = it.animatedValue as Int
                    binding.viewNor.background.alpha = 255 - (it.animatedValue as Int)
                } else {
                    binding.viewSel.background.alpha = 255 - (it.animatedValue as Int)

                    binding.viewNor.background.alpha = it.animatedValue as Int

                }

            }
        }.start()
    }

    /**
     * 切换页面button状态
     */
    private fun changeBottom(position: Int) {
        // For position 1 both text labels turn grey, because the battery tab shows its selected
        // state through the icon and backgrounds instead.
        when (position) {
            0 -> {  //首页
                binding.tvService.setTextColor(Color.parseColor("#eec72d"))

                binding.tvMine.setTextColor(Color.parseColor("#666666"))
            }
            1 -> {
                binding.tvService.setTextColor(Color.parseColor("#666666"))
                binding.tvMine.setTextColor(Color.parseColor("#666666"))
            }
            2 -> {
                binding.tvService.setTextColor(Color.parseColor("#666666"))
                binding.tvMine.setTextColor(Color.parseColor("#eec72d"))
            }
        }

    }

    fun changeFragment(toPosition: Int) {
        // Guards again even though onItemSelect already checks, so direct callers cannot hide and
        // show the same fragment.
        if (currentPosition != toPosition) {
            val toFragment = fragments[toPosition]
            val beginTransaction: FragmentTransaction =
                supportFragmentManager.beginTransaction()
                    .setCustomAnimations(
                        android.R.anim.fade_in,
                        android.R.anim.fade_out
                    )

            // Fragments are added to frame_main the first time they are shown and only hidden and
            // shown after that, which keeps their state between tab switches.
            if (!toFragment.isAdded) {
                beginTransaction.hide(fragments[currentPosition])
                    .add(R.id.frame_main, toFragment)
                    .commit()
            } else {
                beginTransaction
                    .hide(fragments[currentPosition])
                    .show(toFragment)
                    .commit()
            }
            // Updated after the transaction is built, so hide above still targets the old
            // fragment.
            currentPosition = toPosition
        }
    }


    /**
     *  初始化fragment
     */
    fun initFragment() {
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        // A logged-in user starts on the battery tab, anyone else on home; only that fragment is
        // added here, the others lazily in changeFragment.
        currentPosition = if (isLogin()) 1 else 0
        if (isLogin()) {
            changeBottom(1)
            // Alphas are set straight to the end state of checkTransAnim, since no animation runs
            // on first display.
            binding.viewSel.background.alpha = 255
            binding.viewNor.background.alpha = 0
            showBatteryView(true)
        } else {
            changeBottom(0)
            binding.viewSel.background.alpha = 0
            binding.viewNor.background.alpha = 255
            showBatteryView(false)
        }

        ft.add(
            R.id.frame_main,
            fragments[currentPosition]
        )
        ft.commit()
    }

    fun isLogin(): Boolean {
        return UserInfoManager.isLogin()
    }

    override fun needRegisterEventBus(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Throws(ClassNotFoundException::class)
    fun onEvent(model: CustomEventModel) {
        when (model) {
            CustomEventModel.TOLOGIN -> {
                // Null data opens login with an empty string, which LOGIN_SUC later reads as "no
                // page to open afterwards".
                if (model.data == null) {
                    LoginActivity.start(getContext(), "")
                } else {
                    LoginActivity.start(getContext(), model.data.toString())
                }
            }

            CustomEventModel.LOGIN_SUC -> {//登录成功
                // Closes the login screen and re-registers the push alias now that user info
                // exists.
                ActivityManager.finishActivity(LoginActivity::class.java)
                loginJpush()
                // A non-empty value is treated as a fully qualified activity class name and
                // started via Class.forName, which is why the method declares
                // ClassNotFoundException.
                if ((model.data.toString()).isNotEmpty()) {//跳转到需要登录后页面
                    startActivity(
                        Intent(
                            getContext(),
                            Class.forName(model.data.toString())
                        )
                    )
                }
            }

            CustomEventModel.LOGOUT -> {//退出登录
                logOut()
            }

            //客户端极光推送退出信息处理
            CustomEventModel.SHOW_LOGOUT -> {
                // This event's data must be a PushMsg; its title and content fill the forced
                // logout dialog after the alias and user info are cleared.
                val pushMsg = model.data as MyJpushService.PushMsg
                logoutJpush()
                UserInfoManager.clearUserInfo()
                showLogOut(pushMsg.msgName, pushMsg.content)

            }

            CustomEventModel.TOKEN_INVALID -> {//token 失效
                // Only acts while logged in, so it does not post LOGOUT when no user is logged in;
                // the posted LOGOUT comes back through this same handler to logOut.
                if (isLogin()) {
                    toast("登录过期，请重新登录")
                    EventBusUtils.post(CustomEventModel.LOGOUT)
                }
            }

            CustomEventModel.CHECK_UPDATE -> {//检查更新
                checkVersion()
            }

            else -> {

            }
        }
    }


    /**
     * 退出登录
     */
    fun logOut() {
        // Deletes the push alias first, then clears battery and user data before asking
        // ActivityManager to finish activities.
        logoutJpush()
        BatteryManager.clear()
        UserInfoManager.clearUserInfo()
        ActivityManager.finishOutActivity(MainActivity::class.java)
    }

    var backTime: Long = 0
    override fun onBackPressed() {
        // Two presses within 3000 ms exit; e.g. a press at t=10000 shows the toast, one at 12000
        // exits, one at 14000 instead shows the toast again. backTime starting at 0 makes the
        // first press always show the toast.
        if (System.currentTimeMillis() - backTime > 3000) {
            backTime = System.currentTimeMillis();
            toast("再按一次退出应用")
        } else {
            super.onBackPressed()
        }
    }

    /***极光推送，注销通知***/
    fun logoutJpush() {
        // Uses sequence 1, the same value loginJpush passes to setAlias.
        JPushInterface.deleteAlias(this, 1)
    }

    /**
     * Kept so a second forced logout push while the dialog is open does not stack another dialog.
     */
    var logoutDialog: CustomDialog? = null

    /**
     * 显示退出
     */
    private fun showLogOut(msgName:String,msgContent:String) {
        // Shows on whatever activity is on top so the message appears over any screen; if there is
        // none, nothing is shown.
        ActivityManager.getTopActivity()?.let {
            if (logoutDialog != null && logoutDialog?.isShowing == true) {
                return
            } else {
                // The dialog cannot be cancelled or closed, and both button callbacks are empty.
                logoutDialog =
                    CustomDialog.buildNormal(it, msgContent, {}, {})
                        .setTitle(msgName)
                        .cancelEnable(false)
                        .couldClose(false)
                logoutDialog?.show()
            }
        }
    }

    /**
     * 登录返回回调，极光推送极光推送登录
     */
    fun loginJpush() {
        // Without a logged-in user there is no aid, so no alias is set.
        if (!isLogin()) return
        // The alias is the user's aid followed directly by the device IMEI string, e.g. aid 42 and
        // IMEI "abc" give "42abc".
        val alias = (UserInfoManager.getUserInfo().aid.toString()).plus(
            DeviceInfoUtils.getImei(
                this
            )
        )
        JPushInterface.setAlias(this, 1, alias)//参数一：上下文；参数二：序列号，无具体意义；参数三：别名
    }

    override fun isHideTitle(): Boolean {
        return true
    }

    override fun isTransparencyBar(): Boolean {
        return true
    }


}
