package com.dormetro.tuziii.app.android

import android.os.Looper
import io.flutter.plugin.common.i_2
import org.robolectric.Shadows.shadowOf

/**
 * Does the Dart side's part for tests and the example: a Pigeon call is its argument list, encoded
 * with the API's codec and sent on the API's channel over the engine's messenger; the reply is
 * decoded with the same codec.
 */
object DartSide {
    const val PREFIX = "dev.flutter.pigeon.tuziii_android."

    fun <T> call(activity: MainActivity, method: String, codec: i_2<T>, args: T): T? {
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
}
