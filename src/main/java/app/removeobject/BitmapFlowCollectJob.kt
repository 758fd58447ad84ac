/*
 * Forwards each bitmap the view model publishes to a RemoveObjectCollector built with 1.
 */
package app.removeobject

import ixvelio.app.remove.screen.editor.RemoveObjectActivity

suspend fun collectBitmapFlow(activity: RemoveObjectActivity) {
    activity.viewModel.bitmapFlow.collect(RemoveObjectCollector(activity, 1))
}
