package app.popup

/** The loading dialog, under the name dismissAfterDelay takes it. */
typealias LoadingDialogFragment = LoadingDialogFragment2
