/*
 * Runs the app's main flows once under Robolectric and prints what crosses each boundary instead
 * of asserting. The flows are privacy consent, Douyin sign-in against an OAuthServer, a video
 * share and an analytics event. dart plays the Dart side through DartSide. douyinAnswers plays the
 * Douyin app by reading the Intent the SDK started and answering at the entry activity that Intent
 * names.
 */
package com.dormetro.tuziii.app.android

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import com.bytedance.sdk.open.aweme.authorize.model.Authorization
import com.bytedance.sdk.open.aweme.common.model.BaseReq
import com.bytedance.sdk.open.aweme.common.model.BaseResp
import com.bytedance.sdk.open.aweme.share.Share
import com.dormetro.tuziii.app.android.ability.DouYinEntryActivity
import douyinopen.OAuthServer
import io.flutter.plugin.common.MessageCodec
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.DouyinOpenSDK
import unnamed.DouyinPostParams
import unnamed.FlutterPluginTools
import unnamed.MicroAppInfo
import unnamed.NativeToFlutter
import java.io.File

/** The README's example, no test (mvn -B test -Dtest=AppExample): it does the Dart side's and the Douyin app's part. */
@RunWith(RobolectricTestRunner::class)
class AppExample {
    private val app = RuntimeEnvironment.getApplication()
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun <T> dart(method: String, codec: MessageCodec<T>, args: T) {
        // The printed reply is whatever the handler answered during the call. It stays null if the
        // answer comes later.
        println("Dart $method $args -> reply ${DartSide.call(activity, method, codec, args)}")
        toasts()
    }

    private var signedIn = false

    private fun toasts() {
        // Running the main looper first lets toasts posted by the handlers appear. The reset then
        // keeps each step's output to its own toast.
        shadowOf(Looper.getMainLooper()).idle()
        ShadowToast.getTextOfLatestToast()?.let { println("Toast: $it") }
        ShadowToast.reset()
    }

    /** The Intent sent to the Douyin app, and the Douyin app's answer to the entry activity it names. */
    private fun douyinAnswers(response: BaseResp) {
        val request = shadowOf(app).nextStartedActivity
        val extras = request.extras!!
        println("Intent to ${request.`package`} ${request.action}: " + extras.keySet().sorted().joinToString { "$it=${extras.get(it)}" })
        // The request's callerLocalEntry extra names the activity the answer is started at, which
        // is how the Douyin app would route it.
        val intent = Intent().setClassName(app, request.getStringExtra(BaseReq.EXTRA_CALLER_LOCAL_ENTRY)!!)
        Robolectric.buildActivity(DouYinEntryActivity::class.java, intent.putExtras(Bundle().also(response::toBundle))).setup()
        toasts()
    }

    @Test
    fun run() {
        val server = OAuthServer()
        System.setProperty(TuziiiHostAuthService.OPEN_HOST_SETTING, server.address)
        // Stands in for Dart's handler. signedIn lets the sign-in step wait, and the reply lets
        // the native callback run.
        activity.flutterEngine.messenger.setDartMessageHandler(DartSide.PREFIX + "NativeToFlutter.douyinAuthResult") { message, reply ->
            println("NativeToFlutter -> Dart: ${NativeToFlutter.codec.decodeMessage(message)}")
            signedIn = true
            reply.reply(null)
        }
        dart("FlutterPluginTools.updateUserPrivacyPolicyStatus", FlutterPluginTools.codec, listOf(true))

        dart("DouyinOpenSDK.douyinAuth", DouyinOpenSDK.codec, null)
        douyinAnswers(Authorization.Response().apply { authCode = "example-code" })
        // The code exchange runs on Dispatchers.IO, so the example waits up to DartSide's ten
        // seconds for the user to reach Dart.
        DartSide.waitFor { signedIn }

        // Creates real files under filesDir, each holding its own name as text.
        val samples = listOf("sample-1.mp4", "sample-2.mp4").map { File(app.filesDir, it).apply { writeText(it) }.path }
        val params = DouyinPostParams(MicroAppInfo("app-id", "Tuziii", "pages/index", "example"), "Tuziii example", listOf("tuziii"), samples)
        dart("DouyinOpenSDK.douyinPostVideo", DouyinOpenSDK.codec, listOf(params))
        douyinAnswers(Share.Response())

        dart("FlutterPluginTools.postUMengEvent", FlutterPluginTools.codec, listOf("example_event", mapOf("from" to "example")))
        server.stop()
    }
}
