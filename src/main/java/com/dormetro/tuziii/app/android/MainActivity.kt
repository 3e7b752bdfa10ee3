/*
 * Hosts the Flutter UI and adds every plugin gathered in PluginLoader to the engine before the
 * default engine setup runs.
 */
package com.dormetro.tuziii.app.android

import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine

class MainActivity : FlutterActivity() {
    val TAG = "FlutterMethodChannel"
    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        flutterEngine.plugins.add(PluginLoader.plugins)
        super.configureFlutterEngine(flutterEngine)
    }
}
