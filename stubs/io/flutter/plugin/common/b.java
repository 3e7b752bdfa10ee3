// Stand-in for the Flutter engine's message channel, which no registry serves: a named channel on a
// messenger d_2 whose messages go through the codec i_2.
package io.flutter.plugin.common;

public final class b<T> {
    public interface MessageHandler<T> {
        void onMessage(T message, Reply<T> reply);
    }

    public interface Reply<T> {
        void a(T reply);
    }

    private final d_2 messenger;
    private final String name;
    private final i_2<T> codec;

    public b(d_2 messenger, String name, i_2<T> codec) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    /** Sets the handler of the messages that Dart sends on this channel; null removes it. */
    public void e(MessageHandler<T> handler) {
        messenger.setMessageHandler(name, handler == null ? null : (message, reply) ->
                handler.onMessage(codec.decodeMessage(message), r -> reply.reply(codec.encodeMessage(r))));
    }

    /** Sends a message to Dart; the callback, if any, gets Dart's decoded reply. */
    public void send(T message, Reply<T> callback) {
        messenger.send(name, codec.encodeMessage(message),
                callback == null ? null : r -> callback.a(codec.decodeMessage(r)));
    }
}
