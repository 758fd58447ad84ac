package toast

/** The look of an in-app toast. */
enum class ToastStyle { INFO, WARNING, ERROR }
