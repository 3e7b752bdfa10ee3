/*
 * Tests sharing to Douyin and the answers that come back. Dart's douyinPostVideo and
 * douyinPostImages each send one share Intent whose extras carry the params. DouYinEntryActivity
 * turns each kind of answer into its own toast or none, and StayInDyReceiver shows a toast for
 * each of its two actions. The activity controller is kept so a test can destroy MainActivity and
 * check the case with no activity.
 */
package com.dormetro.tuziii.app.android.ability

import android.content.BroadcastReceiver
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import com.bytedance.sdk.open.aweme.base.MicroAppInfo
import com.bytedance.sdk.open.aweme.common.model.BaseReq
import com.bytedance.sdk.open.aweme.common.model.BaseResp
import com.bytedance.sdk.open.aweme.commonability.CommonAbility
import com.bytedance.sdk.open.aweme.share.Share
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory
import com.bytedance.sdk.open.douyin.ShareToContact
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi
import com.dormetro.tuziii.app.android.DartSide
import com.dormetro.tuziii.app.android.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.DouyinOpenSDK
import unnamed.DouyinPostParams

@RunWith(RobolectricTestRunner::class)
class DouyinShareTest {
    private val app = RuntimeEnvironment.getApplication()
    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    private val params = DouyinPostParams(
        unnamed.MicroAppInfo("app-1", "小程序", "pages/index", "描述"), "我的作品", listOf("旅行", "美食"), listOf("/sdcard/a", "/sdcard/b")
    )

    /** Dart's share call; returns the request that went to the Douyin app, if any. */
    private fun post(method: String): Intent? {
        // The share call answers [null] at once. Running the main looper afterwards lets any work
        // posted by the handler start its Intent.
        assertEquals(listOf(null), DartSide.call(controller.get(), "DouyinOpenSDK.$method", DouyinOpenSDK.codec, listOf(params)))
        shadowOf(Looper.getMainLooper()).idle()
        // This is null when nothing was started.
        return shadowOf(app).nextStartedActivity
    }

    private fun assertShareRequest(request: Intent, mediaType: Int) {
        assertEquals(DouYinOpenApi.ACTION_SHARE, request.action)
        // The paths keep the order of params.resources.
        assertEquals(params.resources, request.getStringArrayListExtra(Share.Request.EXTRA_MEDIA_PATHS))
        // The media type is Share.Request.VIDEO for douyinPostVideo and Share.Request.IMAGE for
        // douyinPostImages.
        assertEquals(mediaType, request.getIntExtra(Share.Request.EXTRA_MEDIA_TYPE, 0))
        assertEquals(params.title, request.getStringExtra(Share.Request.EXTRA_TITLE))
        assertEquals(params.tags, request.getStringArrayListExtra(Share.Request.EXTRA_HASHTAGS))
        // The mini app's four fields land in four extras (id, title, url and description), in the
        // order of toList.
        assertEquals(params.microAppInfo.toList(), listOf(MicroAppInfo.EXTRA_APP_ID, MicroAppInfo.EXTRA_APP_TITLE, MicroAppInfo.EXTRA_APP_URL, MicroAppInfo.EXTRA_DESCRIPTION).map { request.getStringExtra(it) })
        // Answers come back to DouYinEntryActivity.
        assertEquals(DouYinEntryActivity::class.java.name, request.getStringExtra(BaseReq.EXTRA_CALLER_LOCAL_ENTRY))
    }

    /** The Douyin app's answer, started at the entry activity. */
    private fun answer(response: BaseResp, errorCode: Int = 0, errorMsg: String? = null): DouYinEntryActivity {
        // The reset comes first so that the count and the latest toast belong to this answer only.
        ShadowToast.reset()
        response.errorCode = errorCode
        response.errorMsg = errorMsg
        // The Intent names the entry activity directly and carries the response's fields as
        // extras.
        val intent = Intent(app, DouYinEntryActivity::class.java).putExtras(Bundle().also(response::toBundle))
        return Robolectric.buildActivity(DouYinEntryActivity::class.java, intent).setup().get()
    }

    @Test
    fun videoAndImagesShareFromDartToTheRequestSentAndNoneWithoutActivity() {
        DartSide.acceptPrivacyPolicy(controller.get())
        assertShareRequest(post("douyinPostVideo")!!, Share.Request.VIDEO)
        // Each share records its own analytics event, which needs the consent given first.
        assertTrue(DartSide.umengEventRecorded("user_share_douyin_video"))
        assertShareRequest(post("douyinPostImages")!!, Share.Request.IMAGE)
        assertTrue(DartSide.umengEventRecorded("user_share_douyin_images"))

        // Once the only MainActivity is destroyed, no live activity is left. No Intent goes out,
        // and the "无效的Activity" toast shows instead.
        controller.pause().stop().destroy()
        assertNull(post("douyinPostVideo"))
        assertEquals("无效的Activity", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun shareAnswersGiveTheirToastsAndFinish() {
        // A default Share.Response counts as success.
        assertTrue(answer(Share.Response()).isFinishing)
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast())
        assertTrue(answer(Share.Response(), -3, "网络错误").isFinishing)
        // The failure text is "分享失败," + errorMsg + ",错误码:" + errorCode, here "分享失败,网络错误,错误码:-3".
        assertEquals("分享失败,网络错误,错误码:-3", ShadowToast.getTextOfLatestToast())
        // Contact-share answers and base answers finish without a toast.
        for (silent in listOf(ShareToContact.Response(), BaseResp())) {
            assertTrue(answer(silent).isFinishing)
            assertEquals(0, ShadowToast.shownToastCount())
        }
        // After DouYinOpenApiFactory.init(null), the entry activity no longer finishes and shows
        // no toast for a share answer.
        DouYinOpenApiFactory.init(null)
        assertFalse(answer(Share.Response()).isFinishing)
        assertEquals(0, ShadowToast.shownToastCount())
    }

    @Test
    fun commonAbilityAnswerGoesToDouYinCommonAbility() {
        // Common-ability answers go to DouYinCommonAbility.onResponse and produce its success or
        // failure toast.
        assertTrue(answer(CommonAbility.Response()).isFinishing)
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast())
        assertTrue(answer(CommonAbility.Response(), -1, "不支持").isFinishing)
        assertEquals("操作失败,不支持,错误码:-1", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun stayInDyReceiverToastsForItsTwoActions() {
        val toasts = listOf(StayInDyReceiver.SHARE_ACTION, StayInDyReceiver.IM_ACTION).map { action ->
            ShadowToast.reset()
            // The system's part: the receivers that the manifest registers for the action get it.
            val intent = Intent(action).setPackage(app.packageName)
            // queryBroadcastReceivers finds the receivers the manifest registers for the action.
            // Each one is built by reflection and called directly, as the system would deliver the
            // broadcast.
            for (info in app.packageManager.queryBroadcastReceivers(intent, 0)) {
                (Class.forName(info.activityInfo.name).getDeclaredConstructor().newInstance() as BroadcastReceiver).onReceive(app, intent)
            }
            ShadowToast.getTextOfLatestToast()
        }
        assertEquals(listOf("分享成功，留在抖音", "分享给好友成功，留在抖音"), toasts)
        ShadowToast.reset()
        // An action the receiver doesn't handle shows no toast.
        StayInDyReceiver().onReceive(app, Intent("other"))
        assertEquals(0, ShadowToast.shownToastCount())
    }
}
