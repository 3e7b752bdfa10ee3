package com.dormetro.tuziii.app.android

import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.a_2

class MainActivity : FlutterActivity() {
    val TAG = "FlutterMethodChannel"
    override fun configureFlutterEngine(flutterEngine: a_2) {
        // PluginLoader.plugins is filled in TuziiiApplication.onCreate, which runs before any
        // activity, so the set is complete here.
        flutterEngine.q().e(PluginLoader.plugins)
        super.configureFlutterEngine(flutterEngine)
    }
}
