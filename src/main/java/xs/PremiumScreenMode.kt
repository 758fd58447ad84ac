package xs

/** How the premium screen opens; the intent carries the ordinal ("screen_mode", default NORMAL). */
enum class PremiumScreenMode { POPUP, LIMITED_DEAL, NORMAL }
