package unnamed

import io.flutter.plugin.common.b
import io.flutter.plugin.common.d_2
import io.flutter.plugin.common.i_2

/** 使用Pigeon 生成接口用于dart与原生交互 */
interface DouyinOpenSDK {
	fun douyinAuth()
	fun douyinPostVideo(params: DouyinPostParams)
	fun douyinPostImages(params: DouyinPostParams)
	companion object {
		val codec: i_2<Any?> by lazy {
			DouyinOpenSDKCodec
		}
		/** 注册各个消息通道的处理；sdk 为 null 时取消注册 */
		@Suppress("UNCHECKED_CAST")
		fun setUp(binaryMessenger: d_2, sdk: DouyinOpenSDK?) {
			// Channel names must stay identical to the Dart-side Pigeon definitions; each block
			// binds one method.
			run {
				val channel = b(binaryMessenger, "dev.flutter.pigeon.tuziii_android.DouyinOpenSDK.douyinAuth", codec)
				if (sdk != null) {
					// Any Throwable from the call becomes a wrapError reply; success sends a
					// one-element list holding null.
					channel.e { _, reply ->
						val wrapped: List<Any?> = try {
							sdk.douyinAuth()
							listOf(null)
						} catch (exception: Throwable) {
							wrapError(exception)
						}
						reply.a(wrapped)
					}
				} else {
					channel.e(null)
				}
			}
			run {
				val channel = b(binaryMessenger, "dev.flutter.pigeon.tuziii_android.DouyinOpenSDK.douyinPostVideo", codec)
				if (sdk != null) {
					// Argument casts run before the try, so a malformed message throws here rather
					// than yielding a wrapError reply.
					channel.e { message, reply ->
						val args = message as List<Any?>
						val paramsArg = args[0] as DouyinPostParams
						val wrapped: List<Any?> = try {
							sdk.douyinPostVideo(paramsArg)
							listOf(null)
						} catch (exception: Throwable) {
							wrapError(exception)
						}
						reply.a(wrapped)
					}
				} else {
					channel.e(null)
				}
			}
			run {
				val channel = b(binaryMessenger, "dev.flutter.pigeon.tuziii_android.DouyinOpenSDK.douyinPostImages", codec)
				if (sdk != null) {
					channel.e { message, reply ->
						val args = message as List<Any?>
						val paramsArg = args[0] as DouyinPostParams
						val wrapped: List<Any?> = try {
							sdk.douyinPostImages(paramsArg)
							listOf(null)
						} catch (exception: Throwable) {
							wrapError(exception)
						}
						reply.a(wrapped)
					}
				} else {
					channel.e(null)
				}
			}
		}
	}
}
