/*
 * Shows a long toast for a Douyin common-ability answer: "操作成功" on success, otherwise "操作失败,"
 * followed by the SDK's error message, ",错误码:" and its code.
 */
package com.dormetro.tuziii.app.android.ability

import android.widget.Toast
import com.bytedance.sdk.open.aweme.commonability.CommonAbility
import com.dormetro.tuziii.app.android.TuziiiApplication

object DouYinCommonAbility {
    // 抖音通用能力回调
    fun onResponse(resp: CommonAbility.Response) {
        val message = if (resp.isSuccess) {
            "操作成功"
        } else {
            "操作失败," + resp.errorMsg + ",错误码:" + resp.errorCode
        }
        Toast.makeText(TuziiiApplication.context, message, Toast.LENGTH_LONG).show()
    }
}
