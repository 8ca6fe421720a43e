/*
 * Covers both sides of an expired token. Every request carries the stored token and a signature
 * the test recomputes. Once the server stops knowing the token, a logged-in user is logged out,
 * while a logged-out one is left alone. The test registers itself on EventBus to record every
 * CustomEventModel posted. It keeps each activity it starts so that @After can take it off the bus
 * and the stack.
 */
package com.zenrebex.Energy

import android.os.Looper
import cn.jpush.android.api.JPushInterface
import com.zenrebex.Energy.battery.activity.MsgActivity
import com.zenrebex.Energy.mine.userinfo.UserInfoManager
import com.zenrebex.Energy.stubserver.StubServer
import com.zenrebex.Energy.utils.eventbus.CustomEventModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/** Requests are signed with the stored token; the server's 401 logs the user out once. */
class TokenExpiryTest : AppTest() {
    /**
     * Controllers of the activities started here, in start order, for destroy().
     */
    private val started = mutableListOf<ActivityController<*>>()
    private val posted = mutableListOf<CustomEventModel>()

    /**
     * ThreadMode.MAIN delivers on the main looper, so events reach posted as the looper is idled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) fun onEvent(e: CustomEventModel) { posted += e }

    @Before fun listen() = EventBus.getDefault().register(this)

    /** Destroyed so that they leave the event bus and the activity stack to the next test. */
    @After fun destroy() {
        EventBus.getDefault().unregister(this)
        // Activities are destroyed newest first. The isDestroyed check skips any that the app
        // already closed itself.
        started.reversed().forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
    }

    private inline fun <reified T : android.app.Activity> start(): T =
        Robolectric.buildActivity(T::class.java).also { started += it }.setup().get()

    /**
     * The signature is the SHA-256 of characters 19 to 29 of the token, then the salt, then the
     * call's timestamp. take(30) then drop(19) keeps 11 characters of a long token, 6 of a
     * 25-character one, and none of one with 19 or fewer.
     */
    private fun assertSigned(calls: List<StubServer.Call>, token: String) = calls.forEach {
        assertEquals(token, it.token)
        assertEquals(StubServer.sha256(token.take(30).drop(19) + StubServer.SALT + it.timestamp), it.sign)
    }

    @Test
    fun signedRequestsUntilTheServerRejectsTheTokenThenLogout() {
        login()
        // Calls before this index belong to login(), so only the ones the screens make are
        // checked.
        val from = server.calls.size
        val main = start<MainActivity>()
        assertNotNull(JPushInterface.getAlias())
        val msg = start<MsgActivity>()
        idleUntil { server.calls.drop(from).any { it.path == "message/queryByPage" } }
        shadowOf(Looper.getMainLooper()).idle()
        assertSigned(server.calls.drop(from), UserInfoManager.token)

        // Once the server no longer holds any token, the next request comes back as expired.
        server.tokens.clear()
        msg.loadList()
        // Logout finishes the top screen, so the wait ends once MsgActivity is finishing.
        idleUntil { msg.isFinishing }
        assertEquals("登录过期，请重新登录", ShadowToast.getTextOfLatestToast())
        assertFalse(UserInfoManager.isLogin())
        assertNull(JPushInterface.getAlias())
        // Only the top screen closes; MainActivity stays.
        assertFalse(main.isFinishing)
    }

    @Test
    fun aTokenFailureWhileLoggedOutDoesNothing() {
        val main = start<MainActivity>()
        val from = server.calls.size
        val msg = start<MsgActivity>()
        // While logged out, the message query still comes back invalid. The wait is on that event
        // reaching posted, not on any screen change.
        idleUntil { CustomEventModel.TOKEN_INVALID in posted }
        shadowOf(Looper.getMainLooper()).idle()
        assertSigned(server.calls.drop(from), "")
        assertNotEquals("登录过期，请重新登录", ShadowToast.getTextOfLatestToast())
        // No LOGOUT follows the invalid token when nobody is logged in.
        assertFalse(CustomEventModel.LOGOUT in posted)
        assertFalse(msg.isFinishing || main.isFinishing)
    }
}
