/*
 * Waits for any running filter-model job to finish, then applies the given filter to the editor
 * view.
 */
package photoeditor.state

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import ixvelio.app.remove.screen.photoeditor.EditorActivity

suspend fun ApplyFilterTask(
    activity: EditorActivity,
    filter: GPUImageFilter,
) {
    activity.filterViewModel.job?.join()
    activity.getSnapPhotoEditorView().setFilter(filter)
}
