/*
 * Sends the signed-in Douyin user from native code to Dart on a Pigeon channel. Its codec adds one
 * type to Flutter's standard codec: a DouyinUserBean is written as byte 128 followed by its toList
 * list, and read back through fromList.
 */
package unnamed

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

internal object NativeToFlutterCodec : StandardMessageCodec() {
	/**
	 * Tag 128 must match the one written in writeValue; other tags go to the base codec.
	 */
	override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
		return when (type) {
			128.toByte() -> {
				// A payload that isn't a list decodes as null instead of throwing.
				return (readValue(buffer) as? List<Any?>)?.let {
					DouyinUserBean.fromList(it)
				}
			}
			else -> super.readValueOfType(type, buffer)
		}
	}
	override fun writeValue(stream: ByteArrayOutputStream, value: Any?) {
		when (value) {
			is DouyinUserBean -> {
				stream.write(128)
				writeValue(stream, value.toList())
			}
			else -> super.writeValue(stream, value)
		}
	}
}

/** 原生调用dart的接口 */
class NativeToFlutter(private val binaryMessenger: BinaryMessenger) {
	companion object {
		val codec: MessageCodec<Any?> by lazy {
			NativeToFlutterCodec
		}
	}
	/** 抖音登录成功后把用户信息交给dart */
	fun douyinAuthResult(userArg: DouyinUserBean, callback: () -> Unit) {
		val channel = BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.tuziii_android.NativeToFlutter.douyinAuthResult", codec)
		// The user is wrapped in a one-item argument list. callback runs on Dart's reply, whatever
		// that reply holds.
		channel.send(listOf(userArg)) {
			callback()
		}
	}
}
