package com.dormetro.tuziii.app.android.ability

import android.app.Activity
import com.bytedance.sdk.open.aweme.base.MicroAppInfo
import com.bytedance.sdk.open.aweme.share.Share
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory

object DouYinShare {
    /**
     * Sends one share request to the Douyin app, whose answer comes back to DouYinEntryActivity.
     * The media go in their index order; position holds the hashtags, and mediaContentType is 2 for
     * images and 3 for video. Nothing is sent before the SDK is initialised.
     */
    fun shareToDouYin(
        activity: Activity,
        microAppInfo: MicroAppInfo,
        mediaInfoList: ArrayList<OpenMediaInfo>,
        position: ArrayList<String>,
        title: String,
        mediaContentType: Int
    ) {
        val api = DouYinOpenApiFactory.create(activity) ?: return
        val request = Share.Request()
        request.mediaPaths = mediaInfoList.sortedBy { it.index }.mapTo(ArrayList()) { it.path }
        request.mediaType = mediaContentType
        request.title = title
        request.hashTagList = position
        request.microAppInfo = microAppInfo
        request.callerLocalEntry = DouYinEntryActivity::class.java.name
        api.share(request)
    }
}
