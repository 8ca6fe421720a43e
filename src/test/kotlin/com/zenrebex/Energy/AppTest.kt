/*
 * Base for the app's tests. A StubServer starts once per test class and its base URL goes into the
 * "energy.baseUrl" system property; before each test, screens left from earlier tests are
 * released. Subclasses call login to store a signed-in user, pointAtADeadServer to force
 * connection failures and idleUntil to wait for network answers posted to the main thread.
 */
package com.zenrebex.Energy

import android.os.Looper
import com.zenrebex.Energy.mine.userinfo.UserInfoManager
import com.zenrebex.Energy.network.UserInfoResponse
import com.zenrebex.Energy.stubserver.StubServer
import com.example.scaffolding.base.ActivityManager
import com.drake.net.NetConfig
import org.greenrobot.eventbus.EventBus
import org.junit.AfterClass
import org.junit.Before
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPausedLooper
import java.net.InetAddress
import java.net.ServerSocket
import java.time.Duration

/** What the app's tests share: the stand-in server MyApp's NetManager points at, a signed-in user, and waiting for requests. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    companion object {
        lateinit var server: StubServer

        @BeforeClass @JvmStatic fun startServer() {
            server = StubServer()
            // The property is set before any test builds an activity, so the app's requests go to
            // this server.
            System.setProperty("energy.baseUrl", server.baseUrl)
        }

        @AfterClass @JvmStatic fun stopServer() = server.close()
    }

    /** Screens an earlier test left open stay in ActivityManager and on the event bus: release them and their fragments. */
    @Before fun releaseLeftScreens() {
        // Repeats until no top activity is left, which relies on removeActivity taking the
        // activity out of what getTopActivity returns.
        while (true) {
            val left = ActivityManager.getTopActivity() ?: break
            (listOf<Any>(left) + left.supportFragmentManager.fragments).forEach {
                // The activity and each of its fragments are unregistered, so a later post cannot
                // reach a screen left over from an earlier test.
                if (EventBus.getDefault().isRegistered(it)) EventBus.getDefault().unregister(it)
            }
            ActivityManager.removeActivity(left)
        }
    }

    /** Signs [phone] in on the server and stores the user as the app's login does. */
    fun login(phone: String = "13800000001"): StubServer.User {
        val (user, token) = server.signIn(phone)
        // Both the user fields with the token and the agreement flag are saved, matching a
        // completed login.
        UserInfoManager.saveUserInfo(UserInfoResponse(user.aid, token, user.avatar, user.name, user.identifier))
        UserInfoManager.saveAgree()
        return user
    }

    /** Points the app's requests at a loopback port where nothing listens, so each one fails to connect. */
    fun pointAtADeadServer() {
        // The socket binds a free loopback port and closes when use ends, so nothing listens there
        // and connections to it are refused.
        NetConfig.host = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { "http://localhost:${it.localPort}/" }
    }

    /** Runs the main looper until [done] holds, waiting for what the IO threads post; fails after a bounded number of tries. */
    fun idleUntil(done: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper()) as ShadowPausedLooper
        repeat(300) {
            // Idles first so work already queued is handled before done is checked; 300 rounds of
            // 20 ms polling plus 100 ms of fake time bound the wait.
            looper.idle()
            if (done()) return
            looper.poll(20)
            looper.idleFor(Duration.ofMillis(100))
        }
        fail("timed out")
    }
}
