package app.popup

import kotlinx.coroutines.delay

/**
 * Chờ 3 giây rồi tự động đóng LoadingDialogFragment.
 */
suspend fun dismissAfterDelay(dialog: LoadingDialogFragment) {
    delay(3000)
    // This allows state loss, so dismissing after the wait does not throw once the host state is
    // saved.
    dialog.dismissAllowingStateLoss()
}
