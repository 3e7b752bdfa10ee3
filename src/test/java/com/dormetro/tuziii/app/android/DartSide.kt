package com.dormetro.tuziii.app.android

import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.commonsdk.service.UMGlobalContext
import io.flutter.plugin.common.MessageCodec
import org.robolectric.Shadows.shadowOf
import unnamed.FlutterPluginTools

/** Does the Dart side's part for tests and the example: Pigeon calls over the engine's messenger. */
object DartSide {
    const val PREFIX = "dev.flutter.pigeon.tuziii_android."

    fun <T> call(activity: MainActivity, method: String, codec: MessageCodec<T>, args: T): T? {
        var reply: T? = null
        activity.flutterEngine.messenger.sendFromDart(PREFIX + method, codec.encodeMessage(args)) {
            reply = codec.decodeMessage(it)
        }
        return reply
    }

    /** Runs the main looper until the condition holds, while background work goes on. */
    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Dart's updateUserPrivacyPolicyStatus(true); UMeng records events once it is initialised. */
    fun acceptPrivacyPolicy(activity: MainActivity) {
        call(activity, "FlutterPluginTools.updateUserPrivacyPolicyStatus", FlutterPluginTools.codec, listOf(true))
        waitFor { UMConfigure.isInit }
    }

    /** Flushes UMeng and tells whether its database holds the event. */
    fun umengEventRecorded(eventId: String): Boolean {
        // UMeng keeps the first Application of the JVM and writes under its data folder.
        val context = UMGlobalContext.getAppContext()
        MobclickAgent.onKillProcess(context)
        var found = false
        waitFor {
            val file = context.getDatabasePath("ua.db")
            found = file.exists() && SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
                db.rawQuery("SELECT * FROM __et", null).use { c ->
                    generateSequence { if (c.moveToNext()) c else null }.any { row -> (0 until row.columnCount).any { row.getString(it)?.contains(eventId) == true } }
                }
            }
            found
        }
        return found
    }
}
