package com.dormetro.tuziii.app.android

object PluginLoader {
    /**
     * A set, so adding the same plugin instance again keeps a single entry.
     */
    val plugins = mutableSetOf<e3.a_2>()

    fun addPlugin(plugin: e3.a_2) {
        plugins.add(plugin)
    }
}
