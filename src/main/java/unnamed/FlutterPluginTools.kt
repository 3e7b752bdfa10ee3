/*
 * Exposes four native methods to Flutter, each on its own BasicMessageChannel, and all four
 * channels share one lazily created StandardMessageCodec. setUp installs a handler on each channel
 * that reads the positional argument list, calls the implementation and replies with a one-element
 * list. If the implementation throws, the handler replies with the result of wrapError instead.
 * Passing a null api clears all four handlers.
 */
package unnamed

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.StandardMessageCodec

/**
 * 插件工具类
 */
interface FlutterPluginTools {
  /**
   * 隐私协议回调
   * @param status 用户操作同意状态true：同意，false:拒绝
   */
  fun updateUserPrivacyPolicyStatus(status: Boolean)

  /**
   * 上报友盟事件
   * @param eventId 事件id
   * @param params 具体参数请看实现类
   */
  fun postUMengEvent(eventId: String, params: Map<String, String>)

  /**
   * 关闭app
   */
  fun closeApp()

  /**
   * 抖音相关action
   * @param action 不同的操作
   * @param params 具体参数请看实现类
   */
  fun doAction(action: String, params: Map<String, String>)

  companion object {
    /** The codec used by FlutterPluginTools. */
    val codec: MessageCodec<Any> by lazy {
      StandardMessageCodec()
    }
    /** Sets up an instance of `FlutterPluginTools` to handle messages through the `binaryMessenger`. */
    @Suppress("UNCHECKED_CAST")
    fun setUp(binaryMessenger: BinaryMessenger, api: FlutterPluginTools?) {
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.tuziii_android.FlutterPluginTools.updateUserPrivacyPolicyStatus", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val statusArg = args[0] as Boolean
            val wrapped: List<Any?> = try {
              api.updateUserPrivacyPolicyStatus(statusArg)
              // A single null element signals success for a method that returns nothing.
              listOf(null)
            } catch (exception: Throwable) {
              // Catching Throwable rather than only Exception means errors also produce a reply
              // instead of escaping the handler.
              wrapError(exception)
            }
            reply.reply(wrapped)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.tuziii_android.FlutterPluginTools.postUMengEvent", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val eventIdArg = args[0] as String
            // This cast is unchecked, so key and value types are not verified here, only when an
            // entry is later used as a String.
            val paramArg = args[1] as Map<String, String>
            val wrapped: List<Any?> = try {
              api.postUMengEvent(eventIdArg, paramArg)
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
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.tuziii_android.FlutterPluginTools.closeApp", codec)
        if (api != null) {
          // closeApp takes no arguments, so the incoming message is ignored.
          channel.setMessageHandler { _, reply ->
            val wrapped: List<Any?> = try {
              api.closeApp()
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
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.tuziii_android.FlutterPluginTools.doAction", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val actionArg = args[0] as String
            // Uses the same layout as postUMengEvent, with a String at index 0 and a string map at
            // index 1.
            val paramArg = args[1] as Map<String, String>
            val wrapped: List<Any?> = try {
              api.doAction(actionArg, paramArg)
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
