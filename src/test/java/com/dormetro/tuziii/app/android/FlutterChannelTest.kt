/*
 * Tests the Pigeon channels of MainActivity's Flutter engine. It covers calls from Dart into both
 * host APIs, delivery of the user to Dart, storage of the privacy answer and UMeng start, error
 * replies, and the codecs. Each test gets a fresh MainActivity, and DartSide sends messages as
 * Dart would and decodes the reply.
 */
package com.dormetro.tuziii.app.android

import android.content.Context
import com.umeng.commonsdk.UMConfigure
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.DouyinOAuthResponseData
import unnamed.DouyinOpenSDK
import unnamed.DouyinPostParams
import unnamed.DouyinPostResponse
import unnamed.DouyinUserBean
import unnamed.FlutterPluginTools
import unnamed.MicroAppInfo
import unnamed.NativeToFlutter

@RunWith(RobolectricTestRunner::class)
class FlutterChannelTest {
    private val app = RuntimeEnvironment.getApplication()
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun mainActivityAttachesPluginToBothApisAndNativeToFlutter() {
        // A void Pigeon method answers with the one-item list [null].
        assertEquals(listOf(null), DartSide.call(activity, "FlutterPluginTools.doAction", FlutterPluginTools.codec, listOf("any", mapOf<String, String>())))
        val received = ArrayList<Any?>()
        activity.flutterEngine.messenger.setDartMessageHandler(DartSide.PREFIX + "NativeToFlutter.douyinAuthResult") { message, reply ->
            received.add(NativeToFlutter.codec.decodeMessage(message))
            reply.reply(null)
        }
        val user = DouyinUserBean("avatar", "key", "nick", "open", "union")
        var answered = false
        TuziiiFlutterPlugin.callFlutter.douyinAuthResult(user) { answered = true }
        // Dart receives the argument list [user], and the user is equal to the original after its
        // trip through tag 128.
        assertEquals(listOf(listOf(user)), received)
        // answered is already true here, so the reply ran before douyinAuthResult returned.
        assertTrue(answered)
    }

    @Test
    fun privacyAnswerIsStoredAndInitialisesUMengNowAndAtNextStart() {
        val preferences = app.getSharedPreferences(AppConstant.SP_NAME, Context.MODE_PRIVATE)
        // Clearing the flag lets the test see UMeng being initialised again.
        UMConfigure.isInit = false
        DartSide.call(activity, "FlutterPluginTools.updateUserPrivacyPolicyStatus", FlutterPluginTools.codec, listOf(false))
        // Using true as the default shows that false was really stored.
        assertFalse(preferences.getBoolean(AppConstant.SP_KEY_PRIVACY_POLICY_RESULT, true))
        // A second onCreate plays the next start. Half a second later UMeng must still be
        // uninitialised, because the stored answer is false.
        app.onCreate()
        Thread.sleep(500)
        assertFalse(UMConfigure.isInit)

        DartSide.call(activity, "FlutterPluginTools.updateUserPrivacyPolicyStatus", FlutterPluginTools.codec, listOf(true))
        assertTrue(preferences.getBoolean(AppConstant.SP_KEY_PRIVACY_POLICY_RESULT, false))
        // Initialisation may finish off the main thread, so the test waits for it.
        DartSide.waitFor { UMConfigure.isInit }
        assertTrue(UMConfigure.isInit)

        UMConfigure.isInit = false
        app.onCreate()
        DartSide.waitFor { UMConfigure.isInit }
        assertTrue(UMConfigure.isInit)
    }

    @Test
    fun postUMengEventRecordsTheEvent() {
        // UMeng records events only once it is initialised, so consent comes first.
        DartSide.acceptPrivacyPolicy(activity)
        DartSide.call(activity, "FlutterPluginTools.postUMengEvent", FlutterPluginTools.codec, listOf("tuziii_test_event", mapOf("k" to "v")))
        assertTrue(DartSide.umengEventRecorded("tuziii_test_event"))
    }

    @Test
    fun throwingHandlerAnswersWithWrapErrorAndMalformedArgumentsThrow() {
        val plugin = TuziiiFlutterPlugin()
        // Replaces the FlutterPluginTools handlers with a plugin whose doAction throws. Every
        // other method delegates to a real TuziiiFlutterPlugin.
        FlutterPluginTools.setUp(activity.flutterEngine.messenger, object : FlutterPluginTools by plugin {
            override fun doAction(action: String, params: Map<String, String>) = throw IllegalStateException("no action $action")
        })
        // The thrown exception comes back as wrapError's list: the simple class name, toString
        // with the message, and details whose stack trace names this test class.
        val reply = DartSide.call(activity, "FlutterPluginTools.doAction", FlutterPluginTools.codec, listOf("share", mapOf<String, String>())) as List<*>
        assertEquals("IllegalStateException", reply[0])
        assertTrue(reply[1].toString().contains("no action share"))
        assertTrue(reply[2].toString().contains("FlutterChannelTest"))
        // A wrong argument type is not turned into an error reply. Instead, the ClassCastException
        // reaches the caller of DartSide.call.
        assertThrows(ClassCastException::class.java) {
            DartSide.call(activity, "FlutterPluginTools.updateUserPrivacyPolicyStatus", FlutterPluginTools.codec, listOf("yes"))
        }
        assertThrows(ClassCastException::class.java) {
            DartSide.call(activity, "DouyinOpenSDK.douyinPostVideo", DouyinOpenSDK.codec, listOf("not params"))
        }
    }

    @Test
    fun codecCarriesPostParamsAndLongFieldsTakeInts() {
        val params = DouyinPostParams(MicroAppInfo("id", "标题", "url", "desc"), "title", listOf("a", "b"), listOf("/v.mp4"))
        val codec = DouyinOpenSDK.codec
        assertEquals(listOf(params, params.microAppInfo), codec.decodeMessage(codec.encodeMessage(listOf(params, params.microAppInfo))))
        // The standard codec delivers numbers that fit in 32 bits as Int. fromList still fills
        // Long fields, so 1, 2 and 3 become 1L, 2L and 3L.
        val oauth = DouyinOAuthResponseData.fromList(listOf("t", "c", "d", "desc", 1, 2, "log", "open", 3, "r", "s"))
        assertEquals(listOf(1L, 2L, 3L), listOf(oauth.errorCode, oauth.expiresIn, oauth.refreshExpiresIn))
        assertEquals(oauth, DouyinOAuthResponseData.fromList(oauth.toList()))
        assertEquals(DouyinPostResponse(7L, "m"), DouyinPostResponse.fromList(listOf(7, "m")))
    }
}
