package com.zenrebex.Energy

import android.os.Looper
import com.zenrebex.Energy.mine.userinfo.UserInfoManager
import com.zenrebex.Energy.network.UserInfoResponse
import com.zenrebex.Energy.stubserver.StubServer
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPausedLooper
import java.time.Duration

/** What the app's tests share: the stand-in server MyApp's NetManager points at, a signed-in user, and waiting for requests. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    companion object {
        lateinit var server: StubServer

        @BeforeClass @JvmStatic fun startServer() {
            server = StubServer()
            System.setProperty("energy.baseUrl", server.baseUrl)
        }

        @AfterClass @JvmStatic fun stopServer() = server.close()
    }

    /** Screens a test leaves open stay subscribed on the process-wide event bus: the next test gets a fresh one. */
    @After fun freshEventBus() = EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)

    /** Signs [phone] in on the server and stores the user as the app's login does. */
    fun login(phone: String = "13800000001"): StubServer.User {
        val (user, token) = server.signIn(phone)
        UserInfoManager.saveUserInfo(UserInfoResponse(user.aid, token, user.avatar, user.name, user.identifier))
        UserInfoManager.saveAgree()
        return user
    }

    /** Runs the main looper until [done] holds, waiting for what the IO threads post; fails after a bounded number of tries. */
    fun idleUntil(done: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper()) as ShadowPausedLooper
        repeat(300) {
            looper.idle()
            if (done()) return
            looper.poll(20)
            looper.idleFor(Duration.ofMillis(100))
        }
        fail("timed out")
    }
}
