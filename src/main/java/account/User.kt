package account

import user.UserPreferences

/** The user as the screens check it. */
object User {
    /** Whether the user has premium. */
    val isPro: Boolean get() = UserPreferences.isPremium()
}
