// Stand-in for the Flutter engine, which no registry serves: it runs no Dart code; it holds the
// messenger that the native side and a Dart-side caller share, and the registry q() that attaches
// plugins to it.
package io.flutter.embedding.engine;

import io.flutter.plugin.common.d_2;

import java.util.Set;

public final class a_2 {
    private final d_2 messenger = new d_2();
    private final PluginRegistry plugins = new PluginRegistry();

    public d_2 getMessenger() {
        return messenger;
    }

    public PluginRegistry q() {
        return plugins;
    }

    public final class PluginRegistry {
        public void e(Set<? extends e3.a_2> plugins) {
            for (e3.a_2 plugin : plugins) {
                plugin.onAttachedToEngine(new e3.a_2.b(messenger));
            }
        }
    }
}
