/*
 * Exposes three native operations to Dart over Flutter message channels. setUp binds one
 * BasicMessageChannel per operation, using a fixed channel name and the shared codec. Each handler
 * calls the matching DouyinOpenSDK method and replies with a one-element list holding null on
 * success, or with the result of wrapError if the call throws. Passing a null sdk clears all three
 * handlers instead.
 */
package unnamed

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/** 使用Pigeon 生成接口用于dart与原生交互 */
interface DouyinOpenSDK {
	fun douyinAuth()
	fun douyinPostVideo(params: DouyinPostParams)
	fun douyinPostImages(params: DouyinPostParams)
	companion object {
		// Lazily resolves to DouyinOpenSDKCodec, so arguments tagged as DouyinPostParams arrive
		// already decoded.
		val codec: MessageCodec<Any?> by lazy {
			DouyinOpenSDKCodec
		}
		/** 注册各个消息通道的处理；sdk 为 null 时取消注册 */
		@Suppress("UNCHECKED_CAST")
		fun setUp(binaryMessenger: BinaryMessenger, sdk: DouyinOpenSDK?) {
			run {
				val channel = BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.tuziii_android.DouyinOpenSDK.douyinAuth", codec)
				if (sdk != null) {
					// The auth operation takes no arguments, so the incoming message is ignored.
					channel.setMessageHandler { _, reply ->
						val wrapped: List<Any?> = try {
							sdk.douyinAuth()
							listOf(null)
						} catch (exception: Throwable) {
							wrapError(exception)
						}
						reply.reply(wrapped)
					}
				} else {
					channel.setMessageHandler(null)
				}
			}
			run {
				val channel = BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.tuziii_android.DouyinOpenSDK.douyinPostVideo", codec)
				if (sdk != null) {
					channel.setMessageHandler { message, reply ->
						val args = message as List<Any?>
						// This cast depends on the codec having decoded the first argument into
						// DouyinPostParams. It runs before the try, so a failure here does not go
						// through wrapError.
						val paramsArg = args[0] as DouyinPostParams
						val wrapped: List<Any?> = try {
							sdk.douyinPostVideo(paramsArg)
							listOf(null)
						} catch (exception: Throwable) {
							wrapError(exception)
						}
						reply.reply(wrapped)
					}
				} else {
					channel.setMessageHandler(null)
				}
			}
			run {
				val channel = BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.tuziii_android.DouyinOpenSDK.douyinPostImages", codec)
				if (sdk != null) {
					channel.setMessageHandler { message, reply ->
						val args = message as List<Any?>
						val paramsArg = args[0] as DouyinPostParams
						val wrapped: List<Any?> = try {
							sdk.douyinPostImages(paramsArg)
							listOf(null)
						} catch (exception: Throwable) {
							wrapError(exception)
						}
						reply.reply(wrapped)
					}
				} else {
					channel.setMessageHandler(null)
				}
			}
		}
	}
}
