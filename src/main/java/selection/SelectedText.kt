package selection

/** The text graphic selected on the preview canvas: its [text] and its style. */
class SelectedText(@JvmField val text: Any?, @JvmField val style: Any?)
