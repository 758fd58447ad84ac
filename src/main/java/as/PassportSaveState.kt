package `as`

/** The save sheet's options: a free print, or the pro one (premium users). */
enum class SaveOption { FREE, PRO }

/** What the passport save sheet shows: the chosen option. */
data class PassportSaveState(val option: SaveOption = SaveOption.FREE)
