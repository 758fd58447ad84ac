/*
 * Returns a new object chosen by id: 0 gives the activity's view model, 1 gives an
 * ImagePickerHelper over that view model, and any other id gives a PermissionChecker.
 */
package ixvelio.app.remove.screen.picker

// Lazy initializers of ImagePickerActivity, selected by id
class ImagePickerProvider(
    private val activity: ImagePickerActivity,
    private val id: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (id) {
            0 -> ImagePickerActivity.createViewModel(activity)
            1 -> ImagePickerHelper(activity, activity.viewModel, null)
            else -> PermissionChecker(activity)
        }
    }
}
