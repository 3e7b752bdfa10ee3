// Stand-in for the Flutter engine's binary messenger, which no registry serves. It delivers messages
// in-process between the native side and a Dart-side caller (a test or the README's example).
package io.flutter.plugin.common;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class BinaryMessenger {
    public interface Handler {
        void onMessage(ByteBuffer message, Reply reply);
    }

    public interface Reply {
        void reply(ByteBuffer reply);
    }

    private final Map<String, Handler> nativeHandlers = new ConcurrentHashMap<>();
    private final Map<String, Handler> dartHandlers = new ConcurrentHashMap<>();

    /** Native side: handles what Dart sends on the channel; null removes the handler. */
    public void setMessageHandler(String channel, Handler handler) {
        register(nativeHandlers, channel, handler);
    }

    /** Native side: sends to the Dart handler of the channel. */
    public void send(String channel, ByteBuffer message, Reply callback) {
        deliver(dartHandlers, channel, message, callback);
    }

    /** Dart side: handles what the native side sends on the channel. */
    public void setDartMessageHandler(String channel, Handler handler) {
        register(dartHandlers, channel, handler);
    }

    /** Dart side: sends to the native handler of the channel. */
    public void sendFromDart(String channel, ByteBuffer message, Reply callback) {
        deliver(nativeHandlers, channel, message, callback);
    }

    private static void register(Map<String, Handler> handlers, String channel, Handler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    /** A channel without a handler answers null, as the engine does. */
    private static void deliver(Map<String, Handler> handlers, String channel, ByteBuffer message, Reply callback) {
        Handler handler = handlers.get(channel);
        Reply reply = callback == null ? r -> { } : callback;
        if (handler == null) {
            reply.reply(null);
        } else {
            handler.onMessage(message, reply);
        }
    }
}
