/*
 * Checks what application start sets up under Robolectric: the application class, the registered
 * Flutter plugin, the host config type and the channel name read by AppUtils.
 */
package com.dormetro.tuziii.app.android

import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory
import com.dormetro.tuziii.app.android.utils.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun startSetsUpPluginHostConfigDouyinSdkAndChannel() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is TuziiiApplication)
        assertTrue(PluginLoader.plugins.any { it is TuziiiFlutterPlugin })
        assertTrue(TuziiiApplication.hostConfig is TuziiiHostConfig)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A non-null API for a fresh MainActivity shows that the Douyin SDK was initialised at
        // start.
        assertNotNull(DouYinOpenApiFactory.create(activity))
        assertEquals("tuziii_official", AppUtils.channel)
    }
}
