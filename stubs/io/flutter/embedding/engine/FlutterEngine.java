// Stand-in for the Flutter engine, which no registry serves: it runs no Dart code; it holds the
// messenger that the native side and a Dart-side caller share, and the registry that attaches plugins.
package io.flutter.embedding.engine;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;

import java.util.Set;

public final class FlutterEngine {
    private final BinaryMessenger messenger = new BinaryMessenger();
    private final PluginRegistry plugins = new PluginRegistry();

    public BinaryMessenger getMessenger() {
        return messenger;
    }

    public PluginRegistry getPlugins() {
        return plugins;
    }

    public final class PluginRegistry {
        public void add(Set<? extends FlutterPlugin> plugins) {
            for (FlutterPlugin plugin : plugins) {
                plugin.onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(messenger));
            }
        }
    }
}
