package button

/** The save button: enabled, or showing that the daily limit is reached. */
enum class ButtonState { ENABLE, LIMIT }
