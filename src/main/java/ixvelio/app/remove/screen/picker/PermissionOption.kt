package ixvelio.app.remove.screen.picker

/** The two choices of the update-permission sheets, in the order of their "selected_option". */
enum class PermissionOption { REQUEST_AGAIN, OPEN_SETTINGS }
