/*
 * Reports Douyin login and share events to UMeng analytics through MobclickAgent, each method
 * sending one fixed event id with the application context and the caller's map as event
 * attributes. Nothing is stored here, so calls may come in any order.
 */
package com.dormetro.tuziii.app.android.utils

import com.dormetro.tuziii.app.android.TuziiiApplication
import com.umeng.analytics.MobclickAgent

object PostUMengEvent {

    fun loginDouyin(data: Map<String, Any>) {
        // UMeng drops an event whose attribute map is empty, so such an event goes without one.
        if (data.isEmpty()) {
            MobclickAgent.onEvent(TuziiiApplication.context, "login_douyin")
        } else {
            MobclickAgent.onEventObject(TuziiiApplication.context, "login_douyin", data)
        }
    }

    fun shareDouYin(data: Map<String, Any>) {
        MobclickAgent.onEventObject(TuziiiApplication.context, "user_share_douyin", data)
    }

    /**
     * Image and video shares each have their own event id, separate from the general share event
     * above.
     */
    fun shareDouYinImages(data: Map<String, Any>) {
        MobclickAgent.onEventObject(TuziiiApplication.context, "user_share_douyin_images", data)
    }

    fun shareDouYinVideo(data: Map<String, Any>) {
        MobclickAgent.onEventObject(TuziiiApplication.context, "user_share_douyin_video", data)
    }


}
