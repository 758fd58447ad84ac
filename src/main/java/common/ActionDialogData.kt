package common

/** A confirm dialog's data: the [action] that runs once the user confirms. */
class ActionDialogData(@JvmField val action: Any?)
