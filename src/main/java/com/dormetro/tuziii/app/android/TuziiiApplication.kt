/*
 * Starts app-wide services when the process launches: local storage, analytics, activity tracking,
 * the host config, the Douyin SDK and image loading. The order in onCreate matters. context and
 * applicationScope are set first because initCrashSDK launches on that scope and reads context.
 * LocalStorage must be ready before initCrashSDK reads the privacy flag. initHostConfig must run
 * before initDouYinOpenSDK reads the client key. The Flutter plugin is also queued in PluginLoader
 * so MainActivity can register it later.
 */
package com.dormetro.tuziii.app.android

import android.annotation.SuppressLint
import android.app.Application
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory
import com.bytedance.sdk.open.douyin.DouYinOpenConfig
import com.facebook.drawee.backends.pipeline.Fresco
import com.dormetro.tuziii.app.android.base.config.HostConfig
import com.dormetro.tuziii.app.android.base.config.HostConfigManager
import com.dormetro.tuziii.app.android.utils.ActivityStack
import com.dormetro.tuziii.app.android.utils.AppUtils
import com.dormetro.tuziii.app.android.utils.LocalStorage
import com.umeng.commonsdk.UMConfigure
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class TuziiiApplication : Application() {

    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var context: TuziiiApplication
        lateinit var applicationScope: CoroutineScope
        val hostConfig: HostConfig
            get() = HostConfigManager.hostConfig

        private val TAG = "CustomApplication"
    }

    private fun initCrashSDK() {
        UMConfigure.preInit(this, "UMENG_APPKEY_PLACEHOLDER", AppUtils.channel)
        // Full analytics init runs only after the privacy policy was accepted; until then only
        // preInit runs. TuziiiFlutterPlugin.updateUserPrivacyPolicyStatus writes this same key.
        if (LocalStorage.getBoolean("sp_key_privacy_policy_result")) {
            // 用户已经同意隐私政策了
            applicationScope.launch {
                UMConfigure.init(
                    context,
                    "UMENG_APPKEY_PLACEHOLDER",
                    AppUtils.channel,
                    UMConfigure.DEVICE_TYPE_PHONE,
                    ""
                )
            }
        }
    }

    private fun initDouYinOpenSDK() {
        DouYinOpenApiFactory.init(DouYinOpenConfig(hostConfig.getClientKey()))
    }

    private fun initHostConfig() {
        try {
            // A failure here is printed and swallowed, and startup still goes on to
            // initDouYinOpenSDK.
            HostConfigManager.registerHostConfig(TuziiiHostConfig::class.java.newInstance())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate() {
        super.onCreate()
        context = this
        applicationScope = CoroutineScope(Dispatchers.Default)
        LocalStorage.init(this)
        initCrashSDK()
        PluginLoader.addPlugin(TuziiiFlutterPlugin())
        ActivityStack.init(this)
        initHostConfig()
        initDouYinOpenSDK()
        Fresco.initialize(this)
    }

    override fun onTerminate() {
        super.onTerminate()
        applicationScope.cancel()
    }
}
