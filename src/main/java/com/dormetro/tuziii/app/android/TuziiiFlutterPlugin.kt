/*
 * Native side of the Flutter bridge. It binds the DouyinOpenSDK and FlutterPluginTools handlers to
 * the engine's messenger and answers their calls for Douyin login, sharing images or video to
 * Douyin, the privacy consent flag, analytics events and quitting the app. It also creates
 * callFlutter for calls in the other direction, which exists only after onAttachedToEngine. Share
 * requests move to the main thread on the application scope. shareToDouYin then turns the Flutter
 * params into OpenMediaInfo entries and a MicroAppInfo for DouYinShare.
 */
package com.dormetro.tuziii.app.android

import android.net.Uri
import android.widget.Toast
import com.bytedance.sdk.open.aweme.base.MicroAppInfo
import com.dormetro.tuziii.app.android.ability.DouYinShare
import com.dormetro.tuziii.app.android.ability.DouyinLoginManager
import com.dormetro.tuziii.app.android.ability.OpenMediaInfo
import com.dormetro.tuziii.app.android.utils.ActivityStack
import com.dormetro.tuziii.app.android.utils.AppUtils
import com.dormetro.tuziii.app.android.utils.LocalStorage
import com.dormetro.tuziii.app.android.utils.PostUMengEvent
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import io.flutter.embedding.engine.plugins.FlutterPlugin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.DouyinOpenSDK
import unnamed.DouyinPostParams
import unnamed.FlutterPluginTools
import unnamed.NativeToFlutter
import kotlin.system.exitProcess

class TuziiiFlutterPlugin : FlutterPlugin, DouyinOpenSDK, FlutterPluginTools {
    private val TAG = this::class.java.simpleName

    companion object {
        /**
         * Reassigned on every attach, so it follows the latest engine. Reading it before the first
         * attach throws UninitializedPropertyAccessException.
         */
        lateinit var callFlutter: NativeToFlutter
    }

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        DouyinOpenSDK.setUp(binding.binaryMessenger, this)
        FlutterPluginTools.setUp(binding.binaryMessenger, this)
        callFlutter = NativeToFlutter(binding.binaryMessenger)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    }

    override fun douyinAuth() {
        // Any existing session is logged out first, so each call starts a fresh login.
        if (DouyinLoginManager.inst().isLogin) {
            DouyinLoginManager.inst().logout()
        }
        DouyinLoginManager.inst().login()
        val params: HashMap<String, Any> = HashMap()
        // The login event is posted with an empty parameter map.
        PostUMengEvent.loginDouyin(params)
    }

    override fun douyinPostImages(params: DouyinPostParams) {
        // Runs on the main thread because shareToDouYin shows a Toast and shares from the top
        // Activity.
        TuziiiApplication.applicationScope.launch(Dispatchers.Main) {
            // 2 selects images; shareToDouYin defaults to 3, which means video.
            shareToDouYin(params, 2)
        }
    }

    override fun douyinPostVideo(params: DouyinPostParams) {
        TuziiiApplication.applicationScope.launch(Dispatchers.Main) {
            shareToDouYin(params)
        }
    }

    override fun updateUserPrivacyPolicyStatus(agreed: Boolean) {
        // 用户同意了隐私政策
        LocalStorage.saveBoolean("sp_key_privacy_policy_result", agreed)
        // 初始化crash统计SDK
        if (agreed) {
            // The flag is saved even when agreed is false, so the next launch skips full init.
            // Only agreement triggers init, here on the IO dispatcher.
            TuziiiApplication.applicationScope.launch(Dispatchers.IO) {
                // Same init as TuziiiApplication.initCrashSDK.
                UMConfigure.init(
                    TuziiiApplication.context,
                    "UMENG_APPKEY_PLACEHOLDER",
                    AppUtils.channel,
                    UMConfigure.DEVICE_TYPE_PHONE,
                    ""
                )
            }
        }
    }

    override fun postUMengEvent(eventId: String, data: Map<String, String>) {
        // 友盟数据统计
        try {
            // Exceptions from the analytics call are printed and are not passed back to Flutter.
            MobclickAgent.onEventObject(TuziiiApplication.context, eventId, data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun closeApp() {
        // Ends the whole process with status 0 without finishing any activities.
        exitProcess(0)
    }

    override fun doAction(action: String, data: Map<String, String>) {

    }

    // 分享图片或视频到抖音
    fun shareToDouYin(params: DouyinPostParams, mediaType: Int = 3) {
        // Shares from whichever Activity ActivityStack reports on top. If there is none, only a
        // toast is shown and nothing is shared.
        val activity = ActivityStack.getTopActivity()
        if (activity == null) {
            Toast.makeText(TuziiiApplication.context, "无效的Activity", Toast.LENGTH_LONG).show()
        } else {
            // 要分享的视频或图片地址数组
            val mediaInfoList = ArrayList<OpenMediaInfo>()
            // index counts every entry of resources, nulls included, so positions keep the source
            // order with gaps: for [a, null, b] the infos get 0 and 2.
            var index = 0
            val eventParams: HashMap<String, Any> = HashMap()
            eventParams["microAppUrl"] = params.microAppInfo.appUrl
            eventParams["microAppTitle"] = params.microAppInfo.appTitle
            eventParams["tags"] = params.tags.toString()
            // 3 is video; any other value is treated as images, both for the event and for the
            // media type below.
            if (mediaType == 3) {
                PostUMengEvent.shareDouYinVideo(eventParams)
            } else {
                PostUMengEvent.shareDouYinImages(eventParams)
            }
            params.resources.forEach { resPath ->
                if (mediaType == 3) {
                    resPath?.let {
                        val videoUri = Uri.parse(resPath)
                        val openMediaInfo = OpenMediaInfo(
                            videoUri,
                            "video",
                            resPath,
                            index
                        )
                        mediaInfoList.add(openMediaInfo)
                    }
                } else {
                    resPath?.let {
                        val imageUri = Uri.parse(resPath)
                        val openMediaInfo = OpenMediaInfo(
                            imageUri,
                            "image",
                            resPath,
                            index
                        )
                        mediaInfoList.add(openMediaInfo)
                    }
                }

                index++
            }
            // 要分享到的抖音开放平台上的应用信息
            val microAppInfo = MicroAppInfo()
            microAppInfo.appId = params.microAppInfo.appId
            microAppInfo.appTitle = params.microAppInfo.appTitle
            microAppInfo.appUrl = params.microAppInfo.appUrl
            microAppInfo.description = params.microAppInfo.microAppDescription
            DouYinShare.shareToDouYin(
                activity,  // 上下文
                microAppInfo,  // 要分享到的抖音开放平台上的应用信息
                mediaInfoList,  // 要分享的视频或图片地址数组
                position = params.tags.toCollection(ArrayList()),  // 视频或图片地址挂载的位置描述。
                title = params.title,  // 视频或图片的描述
                mediaContentType = mediaType // 要分享的媒体文件的类型
            )
        }
    }
}
