/*
 * Tests Douyin sign-in from Dart's douyinAuth to the user arriving in Dart. The test reads the
 * authorization Intent the SDK starts and answers it at DouYinEntryActivity. TuziiiHostAuthService
 * then exchanges the code with an OAuthServer. Each instance starts its own server and points
 * OPEN_HOST_SETTING at it before MainActivity is built, and stopServer undoes both. users collects
 * every DouyinUserBean that reaches the Dart handler.
 */
package com.dormetro.tuziii.app.android.ability

import android.content.Intent
import android.os.Bundle
import com.bytedance.sdk.open.aweme.authorize.model.Authorization
import com.bytedance.sdk.open.aweme.common.model.BaseReq
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi
import com.dormetro.tuziii.app.android.DartSide
import com.dormetro.tuziii.app.android.MainActivity
import com.dormetro.tuziii.app.android.TuziiiHostAuthService
import douyinopen.OAuthServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.DouyinOpenSDK
import unnamed.DouyinUserBean
import unnamed.NativeToFlutter

@RunWith(RobolectricTestRunner::class)
class DouyinLoginTest {
    private val server = OAuthServer().also { System.setProperty(TuziiiHostAuthService.OPEN_HOST_SETTING, it.address) }
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    /**
     * The message is the argument list [user]. Replying lets the native callback finish.
     */
    private val users = ArrayList<DouyinUserBean>().also { users ->
        activity.flutterEngine.messenger.setDartMessageHandler(DartSide.PREFIX + "NativeToFlutter.douyinAuthResult") { message, reply ->
            users.add((NativeToFlutter.codec.decodeMessage(message) as List<*>)[0] as DouyinUserBean)
            reply.reply(null)
        }
    }

    @After
    fun stopServer() {
        server.stop()
        // Clearing the property keeps this server's address out of later tests in the same JVM.
        System.clearProperty(TuziiiHostAuthService.OPEN_HOST_SETTING)
    }

    /** Dart's douyinAuth; returns the request that went to the Douyin app. */
    private fun douyinAuth(): Intent {
        assertEquals(listOf(null), DartSide.call(activity, "DouyinOpenSDK.douyinAuth", DouyinOpenSDK.codec, null))
        // The request starts from MainActivity, which is the top activity that login uses.
        return shadowOf(activity).nextStartedActivity
    }

    /** The Douyin app's answer, started at the entry activity that the request named. */
    private fun answer(request: Intent, code: String?, errorCode: Int = 0, errorMsg: String? = null): DouYinEntryActivity {
        val response = Authorization.Response()
        response.authCode = code
        response.errorCode = errorCode
        response.errorMsg = errorMsg
        // The answer is started at the activity named by the request's callerLocalEntry extra.
        val intent = Intent().setClassName(activity, request.getStringExtra(BaseReq.EXTRA_CALLER_LOCAL_ENTRY)!!)
        return Robolectric.buildActivity(DouYinEntryActivity::class.java, intent.putExtras(Bundle().also(response::toBundle))).setup().get()
    }

    @Test
    fun signInFromDartToTheUserReachingDart() {
        DartSide.acceptPrivacyPolicy(activity)
        val request = douyinAuth()
        assertEquals(DouYinOpenApi.ACTION_AUTHORIZE, request.action)
        assertEquals(DouYinOpenApi.DOUYIN_PACKAGE, request.`package`)
        assertEquals("user_info", request.getStringExtra(Authorization.Request.EXTRA_SCOPE))
        // douyinAuth also records the login_douyin event, which needs the consent given above.
        assertTrue(DartSide.umengEventRecorded("login_douyin"))
        // The entry activity finishes itself once it has handed the answer on.
        assertTrue(answer(request, "code-one").isFinishing)
        // The exchange runs on Dispatchers.IO, so the user arrives later.
        DartSide.waitFor { users.size == 1 }
        assertTrue(DouyinLoginManager.inst().isLogin)

        val second = douyinAuth()
        // A new douyinAuth clears isLogin before the Douyin app answers.
        assertFalse(DouyinLoginManager.inst().isLogin)
        answer(second, "code-two")
        DartSide.waitFor { users.size == 2 }
        assertTrue(DouyinLoginManager.inst().isLogin)
        for (user in users) {
            assertEquals("YOUR_DOUYIN_CLIENT_KEY", user.clientKey)
            assertTrue(user.openId.isNotEmpty() && user.unionId.isNotEmpty() && user.nickname.isNotEmpty())
            assertTrue(user.avatar.contains(user.openId))
        }
        // The two codes give different users.
        assertNotEquals(users[0].openId, users[1].openId)
    }

    @Test
    fun authorizationOrCodeRefusedGivesToastAndNoUser() {
        // A refused authorization, with error -2 and no code, shows its toast at once, and the
        // entry activity still finishes.
        assertTrue(answer(douyinAuth(), null, -2, "用户取消").isFinishing)
        assertEquals("登录失败,用户取消,错误码:-2", ShadowToast.getTextOfLatestToast())
        ShadowToast.reset()
        // An empty code passes onAuthResponse's null check, so the failure toast comes only after
        // the exchange. That is why the test waits.
        answer(douyinAuth(), "")
        DartSide.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("登录失败"))
        assertTrue(users.isEmpty())
        assertFalse(DouyinLoginManager.inst().isLogin)
    }
}
