/*
 * Extends the standard Flutter codec so DouyinPostParams and MicroAppInfo travel as a one-byte
 * type tag followed by their list form. All other values are handled by the base codec.
 */
package unnamed

import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

internal object DouyinOpenSDKCodec : StandardMessageCodec() {
	override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
		return when (type) {
			128.toByte() -> {
				return (readValue(buffer) as? List<Any?>)?.let {
					DouyinPostParams.fromList(it)
				}
			}
			129.toByte() -> {
				return (readValue(buffer) as? List<Any?>)?.let {
					MicroAppInfo.fromList(it)
				}
			}
			else -> super.readValueOfType(type, buffer)
		}
	}
	override fun writeValue(stream: ByteArrayOutputStream, value: Any?)    {
		when (value) {
			is DouyinPostParams -> {
				// write keeps only the low eight bits, so the tag 128 is read back as the byte
				// 128.toByte().
				stream.write(128)
				writeValue(stream, value.toList())
			}
			is MicroAppInfo -> {
				stream.write(129)
				writeValue(stream, value.toList())
			}
			else -> super.writeValue(stream, value)
		}
	}
}
