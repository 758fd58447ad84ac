/*
 * Feeds each object list the view model emits to a RemoveObjectCollector built with 2.
 */
package app.removeobject

import ixvelio.app.remove.screen.editor.RemoveObjectActivity

suspend fun collectEventFlow(activity: RemoveObjectActivity) {
    activity.viewModel.eventFlow.collect(RemoveObjectCollector(activity, 2))
}
