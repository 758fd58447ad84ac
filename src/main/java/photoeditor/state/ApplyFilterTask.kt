package photoeditor.state

import adjust.AdjustKind
import ixvelio.app.remove.screen.photoeditor.EditorActivity

suspend fun ApplyFilterTask(
    activity: EditorActivity,
    filter: AdjustKind,
) {
    // Waits for any running filter job, so the new filter is applied after it.
    activity.filterViewModel.value.job?.join()
    activity.photoEditorView.setFilter(filter)
}
