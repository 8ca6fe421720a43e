/*
 * Drives MainActivity's battery tab end to end against the StubServer. It covers the empty view
 * when logged out, the default battery's live data, fence and map markers with their reloads, and
 * switching batteries. It also covers push notifications delivered as broadcasts and the paged
 * messages they lead to, the alias and forced logout, unbinding, and expired logins.
 * userWithTwoBatteries() logs in, binds two batteries, sets a fence and waits for the tab to show.
 * open() keeps every controller so @After can destroy the screens newest first.
 */
package com.zenrebex.Energy.battery

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import cn.jpush.android.api.JPushInterface
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zenrebex.Energy.AppTest
import com.zenrebex.Energy.MainActivity
import com.zenrebex.Energy.R
import com.zenrebex.Energy.battery.activity.BindBatteryActivity
import com.zenrebex.Energy.battery.activity.MsgActivity
import com.zenrebex.Energy.battery.activity.MsgDetailActivity
import com.zenrebex.Energy.battery.dialog.SelBatteryPopUtil
import com.zenrebex.Energy.battery.view.BatteryView
import com.zenrebex.Energy.battery.view.EmptBatteryView
import com.zenrebex.Energy.login.LoginActivity
import com.zenrebex.Energy.stubserver.StubServer
import com.zenrebex.Energy.mine.userinfo.UserInfoManager
import com.zenrebex.Energy.network.BaseBean
import com.zenrebex.Energy.network.PostRequest
import com.zenrebex.Energy.network.msg.MsgBean
import com.zenrebex.Energy.utils.eventbus.CustomEventModel
import com.zenrebex.Energy.utils.eventbus.EventBusUtils
import com.example.scaffolding.system.deviceinfo.IMEIUtils
import com.drake.net.Post
import com.scwang.smart.refresh.layout.constant.RefreshState
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger

class BatteryPageTest : AppTest() {
    /**
     * A getter, so it always returns the application of the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Filled by open() and emptied only through closeScreens().
     */
    private val opened = mutableListOf<ActivityController<*>>()

    /** Screens that earlier test classes left open would still take this test's events (one more logout dialog): let them go. */
    /** Destroys what the test opened, so no screen of it stays registered for the next test's events. */
    @After fun closeScreens() = opened.asReversed().forEach { it.pause().stop().destroy() }

    /**
     * The controller is kept before setup, so a screen whose setup throws is still destroyed.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).also { opened += it }.setup().get()

    /** Opens the app and its battery tab, as a tap on the tab does when it did not start there. */
    private fun openBatteryTab(): MainActivity {
        val main = open(MainActivity::class.java)
        // Idling runs what the tab posts when it is selected.
        main.findViewById<View>(R.id.iv_battery).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    /**
     * Fails at once if the layout has no battery view.
     */
    private fun MainActivity.batteryView() = findViewById<BatteryView>(R.id.batteryView)!!

    /** Sets a fence on the server as the fence settings screen does, through the app's own signed request. */
    private fun addFence(code: String, lat: Double, lng: Double, radius: Int, status: Int) = runBlocking {
        // runBlocking waits for the reply, so the fence exists before the tab loads. For example,
        // 30.26 and 120.17 give a coordinate of [[{"lat":30.26,"lng":120.17}]].
        Post<BaseBean<Any>>("electronicFenceRule/addFenceRule") {
            json(PostRequest.baseJson.put("fenceName", code).put("radius", radius).put("allDay", 1).put("fenceStatus", status)
                .put("coordinate", Gson().toJson(listOf(listOf(mapOf("lat" to lat, "lng" to lng))))))
        }.await()
    }

    /**
     * Removes the intent it returns, so each call gives the next start.
     */
    private fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    /** Delivers a notification as the push service does: a broadcast to the app's receiver, the extras as JSON. */
    private fun push(type: Int, content: String, title: String = "通知") {
        // The category and package confine the broadcast to this app's receiver.
        app.sendBroadcast(Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").addCategory(app.packageName).setPackage(app.packageName)
            .putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, title).putExtra(JPushInterface.EXTRA_ALERT, content)
            .putExtra(JPushInterface.EXTRA_EXTRA, """{"msgName":"$title","content":"","msgPushType":$type,"taskId":1}"""))
        // Idling lets the receiver run and the tab update before the caller checks it.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A user with batteries 0002 (the default, with a fence that is on) and 0001, on the battery tab once its data shows. */
    private fun userWithTwoBatteries(phone: String = "13800000001"): Pair<StubServer.User, BatteryView> {
        val user = login(phone)
        // Clears every user's bindings, so batteries bound by earlier tests cannot show.
        server.bindings.clear()
        // Bound in this order; 0002 is bound first.
        server.bind(user.aid, "ZR6032A0002", null)
        server.bind(user.aid, "ZR4820A0001", null)
        addFence("ZR6032A0002", 30.26, 120.17, 800, 1)
        server.live["ZR6032A0002"]!!.addProperty("soc", 18) // as the catalogue has it, whatever an earlier test set
        val view = openBatteryTab().batteryView()
        // Waits for both the charge and the fence circle, so tests start with the map drawn.
        idleUntil { view.soc() == "18" && view.circle != null }
        return user to view
    }

    /** Opens the battery picker, runs [before] once its rows show, then taps row [position]. */
    private fun pick(view: BatteryView, position: Int, before: () -> Unit) {
        view.binding.llSelectBattery.performClick()
        val list = SelBatteryPopUtil.binding!!.recyclerView
        // Waits until the row is laid out in the popup's list before running before().
        idleUntil { list.findViewHolderForAdapterPosition(position) != null }
        before()
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    private fun BatteryView.soc() = binding.batterySocView.binding.tvElectricQuantity.text.toString()

    /** Counts the expired-login notices the app's replies post, on whichever thread reads them. */
    class Expired {
        // An AtomicInteger, because EventBus's default POSTING mode delivers on the poster's
        // thread, which may not be the test thread.
        val count = AtomicInteger()
        @Subscribe fun on(event: CustomEventModel) { if (event == CustomEventModel.TOKEN_INVALID) count.incrementAndGet() }
    }

    /**
     * Follows baseContext through ContextWrapper layers to the first Activity; returns null when
     * there is none.
     */
    private fun Dialog.owner(): Context? = generateSequence(context) { (it as? ContextWrapper)?.baseContext }.firstOrNull { it is Activity }

    @Test
    fun loggedOutTheTabShowsTheEmptyViewWhoseBindButtonLogsInThenOpensBinding() {
        val main = openBatteryTab()
        assertEquals(View.VISIBLE, main.findViewById<EmptBatteryView>(R.id.emptBatteryView).visibility)
        assertEquals(View.GONE, main.batteryView().visibility)
        main.findViewById<View>(R.id.bt_bind).performClick()
        val toLogin = nextStarted()!!
        assertEquals(LoginActivity::class.java.name, toLogin.component?.className)
        // The login intent names BindBatteryActivity as the screen to open after login.
        assertEquals(BindBatteryActivity::class.java.name, toLogin.getStringExtra("className"))

        val login = open(LoginActivity::class.java, toLogin)
        val phone = "13800000011"
        login.findViewById<TextView>(R.id.et_phone).text = phone
        login.findViewById<View>(R.id.tv_code).performClick()
        // The server keeps the code it sent for the phone, so the test can type it in.
        idleUntil { server.codes[phone] != null }
        login.findViewById<TextView>(R.id.et_code).text = server.codes[phone]
        login.findViewById<View>(R.id.ll_agree).performClick()
        login.findViewById<View>(R.id.bt_login).performClick()
        // A successful login continues to the binding screen.
        idleUntil { nextStarted()?.component?.className == BindBatteryActivity::class.java.name }
    }

    @Test
    fun theDefaultBatterysLiveDataAndFenceShowOnOpenOnPullAndOnTheMinutelyReload() {
        val (_, view) = userWithTwoBatteries()
        val soc = view.binding.batterySocView.binding
        assertEquals(View.VISIBLE, view.visibility)
        assertEquals("电池0002", view.binding.tvBatteryName.text.toString())
        // Voltage, current, temperature and cell values come from the server's live record for
        // 0002.
        assertEquals("61.8", soc.tvVoltage.text.toString())
        assertEquals("0.0", soc.tvElectricCurrent.text.toString())
        val state = view.binding.batteryStateView
        assertEquals("-12", state.binding.tvStateTemp.text.toString())
        assertEquals(8, state.cellAdapter.data.size)
        assertEquals("3.11", state.cellAdapter.data[1].cellVoltage)
        val markers = view.aMap!!.mapScreenMarkers.map { it.position.latitude to it.position.longitude }
        // Markers are sorted by latitude because their order is not fixed. One of them is the
        // fence centre that addFence set.
        assertEquals(listOf(30.2575 to 120.1692, 30.26 to 120.17), markers.sortedBy { it.first })
        // The circle's radius is the fence's 800.
        assertEquals(800.0, view.circle!!.radius, 0.0)
        assertEquals(View.VISIBLE, view.binding.ivFenceSwitch.visibility)

        server.live["ZR6032A0002"]!!.addProperty("soc", 40)
        // A pull reloads the live data, so the new charge of 40 shows.
        view.binding.smartRefresh.autoRefresh()
        idleUntil { view.soc() == "40" }
        // a reading over 30 minutes old shows the charge uncoloured; a fresh one at the same charge colours it again
        val green = view.binding.batterySocView.binding.viewGreenTop
        val fresh = server.live["ZR6032A0002"]!!["reportTime"].asString
        // A reading from 2020 hides the green top; the fresh report time shows it again.
        for ((reportTime, shown) in listOf("2020-01-01 00:00:00" to View.GONE, fresh to View.VISIBLE)) {
            server.live["ZR6032A0002"]!!.addProperty("reportTime", reportTime)
            // Each pull starts only after the previous refresh has gone idle.
            idleUntil { view.binding.smartRefresh.state == RefreshState.None }
            view.binding.smartRefresh.autoRefresh()
            idleUntil { green.visibility == shown }
        }

        server.live["ZR6032A0002"]!!.addProperty("soc", 35)
        // 61 s of looper time covers a one-minute reload, which picks up the charge of 35 without
        // a pull.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        idleUntil { view.soc() == "35" }
    }

    @Test
    fun pickingAnotherBatteryMakesItCurrentAndDefaultAndReloadsItsDataAndFence() {
        val (user, view) = userWithTwoBatteries()
        // The picker lists the default battery 0002 first.
        pick(view, 1) { assertEquals(listOf("电池0002", "电池0001"), SelBatteryPopUtil.adapter.data.map { it.comments }) }
        // 0001 has no fence, so the fence switch hides. On the server, 0001 has moved to the front
        // of the user's bindings.
        idleUntil {
            view.soc() == "86" && view.binding.ivFenceSwitch.visibility == View.INVISIBLE &&
                server.bindings[user.aid]!![0]["batteryCode"].asString == "ZR4820A0001"
        }
        assertEquals("ZR4820A0001", BatteryManager.currentBattery?.batteryCode)
        assertEquals("电池0001", view.binding.tvBatteryName.text.toString())
        // The old fence circle is removed, and only 0001's single marker remains.
        assertTrue(view.circle!!.isRemoved)
        val markers = view.aMap!!.mapScreenMarkers.map { it.position.latitude to it.position.longitude }
        assertEquals(listOf(30.2741 to 120.1551), markers)
    }

    @Test
    fun aPushOfType2ShowsTheBannerWhichOpensThePagedMessagesWhereAnUnreadOneOpensAndIsMarkedRead() {
        val (user, view) = userWithTwoBatteries("13800000020")
        // Ten messages are added, so the list fills a 10-row first page.
        repeat(10) { i ->
            server.addMessage(user.aid, JsonObject().apply { addProperty("messageTitle", "消息$i"); addProperty("messageContent", "内容$i"); addProperty("msgType", 3) })
        }
        push(2, "电池已开启")
        assertEquals(View.VISIBLE, view.binding.llRuntext.visibility)
        assertEquals("电池已开启", view.binding.tvRuntext.text.toString())
        view.binding.llRuntext.performClick()
        val toMessages = nextStarted()!!
        assertEquals(MsgActivity::class.java.name, toMessages.component?.className)
        // Tapping the banner opens the messages and hides the banner.
        assertEquals(View.GONE, view.binding.llRuntext.visibility)

        val messages = open(MsgActivity::class.java, toMessages).binding.refreshLayout
        idleUntil { messages.easyAdapter!!.data.size == 10 }
        messages.autoLoadMore()
        // Loading more brings the total to 12.
        idleUntil { messages.easyAdapter!!.data.size == 12 }
        // Row 0 is the newest message, the last one added.
        val newest = messages.easyAdapter!!.data[0] as MsgBean
        val row = { messages.recyclerView.findViewHolderForAdapterPosition(0)?.itemView }
        idleUntil { row() != null }
        // The dot marks the row as unread.
        assertEquals(View.VISIBLE, row()!!.findViewById<View>(R.id.view_point).visibility)
        row()!!.performClick()
        val detail = open(MsgDetailActivity::class.java, nextStarted())
        assertEquals("消息9", detail.binding.tvTitle.text.toString())
        // Returning from the detail clears the row's unread dot.
        idleUntil { row()?.findViewById<View>(R.id.view_point)?.visibility == View.GONE }
        // The server now holds readStatus 1 for that message.
        assertEquals(1, server.messages[user.aid]!!.first { it["taskId"].asString == newest.taskId }["readStatus"].asInt)
    }

    @Test
    fun afterLoginTheAliasIsTheAidAndDeviceIdAndAType6PushLogsOutWithOneFixedDialogOverTheTopScreen() {
        val user = login()
        open(MainActivity::class.java)
        // The alias is the aid followed by the device's IMEI.
        assertEquals("${user.aid}${IMEIUtils.getImei(app)}", JPushInterface.getAlias())
        val top = open(MsgActivity::class.java)
        // Two identical type-6 pushes must still leave only one dialog showing.
        push(6, "您的账号已在其他设备登录", "下线通知")
        push(6, "您的账号已在其他设备登录", "下线通知")
        assertFalse(UserInfoManager.isLogin())
        assertNull(JPushInterface.getAlias())
        val shown = ShadowDialog.getShownDialogs().filter { it.isShowing }
        assertEquals(1, shown.size)
        // The dialog belongs to MsgActivity, the top screen, and cannot be cancelled.
        assertSame(top, shown[0].owner())
        assertFalse(shadowOf(shown[0]).isCancelable)
        assertEquals("您的账号已在其他设备登录", shown[0].findViewById<TextView>(R.id.tv_content).text.toString())
    }

    @Test
    fun withItsBatteriesUnboundTheTabFallsBackToTheEmptyViewWhoseButtonOpensBindingStraightAway() {
        val (user, view) = userWithTwoBatteries()
        server.bindings.remove(user.aid)
        // With no bindings left, the tab reloads on this event and shows the empty view.
        EventBusUtils.post(CustomEventModel.UNBIND_BATTERY_SUC) // as the battery list does after unbinding
        idleUntil { view.visibility == View.GONE }
        val empty = (view.parent as View).findViewById<EmptBatteryView>(R.id.emptBatteryView)
        assertEquals(View.VISIBLE, empty.visibility)
        empty.binding.btBind.performClick()
        // Already logged in, the empty view's button opens binding directly, without a login step.
        assertEquals(BindBatteryActivity::class.java.name, nextStarted()?.component?.className)
    }

    @Test
    fun pickingTheShownBatteryAgainChangesNothingOnTheServer() {
        val (_, view) = userWithTwoBatteries()
        // Clearing the calls inside before() leaves only the calls made from the tap onwards.
        pick(view, 0) { server.calls.clear() }
        shadowOf(Looper.getMainLooper()).idle()
        // Neither default-setting request was sent.
        assertFalse(server.calls.any { it.path.endsWith("setDefaultBatteryPack") || it.path.endsWith("setDefault") })
        assertEquals("ZR6032A0002", BatteryManager.currentBattery?.batteryCode)
    }

    @Test
    fun onlyPushTypes2And3ShowTheBannerAndReadMessagesAreNotMarkedAgain() {
        val (user, view) = userWithTwoBatteries("13800000021")
        push(1, "普通通知")
        // A broadcast with no extra, and a type-1 push, both leave the banner hidden.
        app.sendBroadcast(Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").setPackage(app.packageName).putExtra(JPushInterface.EXTRA_ALERT, "无附加字段"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, view.binding.llRuntext.visibility)
        // A type-3 push shows the banner like type 2.
        push(3, "已接单")
        assertEquals("已接单", view.binding.tvRuntext.text.toString())

        // All messages are marked read, and the calls cleared, so any later marking request would
        // stand out.
        server.messages[user.aid]!!.forEach { it.addProperty("readStatus", 1) }
        server.calls.clear()
        val messages = open(MsgActivity::class.java).binding.refreshLayout
        idleUntil { messages.easyAdapter!!.data.size == 2 }
        messages.autoLoadMore()
        // The second page comes back empty, so the list keeps its 2 rows.
        idleUntil { ShadowToast.showedToast("没有更多了") }
        assertEquals(2, messages.easyAdapter!!.data.size)
        open(MsgDetailActivity::class.java, Intent(app, MsgDetailActivity::class.java).putExtra("msg", messages.easyAdapter!!.data[0] as MsgBean))
        shadowOf(Looper.getMainLooper()).idle()
        // Opening an already read message sends no message/setting request.
        assertFalse(server.calls.any { it.path == "message/setting" })
    }

    @Test
    fun anExpiredLoginLogsOutDeletingTheAliasAndEmptyingTheTab() {
        val (_, view) = userWithTwoBatteries()
        assertTrue(JPushInterface.getAlias() != null)
        // The server no longer knows any token, so the next replies are expired.
        server.tokens.clear()
        val expired = Expired().also { EventBus.getDefault().register(it) }
        view.binding.smartRefresh.autoRefresh()
        // The pull's three requests (live data, fence, unread count) all come back expired; the first logs out. A later
        // reply left unhandled would log out the next test's user, so wait for every one and deliver what it posts.
        idleUntil { !UserInfoManager.isLogin() && expired.count.get() == 3 }
        // Idling delivers what the replies posted before the counter is removed from the bus.
        shadowOf(Looper.getMainLooper()).idle()
        EventBus.getDefault().unregister(expired)
        assertTrue(ShadowToast.showedToast("登录过期，请重新登录"))
        assertNull(JPushInterface.getAlias())
        // Logout empties the tab and clears the current battery.
        assertEquals(View.GONE, view.visibility)
        assertNull(BatteryManager.currentBattery)
    }
}
