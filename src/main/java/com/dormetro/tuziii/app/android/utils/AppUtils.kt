/*
 * Reads the channel name from the app's manifest meta-data. It falls back to "default" when the
 * key is absent or the package lookup fails.
 */
package com.dormetro.tuziii.app.android.utils

import android.content.pm.PackageManager
import com.dormetro.tuziii.app.android.TuziiiApplication

object AppUtils {

    val channel: String
        get() {
            val channelNumber = "default"
            try {
                val app = TuziiiApplication.context
                val appInfo = app.packageManager.getApplicationInfo(
                    app.packageName,
                    PackageManager.GET_META_DATA
                )
                // Each access repeats the package lookup, because nothing is cached.
                return appInfo.metaData.getString("UMENG_CHANNEL") ?: channelNumber
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }

            return channelNumber
        }
}
