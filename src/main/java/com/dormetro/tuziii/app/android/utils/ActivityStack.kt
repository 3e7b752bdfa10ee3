package com.dormetro.tuziii.app.android.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Keeps the app's activities in the order they were created, so that the SDKs that need an
 * activity can take the newest one.
 */
object ActivityStack : Application.ActivityLifecycleCallbacks {
    private val activities = ArrayList<Activity>()

    fun init(app: Application) {
        activities.clear()
        app.registerActivityLifecycleCallbacks(this)
    }

    /** The newest activity that is neither finishing nor destroyed, or null. */
    fun getTopActivity(): Activity? = activities.lastOrNull { !it.isFinishing && !it.isDestroyed }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
