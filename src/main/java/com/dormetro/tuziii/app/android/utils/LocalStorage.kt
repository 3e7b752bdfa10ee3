package com.dormetro.tuziii.app.android.utils

import android.content.Context
import android.content.SharedPreferences
import com.dormetro.tuziii.app.android.AppConstant

/**
 * The app's flags, kept in the preferences named AppConstant.SP_NAME. init must run first.
 */
object LocalStorage {
    private lateinit var preferences: SharedPreferences

    fun init(context: Context) {
        preferences = context.getSharedPreferences(AppConstant.SP_NAME, Context.MODE_PRIVATE)
    }

    fun getBoolean(key: String): Boolean = preferences.getBoolean(key, false)

    fun saveBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }
}
