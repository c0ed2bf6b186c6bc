package com.developer.pythonapp

import android.content.Context

/** The app's stored settings, such as the font size, kept between screens and starts. */
class SharedPreference(context: Context) {
    private val preferences = context.getSharedPreferences("pythonapp", Context.MODE_PRIVATE)

    fun save(name: String, value: Int) {
        preferences.edit().putInt(name, value).apply()
    }

    /** The stored value, or 0 when none is stored. */
    fun getValueInt(name: String): Int = preferences.getInt(name, 0)
}
