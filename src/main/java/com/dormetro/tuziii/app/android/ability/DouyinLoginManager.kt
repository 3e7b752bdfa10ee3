/*
 * Drives Douyin sign-in through one shared instance. login sends an authorization request from the
 * newest live activity, and onAuthResponse takes the Douyin app's answer. It exchanges the code
 * for a user off the main thread and hands that user to Dart. isLogin becomes true only once a
 * user has gone to Dart, and logout sets it back to false.
 */
package com.dormetro.tuziii.app.android.ability

import android.widget.Toast
import com.bytedance.sdk.open.aweme.authorize.model.Authorization
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory
import com.dormetro.tuziii.app.android.AppConstant
import com.dormetro.tuziii.app.android.TuziiiApplication
import com.dormetro.tuziii.app.android.TuziiiFlutterPlugin
import com.dormetro.tuziii.app.android.utils.ActivityStack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Douyin sign-in: login() asks the Douyin app for authorization, whose answer comes back to
 * DouYinEntryActivity and then to onAuthResponse.
 */
class DouyinLoginManager private constructor() {
    var isLogin = false
        private set

    companion object {
        private val instance = DouyinLoginManager()

        fun inst(): DouyinLoginManager = instance
    }

    fun logout() {
        isLogin = false
    }

    fun login() {
        // With no live activity, nothing is sent and nothing is reported.
        val activity = ActivityStack.getTopActivity() ?: return
        val request = Authorization.Request()
        request.scope = "user_info"
        request.callerLocalEntry = DouYinEntryActivity::class.java.name
        DouYinOpenApiFactory.create(activity)?.authorize(request)
    }

    /**
     * The code is turned into the user by the host's auth service off the main thread; the user then
     * goes to Dart. A refused authorization, or no user, gives a toast instead.
     */
    fun onAuthResponse(response: Authorization.Response) {
        val code = response.authCode
        // An empty code passes this check and fails later, during the exchange.
        if (!response.isSuccess || code == null) {
            showFailure(response)
            return
        }
        TuziiiApplication.applicationScope.launch(Dispatchers.IO) {
            val hostConfig = TuziiiApplication.hostConfig
            val user = hostConfig.hostAuthService()
                .getUserInfoByCode(code, hostConfig.clientKey, AppConstant.DOUYIN_CLIENT_SECRET)
            // The toast and the Flutter channel are both used on the main thread.
            withContext(Dispatchers.Main) {
                if (user == null) {
                    // The text comes from the authorization response, so it shows that response's
                    // message and code rather than the reason the exchange failed.
                    showFailure(response)
                } else {
                    isLogin = true
                    // Null fields become "" because the Dart-side bean takes non-null strings.
                    // Dart's reply is ignored.
                    TuziiiFlutterPlugin.callFlutter.douyinAuthResult(
                        unnamed.DouyinUserBean(
                            user.avatar ?: "",
                            user.clientKey ?: "",
                            user.nickname ?: "",
                            user.openId ?: "",
                            user.unionId ?: ""
                        )
                    ) {}
                }
            }
        }
    }

    private fun showFailure(response: Authorization.Response) {
        // Example: errorMsg "用户取消" with errorCode -2 gives "登录失败,用户取消,错误码:-2".
        val message = "登录失败," + response.errorMsg + ",错误码:" + response.errorCode
        Toast.makeText(TuziiiApplication.context, message, Toast.LENGTH_LONG).show()
    }
}
