/*
 * Shows a short toast when a broadcast carries one of the two share-result actions below. Any
 * other action, or a null intent, is ignored.
 */
package com.dormetro.tuziii.app.android.ability

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.Toast

/**
 * 分享接收
 */
class StayInDyReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == SHARE_ACTION) {
            Toast.makeText(context, "分享成功，留在抖音", Toast.LENGTH_SHORT).show()
        } else if (intent?.action == IM_ACTION) {
            Toast.makeText(context, "分享给好友成功，留在抖音", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * These action strings must match the sender's broadcasts, or onReceive shows nothing.
     */
    companion object {
        const val SHARE_ACTION = "com.aweme.opensdk.action.stay.in.dy"
        const val IM_ACTION = "com.aweme.opensdk.action.stay.in.dy.im"
    }
}
