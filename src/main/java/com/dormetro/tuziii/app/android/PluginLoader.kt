/*
 * Holds the Flutter plugins that MainActivity adds to each engine it configures.
 */
package com.dormetro.tuziii.app.android

import io.flutter.embedding.engine.plugins.FlutterPlugin

object PluginLoader {
    val plugins = mutableSetOf<FlutterPlugin>()

    fun addPlugin(plugin: FlutterPlugin) {
        plugins.add(plugin)
    }
}
