/*
 * Zeroes the stored counter field for "enhance_video" (bellaZo) or "editor_preview"
 * (editorPreview) and saves the copy; other services save it unchanged, and an unlimited store or
 * absent counter skips everything.
 */
package app.popup

import store.SaveCounterStore

suspend fun PlanViewModelPrimary.updateSaveCounter(serviceName: String) {
    if (SaveCounterStore.isUnlimited()) return

    val saveCounter = saveCounter ?: return

    val bellaZoSave = when (serviceName) {
        "enhance_video" -> 0
        else -> saveCounter.bellaZo
    }

    val editorPreviewSave = when (serviceName) {
        "editor_preview" -> 0
        else -> saveCounter.editorPreview
    }

    val countSave = saveCounter.copy(
        editorPreview = editorPreviewSave,
        bellaZo = bellaZoSave
    )

    SaveCounterStore.save(countSave)
}
