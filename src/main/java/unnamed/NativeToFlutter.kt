package unnamed

import io.flutter.plugin.common.b
import io.flutter.plugin.common.d_2
import io.flutter.plugin.common.i_2
import io.flutter.plugin.common.n_2
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

internal object NativeToFlutterCodec : n_2() {
	/**
	 * Tag 128 must match the one written in writeValue; other tags go to the base codec.
	 */
	override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
		return when (type) {
			128.toByte() -> {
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
class NativeToFlutter(private val binaryMessenger: d_2) {
	companion object {
		val codec: i_2<Any?> by lazy {
			NativeToFlutterCodec
		}
	}
	/** 抖音登录成功后把用户信息交给dart */
	fun douyinAuthResult(userArg: DouyinUserBean, callback: () -> Unit) {
		val channel = b(binaryMessenger, "dev.flutter.pigeon.tuziii_android.NativeToFlutter.douyinAuthResult", codec)
		channel.send(listOf(userArg)) {
			callback()
		}
	}
}
