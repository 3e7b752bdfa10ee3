package com.dormetro.tuziii.app.android.base.config

/**
 * Returns the last registered host config. Until one is registered, it returns a lazily created
 * empty config. A later registration replaces the earlier one.
 */
object HostConfigManager {

    private var registeredHostConfig: HostConfig? = null
    private val emptyHostConfig: EmptyHostConfig by lazy { EmptyHostConfig() }
    val hostConfig: HostConfig
        get() = registeredHostConfig ?: emptyHostConfig

    fun registerHostConfig(hostConfig: HostConfig) {
        this.registeredHostConfig = hostConfig
    }
}
