package ru

import android.content.Context
import user.UserPreferences

/** Reads of the app's shared preferences (the file UserPreferences keeps). */
object Prefs {
    @JvmStatic
    fun getString(context: Context, key: String): String? = UserPreferences.preferences(context).getString(key, null)

    @JvmStatic
    fun getBoolean(context: Context, key: String, defaultValue: Boolean): Boolean =
        UserPreferences.getBoolean(context, key, defaultValue)

    @JvmStatic
    fun isPremium(): Boolean = UserPreferences.isPremium()
}
