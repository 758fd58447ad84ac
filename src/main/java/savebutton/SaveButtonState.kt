package savebutton

/** State of the editor top bar's save button. */
enum class SaveButtonState { ENABLE, DISABLE }
