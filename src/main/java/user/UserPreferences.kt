package user

import android.content.Context
import android.content.SharedPreferences
import core.AppContext

/**
 * The user's state in the app's shared preferences: premium, sign-in and tokens, plus the plain
 * key/value writes of the purchase sync.
 */
object UserPreferences {
    const val FILE_NAME = "ixvelio_preferences"

    @JvmStatic
    fun preferences(context: Context): SharedPreferences =
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    private fun preferences(): SharedPreferences = preferences(AppContext.get())

    /** Written only by the purchase sync (PremiumViewModel.syncSubscriptionState). */
    @JvmStatic
    fun isPremium(): Boolean = preferences().getBoolean("IS_PREMIUM", false)

    @JvmStatic
    fun setPremium(premium: Boolean) = preferences().edit().putBoolean("IS_PREMIUM", premium).apply()

    /** The watermark is put on the results of free users. */
    @JvmStatic
    fun isWatermarkApplicable(): Boolean = !isPremium()

    @JvmStatic
    fun setSignedIn(signedIn: Boolean) = preferences().edit().putBoolean("IS_SIGNED_IN", signedIn).apply()

    @JvmStatic
    fun setTokenExpiredAt(time: Long) = preferences().edit().putLong("ACCESS_TOKEN_EXPIRED_AT", time).apply()

    @JvmStatic
    fun setAccessToken(token: String) = preferences().edit().putString("ACCESS_TOKEN", token).apply()

    @JvmStatic
    fun getBoolean(context: Context, key: String, defaultValue: Boolean): Boolean =
        preferences(context).getBoolean(key, defaultValue)

    @JvmStatic
    fun putBoolean(context: Context, key: String, value: Boolean) =
        preferences(context).edit().putBoolean(key, value).apply()

    @JvmStatic
    fun putString(context: Context, key: String, value: String) =
        preferences(context).edit().putString(key, value).apply()

    @JvmStatic
    fun putLong(value: Long, context: Context, key: String) =
        preferences(context).edit().putLong(key, value).apply()
}
