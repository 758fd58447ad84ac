/*
 * Forwards a picked hex colour to the activity's view model: index 0 sets the text colour, 1 the
 * stroke colour, and any other index the shadow colour.
 */
package ixvelio.app.remove.screen.preview.addtext

class ColorHexCallback(
    private val activity: EditorTextInputActivity,
    private val index: Int
) : (String) -> Unit {
    override fun invoke(colorHex: String) {
        with(Unit) {
            when (index) {
                0 -> {
                    // The incoming value has no hash, so one is added; "FF0000" becomes "#FF0000".
                    activity.viewModel.setTextColor("#$colorHex")
                }

                1 -> {
                    activity.viewModel.setStrokeColor("#$colorHex")
                }

                else -> {
                    activity.viewModel.setShadowColor("#$colorHex")
                }
            }
        }
    }
}
